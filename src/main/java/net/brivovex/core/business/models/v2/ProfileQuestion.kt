/*
 * Holds one profile question as an ObjectBox entity. update fills it from a server JSON object,
 * and getAnswerDisplayString renders the stored answer for display. For types 6 and 7, update also
 * saves ProfileQuestionValidAnswer rows through the shared ObjectBox store and links them here.
 * getAnswerDisplayString later maps stored answer values back to those rows' labels.
 */
package net.brivovex.core.business.models.v2

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import net.brivovex.core.business.helpers.ObjectBox
import org.json.JSONObject

@Entity
class ProfileQuestion() {
    @Id(assignable = true)
    var id: Long = 0L

    var questionId: Long = 0L

    var question: String = ""

    var questionType: Int = 0

    var existingAnswer: String = ""

    var sortOrder: Int = 0

    var isRequired: Boolean = false

    var isDisabled: Boolean = false

    @Transient @JvmField var __boxStore: BoxStore? = null
    @JvmField var profileQuestionValidAnswers: ToMany<ProfileQuestionValidAnswer> = ToMany(this, ProfileQuestion_.profileQuestionValidAnswers)

    @JvmField var category: ToOne<ProfileCategory> = ToOne(this, ProfileQuestion_.category)

    /**
     * Every read uses a throwing getter, so a missing or mistyped key raises JSONException partway
     * through, after earlier fields are already overwritten.
     */
    fun update(profileQuestionJSON: JSONObject) {
        questionId = profileQuestionJSON.getInt("id").toLong()
        sortOrder = profileQuestionJSON.getInt("seq")
        questionType = profileQuestionJSON.getInt("type")
        // An answer containing this marker text is stored as empty, so getHasAnswer treats the
        // question as unanswered.
        existingAnswer = profileQuestionJSON.getString("existing").let { if (it.contains("[|L|j|a|v|a|.|l|a|n|g|.|S|t|r|i|n|g|;|@|e|")) "" else it }
        question = profileQuestionJSON.getString("text")
        isRequired = profileQuestionJSON.getBoolean("required")
        isDisabled = profileQuestionJSON.getBoolean("disabled")

        if (questionType == 6 || questionType == 7) {
            val choices = profileQuestionJSON.getJSONObject("choices")
            val keys = choices.keys()
            val validAnswers = mutableListOf<ProfileQuestionValidAnswer>()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = choices.get(key) as String

                // key will be formatted as #-value
                // the # will be the 'sortOrder', the mapped string is the label
                val valueSplit = key.split("-", limit = 2)
                // With limit 2 only the first dash splits, so key "3-a-b" gives sortOrder 3 and
                // value "a-b". A key with no dash makes valueSplit[1] throw.
                val validAnswerValue = valueSplit[1]
                val validAnswerSortOrder = valueSplit[0].toInt()
                val validAnswer = ProfileQuestionValidAnswer()
                validAnswer.value = validAnswerValue
                validAnswer.sortOrder = validAnswerSortOrder
                validAnswer.label = value
                validAnswer.profileQuestion.target = this

                validAnswers.add(validAnswer)
            }

            // The answers are saved before being added to the relation, and nothing here clears
            // earlier entries, so a second update appends another set.
            ObjectBox.get().boxFor(ProfileQuestionValidAnswer::class.java).put(validAnswers)
            profileQuestionValidAnswers.addAll(validAnswers)
        }
    }

    fun getHasAnswer() : Boolean {
        return !existingAnswer.isBlank()
    }

    fun getAnswerDisplayString() : String {
        if (existingAnswer.isBlank())
            return ""

        // For question 64 the answer is reparsed from yyyy-MM-dd into MM / dd / yyyy, so
        // "1990-04-05" shows as "04 / 05 / 1990". An unparsable value yields "".
        return if (questionId == 64L) {
            // format date
            var output: String? = null
            try {
                val birthdate = serverBirthdateFormat.parse(existingAnswer)
                if (birthdate != null)
                    output = birthdateFormat.format(birthdate)
            } catch (e: ParseException) {

            }

            output ?: ""
        } else if (listOf(6, 7).contains(questionType)) {
            // Values are pipe-separated and mapped to labels, so "r|b" becomes "Red, Blue" when
            // both values exist. Any value without a match adds an empty entry.
            val answers = existingAnswer.split("|")
            answers.joinToString(", ") { answer -> profileQuestionValidAnswers.find { it.value == answer }?.label ?: "" }
        } else {
            existingAnswer
        }
    }

    companion object {
        val birthdateFormat = SimpleDateFormat("MM / dd / yyyy", Locale.ROOT)
        val serverBirthdateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    }
}
