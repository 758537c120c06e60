package net.brivovex.core.business.helpers

import android.location.Location
import fieldagent.libraries.utilities.FieldAgentContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.brivovex.core.R
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.models.v2.JobInfoRequest.ExplainType
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.core.business.models.v2.Job_
import net.brivovex.core.business.shouldBreakOutOfRepeatableGroup
import java.util.Date

/**
 * The question stack of one job: which request is on screen, where next and back lead (skip logic
 * and repeatable groups included), validation, and saving answers with the device location.
 */
class JobQuestionStackHelper(jobTargetId: Long, val briefId: Long) {

    val job: Job? = ObjectBox.boxFor(Job::class.java).query()
        .equal(Job_.jobTargetId, jobTargetId).build().findFirst()

    /** Every request of the job, children included, in sort order; read again after a reset. */
    val allQuestions: List<JobInfoRequest>
        get() = job?.jobInfoRequests?.sortedBy { it.sortOrder } ?: listOf()

    /** Top-level requests that skip logic has not excluded: the pages of the question pager. */
    val parentQuestions: List<JobInfoRequest>
        get() = job?.allInfoRequestsNoChildren() ?: listOf()

    // Resumes on the request viewed last, otherwise starts on the first one.
    private var current: JobInfoRequest? =
        allQuestions.filter { it.parent.targetId == 0L && it.responseOrder > -1 && !it.excludedBySkipLogic }
            .maxByOrNull { it.responseOrder } ?: parentQuestions.firstOrNull()

    fun currentJobInfoRequest(): JobInfoRequest = current!!

    fun goToInfoRequest(question: JobInfoRequest) {
        current = question
    }

    /** Steps back and returns the request now current, or null at the first one. */
    val previousRequest: JobInfoRequest?
        get() = current?.previousInfoRequest?.also { current = it }

    /** Steps on (starting or leaving repeatable groups) and returns the new request, or null at the end. */
    val nextRequest: JobInfoRequest?
        get() = next(move = true)?.also { current = it }

    fun isCurrentRequestFirstRequest() = current?.previousInfoRequest == null

    fun isCurrentRequestLastRequest() = next(move = false) == null

    fun isBrief() = job?.type == Job.JobType.BRIEF

    private fun next(move: Boolean): JobInfoRequest? {
        val question = current ?: return null
        if (!isRepeatableJob() || !question.repeatable) return question.nextInfoRequest
        val afterGroups = { defaultRepeatableQuestionGroup(question.clusterId).last().nextInfoRequest }
        return when {
            question.shouldBreakOutOfRepeatableGroup() ->
                // An added group left at its first request is dropped again.
                if (move && question.groupId != 0 && isFirstInRepeatableGroup(question)) deleteLastQuestionGroup()
                else afterGroups()
            isLastInRepeatableGroup(question) -> if (move) startNewRepeatableGroup() else question
            question.groupId != 0 -> question.getNextInfoRequestInGroup(question.groupId, question.clusterId)
            else -> question.nextInfoRequest
        }
    }

    /** The requests the agent can jump to: all that will show, or those viewed so far. */
    val tableOfContents: List<JobInfoRequest>
        get() = if (job?.showingAllQuestions == true) parentQuestions.filter { !it.wouldBeJumpedOver() }
        else job?.activeSortedJobInfoRequests?.filter { !it.excludedBySkipLogic } ?: listOf()

    /** For example "3 of 12" for the third page of twelve. */
    val currentRequestLabel: String
        get() = FieldAgentContext.context.getString(
            R.string.fajobexecute_number_out_of_number,
            parentQuestions.indexOfFirst { it.id == current?.id } + 1,
            parentQuestions.size
        )

    /**
     * A first view gives the request the next response order; a message is answered by being
     * seen, so it gets its response with the time and place.
     */
    fun onQuestionViewed(question: JobInfoRequest, location: Location?) {
        if (question.responseOrder < 0) {
            question.updateResponseOrder()
            ObjectBox.boxFor(JobInfoRequest::class.java).put(question)
        }
        if (question.infoRequestType == InfoRequestType.MESSAGE.value && question.response == null) {
            saveResponse(question, JobInfoRequestResponse.createNewResponse(question), location) {}
        }
    }

    fun getQuestion(questionId: Long): JobInfoRequest = Companion.getQuestion(questionId)!!

    /** Every copy of a request (one per repeatable group) by its infoRequestId. */
    fun getAllJobInfoRequests(infoRequestId: Long) = allQuestions.filter { it.infoRequestId == infoRequestId }

    /**
     * Success(null) when the answer may stand; Success(error) when it may not, where an error with
     * a next button is only a warning the agent may pass.
     */
    fun validateQuestion(
        question: JobInfoRequest,
        unsavedAnswer: UnsavedAnswer? = null
    ): Result<QuestionValidationError?> = try {
        // Answers are saved through other copies of the request, so its responses are read again.
        question.responses.reset()
        val response = question.response
        val explain = if (unsavedAnswer?.validationType == QuestionValidationType.ExplainInput)
            unsavedAnswer.answer else response?.explainValue
        val answer = if (unsavedAnswer != null && unsavedAnswer.validationType != QuestionValidationType.ExplainInput)
            unsavedAnswer.answer else response?.textValue
        // A question with rows (a matrix) stores its answers on its rows, so each row is judged by its own flags.
        val rows = question.children.apply { reset() }.filter { !it.isExcludedBySkipLogic }
        val missingRows = rows.filter { !it.isAnswered }
        val answered = if (unsavedAnswer != null && unsavedAnswer.validationType != QuestionValidationType.ExplainInput)
            !answer.isNullOrEmpty() else if (rows.isEmpty()) question.isAnswered else missingRows.isEmpty()
        val required = if (rows.isEmpty()) question.isRequired else missingRows.any { it.isRequired }
        val warnIfBlank = if (rows.isEmpty()) question.isBlankResponseAlertEnabled
            else missingRows.any { it.isBlankResponseAlertEnabled }
        val number = answer?.toDoubleOrNull()
        val numeric = question.infoRequestType == InfoRequestType.PRICE_CHECK.value ||
            question.infoRequestType == InfoRequestType.COUNT.value
        val photos = question.responses.count { it.hasMediaFile() }
        val explainType = ExplainType.forValue(question.explainType)
        Result.Success(
            when {
                !answered && required -> error(R.string.fajobexecute_answer_required)
                !answered && warnIfBlank -> error(R.string.fajobexecute_answer_blank, warning = true)
                answered && numeric && question.rangeMax > question.rangeMin && number != null &&
                    (number < question.rangeMin || number > question.rangeMax) ->
                    error(R.string.fajobexecute_answer_out_of_range, question.rangeMin.clean(), question.rangeMax.clean())
                question.isMultiPhotoQuestion && photos in 1 until question.rangeMin.toInt() ->
                    error(R.string.fajobexecute_too_few_photos, question.rangeMin.toInt())
                answered && explain.isNullOrBlank() && explainType == ExplainType.EXPLAIN_TYPE_REQUIRED ->
                    error(R.string.fajobexecute_explanation_required)
                answered && explain.isNullOrBlank() && explainType == ExplainType.EXPLAIN_TYPE_WARN ->
                    error(R.string.fajobexecute_explanation_blank, warning = true)
                else -> null
            }
        )
    } catch (e: Exception) {
        Result.Error(e)
    }

    private fun Double.clean() = if (this % 1.0 == 0.0) toLong().toString() else toString()

    private fun error(message: Int, vararg args: Any, warning: Boolean = false) = with(FieldAgentContext.context) {
        QuestionValidationError(
            getString(R.string.fajobexecute_check_answer),
            getString(message, *args),
            getString(if (warning) R.string.fajobexecute_review else R.string.fajobexecute_ok),
            if (warning) getString(R.string.fajobexecute_continue) else null
        )
    }

    /** A one-tap choice moves on by itself once chosen, unless an explanation may follow or a brief's check mark ends it. */
    fun canAutoAdvance(question: JobInfoRequest) =
        question.infoRequestType in AUTO_ADVANCE_TYPES && !(isBrief() && isCurrentRequestLastRequest()) &&
            ExplainType.forValue(question.explainType) == ExplainType.EXPLAIN_TYPE_HIDDEN

    /** Success(true) when every image was stored and saved as an answer. */
    suspend fun saveImages(requests: List<SaveImageRequest>, location: Location?): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                var saved = true
                requests.forEach { request ->
                    val update = request.toUpdateAnswerRequest()
                    if (update.mediaFilePath == null) saved = false else updateAnswer(update, location)
                }
                Result.Success(saved)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    fun updateAnswer(request: UpdateAnswerRequest, location: Location?) {
        val question = request.question
        val response = request.responseId?.let { ObjectBox.boxFor(JobInfoRequestResponse::class.java).get(it) }
            ?: JobInfoRequestResponse.createNewResponse(question)
        saveResponse(question, response, location) {
            it.textValue = request.answer
            if (request.mediaFilePath != null) it.mediaFilePath = request.mediaFilePath
            if (request.mediaFileSource != null) it.mediaSource = request.mediaFileSource
            if (request.mediaThumbnailFilePath != null) it.mediaThumbnailFilePath = request.mediaThumbnailFilePath
            // A new photo of a multi-photo question goes after those already taken.
            it.subResponseOrder = request.subResponseOrder
                ?: if (it.id == 0L) question.responses.size + 1 else it.subResponseOrder
        }
    }

    fun bulkUpdateAnswer(requests: List<UpdateAnswerRequest>, location: Location?) =
        requests.forEach { updateAnswer(it, location) }

    fun updateExplainAnswer(request: UpdateExplainAnswerRequest, location: Location?) {
        val question = request.question
        saveResponse(question, question.response ?: JobInfoRequestResponse.createNewResponse(question), location) {
            it.explainValue = request.answer
        }
    }

    fun deleteMediaAnswer(question: JobInfoRequest, answerId: Long) {
        question.responses.firstOrNull { it.id == answerId }?.let { JobInfoRequestResponse.delete(it) }
        question.responses.reset()
    }

    private fun saveResponse(
        question: JobInfoRequest,
        response: JobInfoRequestResponse,
        location: Location?,
        change: (JobInfoRequestResponse) -> Unit
    ) {
        change(response)
        response.setSecureChangeDateTime(Date())
        response.setSecureLocation(location)
        ObjectBox.boxFor(JobInfoRequestResponse::class.java).put(response)
        if (question.responses.none { it.id == response.id }) {
            question.responses.add(response)
            ObjectBox.boxFor(JobInfoRequest::class.java).put(question)
        }
        job?.let { job ->
            if (job.jobInfoRequestResponses.none { it.id == response.id }) {
                job.jobInfoRequestResponses.add(response)
                ObjectBox.boxFor(Job::class.java).put(job)
            }
        }
    }

    companion object {
        private val AUTO_ADVANCE_TYPES = listOf(
            InfoRequestType.YES_NO, InfoRequestType.SINGLE_CHOICE, InfoRequestType.FIVE_POINT_SCALE,
            InfoRequestType.ELEVEN_POINT_SCALE, InfoRequestType.STAR
        ).map { it.value }

        fun getQuestion(questionId: Long): JobInfoRequest? =
            ObjectBox.boxFor(JobInfoRequest::class.java).get(questionId)
    }
}
