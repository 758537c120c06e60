/*
 * Keeps profile categories, questions and answer choices from the remote profile API in a local
 * ObjectBox store, and serves reads from that store. Each fetch method runs on the IO dispatcher
 * and calls ProfileApi. On success it passes the response through the companion save extensions at
 * the bottom, which upsert categories by label and questions by question id and replace each
 * question's choices outright. Auth and other errors become RepositoryFetchResult variants and
 * leave the store unchanged. A throttled profile fetch depends on a last-fetch time in seconds
 * shared through UserInformation.
 */
package net.brivovex.core.business.repositories

import fieldagent.libraries.api.ApiClient
import fieldagent.libraries.api.ApiResult
import fieldagent.libraries.api.ProfileApi
import fieldagent.libraries.api.SerializedProfileCategory
import fieldagent.libraries.api.SerializedProfileChoice
import fieldagent.libraries.api.SerializedProfileQuestion
import fieldagent.libraries.utilities.fromHoursToSeconds
import fieldagent.libraries.utilities.fromMillisToSeconds
import fieldagent.libraries.utilities.RepositoryFetchResult

import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.ProfileCategory
import net.brivovex.core.business.models.v2.ProfileCategory_
import net.brivovex.core.business.models.v2.ProfileQuestion
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer
import net.brivovex.core.business.models.v2.ProfileQuestion_

/**
 * The boxes are constructor parameters so other boxes can be passed in, but the save extensions
 * always open their own boxes from ObjectBox.get().
 */
class ProfileRepository(
    private val profileQuestionBox: Box<ProfileQuestion> = ObjectBox.get().boxFor(ProfileQuestion::class.java),
    private val profileCategoryBox: Box<ProfileCategory> = ObjectBox.get().boxFor(ProfileCategory::class.java),
    private val apiClient: ApiClient = ApiClient()
) {

    /**
     * When throttled and a fetch ran recently, this returns Success with an empty list, not the
     * stored categories, so callers cannot tell a skipped fetch from an empty profile by the
     * result alone.
     */
    suspend fun fetchProfile(throttle: Boolean = false): RepositoryFetchResult<List<ProfileCategory>> {
        return withContext(Dispatchers.IO) {
            if (!canFetchProfile(throttle)) return@withContext RepositoryFetchResult.Success<List<ProfileCategory>>(listOf())
            val result = ProfileApi(apiClient).getProfile()
            return@withContext when (result) {
                is ApiResult.Success -> {
                    // The fetch time is recorded only on a successful response, so after an auth
                    // or API error the next throttled call tries again.
                    UserInformation.setLastFetchProfileQuestionsDateTime(System.currentTimeMillis().fromMillisToSeconds)
                    // Categories are saved in response order. Stored categories missing from the
                    // response are not deleted here.
                    RepositoryFetchResult.Success<List<ProfileCategory>>(result.data.map { ProfileCategory.save(it) })
                }
                is ApiResult.AuthError -> RepositoryFetchResult.AuthError(result.code)
                is ApiResult.Error -> RepositoryFetchResult.Error(result.code, result.title, result.message)
            }
        }
    }

    suspend fun fetchProfileQuestion(questionId: Long): RepositoryFetchResult<ProfileQuestion> {
        return withContext(Dispatchers.IO) {
            val result = ProfileApi(apiClient).getProfileQuestion(questionId)
            return@withContext when (result) {
                is ApiResult.Success -> RepositoryFetchResult.Success<ProfileQuestion>(ProfileQuestion.save(result.data))
                is ApiResult.AuthError -> RepositoryFetchResult.AuthError(result.code)
                is ApiResult.Error -> RepositoryFetchResult.Error(result.code, result.title, result.message)
            }
        }
    }

    suspend fun saveProfileAnswer(questionId: Long, answer: String): RepositoryFetchResult<ProfileQuestion> {
        return withContext(Dispatchers.IO) {
            val result = ProfileApi(apiClient).putProfileAnswer(questionId, answer)
            return@withContext when (result) {
                is ApiResult.Success -> RepositoryFetchResult.Success<ProfileQuestion>(ProfileQuestion.save(result.data))
                is ApiResult.AuthError -> RepositoryFetchResult.AuthError(result.code)
                is ApiResult.Error -> RepositoryFetchResult.Error(result.code, result.title, result.message)
            }
        }
    }

    /**
     * Without throttling this always allows the fetch. A last-fetch value of zero or less counts
     * as never fetched. Otherwise the fetch is blocked while the gap in seconds is at or below
     * 24.fromHoursToSeconds. For example, with last = 1000 and now = 1000 plus exactly that limit,
     * the <= still blocks the fetch, and one second later it is allowed.
     */
    private fun canFetchProfile(throttle: Boolean): Boolean {
        if (!throttle) return true

        val nowInSeconds: Long = System.currentTimeMillis().fromMillisToSeconds
        val lastFetchDateTime: Long = UserInformation.getLastFetchProfileQuestionsDateTime()
        return if (lastFetchDateTime > 0 && nowInSeconds - lastFetchDateTime <= 24.fromHoursToSeconds) {
            false
        } else {
            true
        }
    }

    fun getInitialProfileQuestionAnswer(questionId: Long): String {
        // Returns an empty string both when the question is not stored and when its stored answer
        // is null.
        return getProfileQuestion(questionId)?.existingAnswer ?: ""
    }

    fun getProfileQuestionValidAnswers(questionId: Long): List<ProfileQuestionValidAnswer> {
        // toList copies the relation before sorting, so the caller gets a snapshot ordered by each
        // choice's sortOrder. A missing question gives an empty list.
        return getProfileQuestion(questionId)?.profileQuestionValidAnswers?.toList()?.sortedBy { it.sortOrder } ?: listOf()
    }

    fun getProfileQuestion(questionId: Long): ProfileQuestion? {
        // A new query is built on each call. If several rows share the question id, the first
        // match is returned.
        return profileQuestionBox.query().equal(ProfileQuestion_.questionId, questionId).build().findFirst()
    }

    fun getCategory(categoryId: Long): ProfileCategory? {
        val query = profileCategoryBox.query()
        query.equal(ProfileCategory_.categoryId, categoryId)
        // Unlike getProfileQuestion, findUnique throws when more than one category has this id,
        // and returns null when none does.
        return query.build().findUnique()
    }

    /**
     * ObjectBoxLiveData observes the query and emits again when the category box changes, so UI
     * stays current after each fetch.
     */
    fun getProfileCategoriesLiveData() = ObjectBoxLiveData<ProfileCategory>(allProfileCategoriesQuery)

    // region Queries

    /**
     * returns all of the unanswered required profile questions
     */
    private val unansweredRequiredProfileQuestionsQuery: Query<ProfileQuestion> get() {
        val query = profileQuestionBox.query()
        query.equal(ProfileQuestion_.isRequired, true)
        // Only questions whose stored answer is exactly the empty string count as unanswered. A
        // null answer does not match this condition.
        query.equal(ProfileQuestion_.existingAnswer, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
        query.order(ProfileQuestion_.sortOrder)
        return query.build()
    }

    /**
     * returns all of the unanswered profile questions
     */
    private val allUnansweredProfileQuestionsQuery: Query<ProfileQuestion> get() {
        val query = profileQuestionBox.query()
        query.equal(ProfileQuestion_.existingAnswer, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
        query.order(ProfileQuestion_.sortOrder)
        return query.build()
    }

    /**
     * Each property access builds a new query, so the value always reflects the store at that
     * moment.
     */
    val hasUnansweredRequiredProfileQuestions: Boolean
        get() = unansweredRequiredProfileQuestionsQuery.count() > 0

    val unansweredRequiredProfileQuestions: List<ProfileQuestion>
        get() = unansweredRequiredProfileQuestionsQuery.find()

    val allUnansweredProfileQuestions: List<ProfileQuestion>
        get() = allUnansweredProfileQuestionsQuery.find()

    private val allProfileCategoriesQuery: Query<ProfileCategory> get() {
        val query = profileCategoryBox.query()
        // The filter runs on loaded objects rather than in the database, and it hides categories
        // with no linked questions.
        query.filter { it.questions.isNotEmpty() }
        query.order(ProfileCategory_.sortOrder)
        return query.build()
    }

    // endregion Queries

}

internal fun ProfileCategory.Companion.save(serialized: SerializedProfileCategory): ProfileCategory {

    val profileCategoriesBox = ObjectBox.get().boxFor(ProfileCategory::class.java)

    // Categories are matched by label, not by categoryId. A category whose label changes on the
    // server is stored as a new row, and the old row keeps its links.
    val profileCategoryQuery =
        profileCategoriesBox.query().equal(
            ProfileCategory_.categoryLabel,
            serialized.categoryLabel,
            QueryBuilder.StringOrder.CASE_SENSITIVE
        ).build()

    val profileCategory = profileCategoryQuery.findFirst() ?: ProfileCategory()

    profileCategory.categoryId = serialized.categoryId
    profileCategory.categoryLabel = serialized.categoryLabel
    profileCategory.sortOrder = serialized.sortOrder
    // Each question is upserted first, so every object has a database id for the link comparison
    // below.
    val questions = serialized.questions.map {
        ProfileQuestion.save(it)
    }
    // Stored questions the response no longer holds are unlinked; the others are linked once.
    profileCategory.questions.removeAll(profileCategory.questions.filter { stored -> questions.none { it.id == stored.id } })
    // Unlinking removes only the relation. The question rows themselves stay in their box.
    profileCategory.questions.addAll(questions.filter { saved -> profileCategory.questions.none { it.id == saved.id } })

    // The category is stored after its links are changed, so both the fields and the relation
    // changes are persisted here.
    profileCategoriesBox.put(profileCategory)
    return profileCategory
}

internal fun ProfileQuestion.Companion.save(serialized: SerializedProfileQuestion): ProfileQuestion {

    val profileQuestionBox = ObjectBox.get().boxFor(ProfileQuestion::class.java)

    // The question id from the server is the key, so saving the same question again updates one
    // row instead of adding one.
    val profileQuestionQuery = profileQuestionBox.query().equal(ProfileQuestion_.questionId, serialized.questionId).build()
    val profileQuestion = profileQuestionQuery.findFirst() ?: ProfileQuestion()

    val validAnswerBox = ObjectBox.get().boxFor(ProfileQuestionValidAnswer::class.java)

    profileQuestion.questionId = serialized.questionId
    profileQuestion.question = serialized.questionText
    profileQuestion.questionType = serialized.questionType
    // The server's answer text overwrites whatever answer was stored locally.
    profileQuestion.existingAnswer = serialized.answer.textValue
    profileQuestion.sortOrder = serialized.sortOrder
    profileQuestion.isRequired = serialized.isRequired
    profileQuestion.isDisabled = serialized.disabled

    // Replace the previously stored choices with the ones from the response
    validAnswerBox.remove(profileQuestion.profileQuestionValidAnswers)
    // reset drops the in-memory list loaded before the removal, so the addAll below does not build
    // on stale entries.
    profileQuestion.profileQuestionValidAnswers.reset()
    profileQuestion.profileQuestionValidAnswers.addAll(serialized.choices.map {
        ProfileQuestionValidAnswer.save(it)
    })

    profileQuestionBox.put(profileQuestion)
    return profileQuestion
}

/**
 * A new choice row is always inserted, with no lookup of existing choices. Duplicates are avoided
 * only because the question save removes the old choices first.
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
