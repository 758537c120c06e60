package net.brivovex.core.business.repositories

import fieldagent.libraries.api.SerializedProfileCategory
import fieldagent.libraries.api.SerializedProfileChoice
import fieldagent.libraries.api.SerializedProfileQuestion

import io.objectbox.query.QueryBuilder

import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.ProfileCategory
import net.brivovex.core.business.models.v2.ProfileCategory_
import net.brivovex.core.business.models.v2.ProfileQuestion
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer
import net.brivovex.core.business.models.v2.ProfileQuestion_

/**
 * Finds the category by exact, case-sensitive label and updates it, or creates one; the incoming
 * categoryId is stored but not used for matching.
 */
internal fun ProfileCategory.Companion.save(serialized: SerializedProfileCategory): ProfileCategory {

    val profileCategoriesBox = ObjectBox.get().boxFor(ProfileCategory::class.java)

    val profileCategoryQuery =
        profileCategoriesBox.query().equal(
            ProfileCategory_.categoryLabel,
            serialized.categoryLabel,
            QueryBuilder.StringOrder.CASE_SENSITIVE
        ).build()

    // A new entity gets its id when put is called below.
    val profileCategory = profileCategoryQuery.findFirst() ?: ProfileCategory()

    profileCategory.categoryId = serialized.categoryId
    profileCategory.categoryLabel = serialized.categoryLabel
    profileCategory.sortOrder = serialized.sortOrder
    // Questions are saved first so the to-many relation links stored entities.
    profileCategory.questions.addAll(
        serialized.questions.map {
            ProfileQuestion.save(it)
        }
    )

    profileCategoriesBox.put(profileCategory)
    return profileCategory
}

/**
 * Matches on questionId, so repeated responses update one row rather than adding duplicates.
 */
internal fun ProfileQuestion.Companion.save(serialized: SerializedProfileQuestion): ProfileQuestion {

    val profileQuestionBox = ObjectBox.get().boxFor(ProfileQuestion::class.java)

    val profileQuestionQuery = profileQuestionBox.query().equal(ProfileQuestion_.questionId, serialized.questionId).build()
    val profileQuestion = profileQuestionQuery.findFirst() ?: ProfileQuestion()

    val validAnswerBox = ObjectBox.get().boxFor(ProfileQuestionValidAnswer::class.java)

    profileQuestion.questionId = serialized.questionId
    profileQuestion.question = serialized.questionText
    profileQuestion.questionType = serialized.questionType
    profileQuestion.existingAnswer = serialized.answer.textValue
    profileQuestion.sortOrder = serialized.sortOrder
    profileQuestion.required = serialized.isRequired
    profileQuestion.disabled = serialized.disabled

    // Replace the previously stored choices with the ones from the response
    validAnswerBox.remove(profileQuestion.profileQuestionValidAnswers)
    // Each choice is inserted as a new row, which is why the old rows are removed first.
    profileQuestion.profileQuestionValidAnswers.addAll(serialized.choices.map {
        ProfileQuestionValidAnswer.save(it)
    })

    // Put after the relation is filled so the new choice links are stored with the question.
    profileQuestionBox.put(profileQuestion)
    return profileQuestion
}

/**
 * Always inserts a new row with no lookup; callers remove stale choices themselves.
 */
internal fun ProfileQuestionValidAnswer.Companion.save(serialized: SerializedProfileChoice): ProfileQuestionValidAnswer {
    val validAnswersBox = ObjectBox.get().boxFor(ProfileQuestionValidAnswer::class.java)

    val validAnswer = ProfileQuestionValidAnswer()
    validAnswer.label = serialized.label
    validAnswer.value = serialized.value
    validAnswer.sortOrder = serialized.sortOrder

    validAnswersBox.put(validAnswer)
    return validAnswer
}
