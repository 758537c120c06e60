package fieldagent.features.jobexecute

import android.app.Application
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fieldagent.features.jobexecute.v2.mlkitFormatCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.BarcodeFormatTypes
import net.brivovex.core.business.helpers.JobQuestionStackHelper
import net.brivovex.core.business.helpers.QuestionValidationError
import net.brivovex.core.business.helpers.Result
import net.brivovex.core.business.helpers.SaveImageRequest
import net.brivovex.core.business.helpers.UnsavedAnswer
import net.brivovex.core.business.helpers.UpdateAnswerRequest
import net.brivovex.core.business.helpers.UpdateExplainAnswerRequest
import net.brivovex.core.business.helpers.isRepeatableJob
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.helpers.FieldAgentUtilities

class JobExecuteViewModel(application: Application) : AndroidViewModel(application) {

    var currentLocation: Location? = null
    /**
     * The application context is used, so the view model keeps no Activity reference.
     */
    private val context get() = getApplication<Application>().applicationContext
    private var stackHelper: JobQuestionStackHelper? = null
    private val jobRepository = JobRepository()

    private var previousJobSignature = ""

    /** Used to show alerts to the user */
    private val _alert = MutableLiveData<JobExecuteAlert>()
    val alert: LiveData<JobExecuteAlert>
        get() = _alert

    /** Used to show snackbar messages to the user */
    private val _snackBar = MutableLiveData<String>()
    val snackbar: LiveData<String>
        get() = _snackBar

    fun onAlertShown() {
        // LiveData replays its last value to new observers, so shown events are cleared to null to
        // stop them from reappearing after a configuration change.
        _alert.value = null
    }

    fun onSnackbarShown() {
        _snackBar.value = null
    }

    /* Start of variables used to store the state of the current screen that should survive a configuration change */

    val job: Job?
        get() = stackHelper?.job

    val parentQuestions: List<JobInfoRequest>
        get() = stackHelper?.parentQuestions ?: listOf()

    fun setJob(internalJobId: Long, jobTargetId: Long, currentLocation: Location?, briefId: Long) {
        this.currentLocation = currentLocation
        // For example, internalJobId 12 and jobTargetId 34 give "12-34". The brief id is not part
        // of the signature, so a different briefId alone does not rebuild the stack.
        val jobSignature = "$internalJobId-$jobTargetId"
        // The stack is rebuilt only when the job or target changes. A repeat call with the same
        // ids, as after a configuration change, keeps the current question and answers. The
        // location is still replaced on every call.
        if (jobSignature != previousJobSignature) {
            previousJobSignature = jobSignature
            stackHelper = JobQuestionStackHelper(jobTargetId, briefId)

            val currentJobInfoRequest = stackHelper!!.currentJobInfoRequest()
            updateCurrentQuestion(currentJobInfoRequest)
        }
    }

    /* Used to track when answers have been added or updated */
    private var _answerUpdated = MutableLiveData<Long?>()
    val answerUpdated: LiveData<Long?>
        get() = _answerUpdated

    fun onAnswerUpdated() {
        // Clears the updated question id so a re-observer does not handle it again.
        _answerUpdated.value = null
    }

    /** Used to track if we're currently cancelling a job */
    private var _isCancellingJob = MutableLiveData(false)
    val isCancellingJob: LiveData<Boolean>
        get() = _isCancellingJob

    /** Properties used to store state for Question fragments */
    private var _currentQuestionLabel = MutableLiveData("")
    val currentQuestionLabel: LiveData<String>
        get() = _currentQuestionLabel

    private var _currentQuestionPosition = MutableLiveData(0)
    val currentQuestionPosition: LiveData<Int>
        get() = _currentQuestionPosition

    private var _questionValidationError = MutableLiveData<QuestionValidationError>(null)
    val questionValidationError: LiveData<QuestionValidationError>
        get() = _questionValidationError

    /** Used to track if the navigation buttons should be enabled via executing save actions */
    private var _navigationButtonsEnabled = MutableLiveData(true)
    val navigationButtonsEnabled: LiveData<Boolean>
        get() = _navigationButtonsEnabled

    /** Used to track if the previous question button should be visible */
    private var _previousQuestionButtonVisible = MutableLiveData(true)
    val previousQuestionButtonVisible: LiveData<Boolean>
        get() = _previousQuestionButtonVisible

    /** Used to track if we should show the ConfirmSubmissionFragment */
    private val _shouldShowConfirmSubmissionScreen = MutableLiveData(false)
    val shouldShowConfirmSubmissionScreen: LiveData<Boolean>
        get() = _shouldShowConfirmSubmissionScreen

    // Used for showing a progress indicator while we create the briefing
    private val _isCreatingBrief = MutableLiveData(false)
    val isCreatingBrief: LiveData<Boolean>
        get() = _isCreatingBrief

    fun onConfirmSubmissionScreenShown() {
        _shouldShowConfirmSubmissionScreen.value = false
    }

    // Used for automatically showing next question
    internal val _shouldAdvanceToNextQuestion = MutableLiveData(false)
    val shouldAdvanceToNextQuestion: LiveData<Boolean>
        get() = _shouldAdvanceToNextQuestion

    // Used for automatically showing next matrix child question
    private val _shouldAdvanceToNextMatrixChildQuestion = MutableLiveData<Long?>()
    val shouldAdvanceToNextMatrixChildQuestion: LiveData<Long?>
        get() = _shouldAdvanceToNextMatrixChildQuestion

    /** Used for displaying the table of contents for this job */
    private val _tableOfContents = MutableLiveData<List<JobInfoRequest>?>()
    val tableOfContents: LiveData<List<JobInfoRequest>?>
        get() = _tableOfContents

    /** Used to track if the briefing was successfully created */
    private val _briefSuccessfullyCreated = MutableLiveData<Boolean>()
    val briefSuccessfullyCreated: LiveData<Boolean>
        get() = _briefSuccessfullyCreated


    /* Start of methods called from the fragment that control what's happening on the screen */

    // in response to moving the views, reset the auto advance flag in the view model
    fun onReadyToAdvanceToNextQuestion() {
        // Reset before posting the delayed advance, so a re-observed flag does not start a second
        // advance.
        _shouldAdvanceToNextQuestion.value = false

        // Give the user a moment to see that the selection was made
        Handler().postDelayed({
            advanceToNextQuestion()
        }, 250)
    }

    // in response to moving the views, reset the auto advance flag in the view model
    fun onAdvancedToNextMatrixChildQuestion() {
        _shouldAdvanceToNextMatrixChildQuestion.value = null
    }

    // in response to user choosing a question to jump to via the table of contents
    private fun goToQuestion(question: JobInfoRequest) {
        FieldAgentEventLogger.logUserClosedTableOfContents(job, stackHelper?.currentJobInfoRequest())
        this.stackHelper?.goToInfoRequest(question)
        updateCurrentQuestion(question)
    }

    fun goToQuestion(questionId: Long) {
        JobQuestionStackHelper.getQuestion(questionId)?.let { question ->
            goToQuestion(question)
        }
    }

    // in response to Android removing the brief successfully created alert
    fun onBriefSuccessfullyCreated() {
        _briefSuccessfullyCreated.value = false
    }

    fun questionValidationErrorShown() {
        _questionValidationError.value = null
    }

    /** Used by fragments to access JobInfoRequests */
    fun getQuestion(questionId: Long) = stackHelper?.getQuestion(questionId)


    /**
     * Attempts to advance to the next question in the job if the current question's answer
     * is valid.
     *
     * @param ignoreWarnings - if true, skips validation of the current question
     */
    fun attemptAdvanceToNextQuestion(ignoreWarnings: Boolean = false) {
        viewModelScope.launch {
            // The completion action is chosen before validation. On the last request it opens the
            // confirmation screen; otherwise it raises the flag that the fragment answers with
            // onReadyToAdvanceToNextQuestion.
            val onSaveComplete: () -> Unit =
                if (stackHelper != null && stackHelper!!.isCurrentRequestLastRequest()) {
                    { showConfirmationScreen() }
                } else {
                    { _shouldAdvanceToNextQuestion.postValue(true) }
                }

            // Disable the navigation buttons to prevent the user from advancing when a job isn't ready
            _navigationButtonsEnabled.postValue(false)

            when {
                ignoreWarnings -> onSaveComplete()
                else -> {
                    stackHelper?.currentJobInfoRequest()?.let { currentJobInfoRequest ->
                        if (validateCurrentQuestion(currentJobInfoRequest)) {
                            onSaveComplete()
                        } else {
                            _navigationButtonsEnabled.postValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * False when there is no helper or the job is not a brief. For a brief, true only on its last
     * request.
     */
    fun isLastBriefQuestion() : Boolean {
        return stackHelper?.let {stack ->
            if(!stack.isBrief()) {
                // Returns from isLastBriefQuestion itself, not just from the let block.
                return false
            }
            stack.isCurrentRequestLastRequest()
        } ?: false
    }

    /**
     * Called in order to step back to the previous question.
     */
    fun stepBackToPreviousQuestion() {
        // Disable the navigation buttons to prevent the user from advancing when a job isn't ready
        _navigationButtonsEnabled.postValue(false)

        stackHelper?.let { stack ->
            val currentInfoRequest = stack.currentJobInfoRequest()
            FieldAgentEventLogger.logUserClickedPreviousInfoRequestButton(job, currentInfoRequest)
            // A null previous request leaves the current question on screen.
            updateCurrentQuestion(stack.previousRequest)
        }

        // Enable navigation buttons after question transition
        _navigationButtonsEnabled.postValue(true)
    }

    /**
     * Allows the user to verify their answers and then submit the Job
     */
    internal fun showConfirmationScreen() {
        // Re-enable the navigation buttons and show the confirmation screen
        _navigationButtonsEnabled.postValue(true)
        _shouldShowConfirmSubmissionScreen.postValue(true)
    }

    /**
     * Applies skip logic and makes the job look for the next question to answer
     */
    private fun advanceToNextQuestion() {
        stackHelper?.let { stack ->
            // This block of code pulls the current question and updates the fragment displays
            val currentInfoRequest = stack.currentJobInfoRequest()
            val job = job

            if (!currentInfoRequest.isAnswered()) {
                FieldAgentEventLogger.logUserSkippedInfoRequest(job, currentInfoRequest)
            } else {
                FieldAgentEventLogger.logUserAnsweredInfoRequest(
                    job,
                    currentInfoRequest
                )
            }
            // These run on the current request before nextRequest is read, so the next choice sees
            // the updated exclusions and jumps.
            currentInfoRequest.fixSecureLocationIfNeeded(currentLocation)
            currentInfoRequest.excludeBySkipLogic(false)
            currentInfoRequest.updateActiveJumps()

            // With no next request the displayed question stays as it is, but the buttons are
            // still re-enabled below.
            stack.nextRequest?.let { nextRequest ->
                updateCurrentQuestion(nextRequest)
            }
        }

        // Enable navigation buttons after question transition
        _navigationButtonsEnabled.postValue(true)
    }

    /**
     * Called in order to change the currently-displayed question. This is done by changing the
     * fragment on screen.
     */
    private fun updateCurrentQuestion(question: JobInfoRequest?) {
        // A null question, such as no previous request, leaves every screen value unchanged.
        question?.let {
            onQuestionViewed(question, currentLocation)
            // -1 when the question is not among the parent questions.
            _currentQuestionPosition.postValue(
                parentQuestions.indexOfFirst { it.id == question.id }
            )
            val isNotFirstQuestion =
                stackHelper?.isCurrentRequestFirstRequest() == false
            // Shown only when the job allows changing answers, the job is not repeatable, and this
            // is not the first request.
            _previousQuestionButtonVisible.postValue(
                (job?.allowedToChangeAnswers == true) && stackHelper?.isRepeatableJob() != true && isNotFirstQuestion
            )
            _tableOfContents.postValue(stackHelper?.tableOfContents)
            _currentQuestionLabel.postValue(stackHelper?.currentRequestLabel)
        }
    }

    private fun onQuestionViewed(question: JobInfoRequest, location: Location?) {
        stackHelper?.onQuestionViewed(question, location)

        // Each child is recorded as viewed with the same location as its parent.
        question.children.forEach { child ->
            stackHelper?.onQuestionViewed(child, location)
        }
    }

    /**
     * Checks the answer for the current question and returns result indicating if
     * it is valid.
     *
     * Will display an error to the user if there is an invalid answer.
     *
     * @param question Current question
     */
    private suspend fun validateCurrentQuestion(question: JobInfoRequest): Boolean {
        // Runs on the IO dispatcher, so results are posted with postValue rather than assigned.
        return withContext(Dispatchers.IO) {
            val result = stackHelper?.validateQuestion(question)
            // Only a success whose data is null counts as valid, because data holds the validation
            // error. A non-success result is invalid but posts no error to show.
            val isValid =
                (result is Result.Success) && (result.data == null)

            result?.let {
                if (it is Result.Success) {
                    // Posting a null data on success clears any error shown for an earlier
                    // attempt.
                    _questionValidationError.postValue(it.data)
                }
            }

            return@withContext isValid
        }
    }

    private suspend fun getValidationErrorMessage(
        question: JobInfoRequest,
        unsavedAnswer: UnsavedAnswer? = null,
    ): String? {
        // Null means valid. Null is also returned when there is no helper or the result is not a
        // success.
        return withContext(Dispatchers.IO) {
            val result = stackHelper?.validateQuestion(question, unsavedAnswer)
            if (result is Result.Success) {
                result.data?.message
            } else {
                null
            }
        }
    }

    /**
     * Details on how to save images to the job
     *
     * @param questionId ID of the image question
     * @param mediaFiles List of images that will be saved
     * @param mediaFileSource Value for JobInfoRequestResponse
     * @param answer If this is an Image answer, leave blank. Otherwise define the text value of the answer.
     * @param deleteOriginals If true, deletes the original images from phone storage
     */
    fun saveImages(
        questionId: Long,
        answer: String?,
        mediaFiles: List<Uri?>,
        mediaFileSource: String,
        deleteOriginals: Boolean = false,
        onSaveComplete: (JobInfoRequest) -> Unit
    ) {
        // Disable the navigation buttons to prevent the user from advancing when a question isn't ready
        _navigationButtonsEnabled.postValue(false)
        viewModelScope.launch {
            // The buttons were disabled before launching, so they must be re-enabled on this early
            // exit too.
            val helper = stackHelper ?: run {
                _navigationButtonsEnabled.postValue(true)
                return@launch
            }
            val question = helper.getQuestion(questionId)
            // Null URIs are dropped. If all are null, an empty request list is still passed on.
            val saveImageRequests = mediaFiles.filterNotNull().map {
                SaveImageRequest(
                    question,
                    answer,
                    it,
                    mediaFileSource,
                    deleteOriginals
                )
            }
            val result = helper.saveImages(saveImageRequests, currentLocation)
            // Any result not equal to Success(true), a success carrying false included, shows the
            // generic snackbar.
            if (result != Result.Success(true)) {
                _snackBar.postValue(context.getString(R.string.facore_something_went_wrong))
            }
            // The callback runs whether or not the save succeeded, and before the buttons are
            // re-enabled.
            onSaveComplete(question)

            // Enable the navigation buttons after answering the question
            _navigationButtonsEnabled.postValue(true)
        }
    }


    /**
     * Updates the text based response for this job info request
     */
    fun saveAnswer(
        questionId: Long,
        answer: String?,
        onSaveComplete: ((String?) -> Unit)? = null,
        mediaFilePath: String? = null,
        mediaFileSource: String? = null,
        mediaThumbnailFilePath: String? = null,
        responseId: Long? = null,
        subResponseOrder: Int? = null,
        notifyWhenAnswerUpdated: Boolean = false,
        shouldAutoAdvance: Boolean = false
    ) {
        viewModelScope.launch {
            stackHelper?.let { stackHelper ->
                val question = stackHelper.getQuestion(questionId)

                val updateAnswerRequest =
                    UpdateAnswerRequest(
                        question,
                        answer,
                        responseId,
                        mediaFilePath,
                        mediaFileSource,
                        mediaThumbnailFilePath,
                        subResponseOrder
                    )
                updateAnswer(updateAnswerRequest, onSaveComplete, notifyWhenAnswerUpdated, shouldAutoAdvance)
            }
        }
    }

    fun validateUnsavedAnswer(
        questionId: Long,
        unsavedAnswer: UnsavedAnswer?,
        onValidated: ((String?) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // Without a helper or question the callback is never invoked.
            val question = stackHelper?.getQuestion(questionId) ?: return@launch
            val validationErrorMessage = getValidationErrorMessage(question, unsavedAnswer)
            onValidated?.invoke(validationErrorMessage)
        }
    }

    /**
     * Updates an existing answer with new values
     */
    fun updateAnswer(
        updateAnswerRequest: UpdateAnswerRequest,
        onSaveComplete: ((String?) -> Unit)? = null,
        notifyWhenAnswerUpdated: Boolean = false,
        shouldAutoAdvance: Boolean = false
    ) {
        viewModelScope.launch {
            // The answer is stored before validation so that the validation below checks the new
            // value.
            stackHelper?.updateAnswer(updateAnswerRequest, currentLocation)

            val question = updateAnswerRequest.question
            val validationErrorMessage = getValidationErrorMessage(question)

            // auto advance when requested, or when the question allows it and the answer is valid
            if (shouldAutoAdvance || stackHelper?.canAutoAdvance(question) == true && validationErrorMessage == null) {
                // Give the user a moment to see that the selection was made
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (question.isMatrixChildQuestion()) {
                            _shouldAdvanceToNextMatrixChildQuestion.postValue(question.parent.targetId)
                        } else {
                            attemptAdvanceToNextQuestion()
                        }
                    },
                    250
                )
            }

            // Invoked right away, before the delayed advance fires.
            onSaveComplete?.invoke(validationErrorMessage)

            if (notifyWhenAnswerUpdated) {
                // The id tells observers which question changed.
                _answerUpdated.postValue(updateAnswerRequest.question.id)
            }
        }
    }

    /**
     * Updates the answer on every response of this job info request
     */
    fun bulkUpdateAnswer(
        questionId: Long,
        answer: String,
    ) {
        viewModelScope.launch {
            stackHelper?.let { stackHelper ->
                val question = stackHelper.getQuestion(questionId)
                // One request per existing response, keeping its id, media paths and sub-response
                // order. A question with no responses yields an empty list.
                val updateAnswerRequests = question.responses.map { jobInfoRequestResponse ->
                    UpdateAnswerRequest(
                        question,
                        answer,
                        jobInfoRequestResponse.id,
                        jobInfoRequestResponse.mediaFilePath,
                        jobInfoRequestResponse.mediaSource,
                        jobInfoRequestResponse.mediaThumbnailFilePath,
                        jobInfoRequestResponse.subResponseOrder
                    )
                }

                stackHelper.bulkUpdateAnswer(updateAnswerRequests, currentLocation)
            }
        }
    }

    /**
     * Used to update the ExplainAnswer for a Question
     */
    fun updateExplainAnswer(
        updateExplainAnswerRequest: UpdateExplainAnswerRequest,
        onSaveComplete: ((String?) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            stackHelper?.updateExplainAnswer(updateExplainAnswerRequest, currentLocation)

            val question = updateExplainAnswerRequest.question
            val validationErrorMessage = getValidationErrorMessage(question)

            onSaveComplete?.invoke(validationErrorMessage)
        }
    }

    /**
     * Deletes a media answer from the given job info request
     */
    fun deleteAnswer(question: JobInfoRequest, answerId: Long, onDeleteComplete: () -> Unit) {
        viewModelScope.launch {
            // The callback runs even when there is no helper.
            stackHelper?.deleteMediaAnswer(question, answerId)
            onDeleteComplete()
        }
    }

    /**
     * Cancels the current Job
     */
    fun cancelJob(
        cancelReason: String,
        onCancelComplete: (Boolean) -> Unit,
    ) {
        // Without a job nothing happens and onCancelComplete is never called.
        job?.let { job ->
            _isCancellingJob.postValue(true)
            viewModelScope.launch {
                val cancelJobResult = jobRepository.cancelJob(job, cancelReason)
                val cancellationWasSuccessful = cancelJobResult.httpResponseHelper.wasSuccessful()
                // The caller hears the outcome before the message is shown and before the
                // cancelling flag clears.
                onCancelComplete(cancellationWasSuccessful)

                // Display a toast to the user letting them know the result
                if (!cancellationWasSuccessful) {
                    _snackBar.postValue(cancelJobResult.httpResponseHelper.responseMessage)
                } else {
                    Toast.makeText(
                        context,
                        R.string.fajobexecute_cancellation_was_successful,
                        Toast.LENGTH_LONG
                    ).show()
                }

                _isCancellingJob.postValue(false)
            }
        }
    }

    /**
     * Submits the Job to the server.
     */
    fun submitJob(deleteWhenComplete: Boolean = false) {
        viewModelScope.launch {
            job?.let {
                // The submit result is not reported back to the screen.
                jobRepository.submitJob(it, deleteWhenComplete)
            }
        }
    }

    /**
     * Determines if the current job is a brief job.
     */
    fun isBriefJob(): Boolean {
        // Throws if no job has been set with setJob.
        return stackHelper!!.isBrief()
    }

    /**
     * Creates a new briefing from a briefing job that already exists
     */
    fun createBriefing(){
        // A non-null job implies a non-null stackHelper, so the !! in isBriefJob and below is
        // reached only with a helper set. stackHelper is never reset to null here.
        if (job == null || !isBriefJob()){
            return
        }
        viewModelScope.launch {
            _isCreatingBrief.postValue(true)
            val briefResponseWrapper = jobRepository.createBriefing(stackHelper!!.briefId)
            if (briefResponseWrapper.httpResponseHelper.wasSuccessful()){
                _briefSuccessfullyCreated.postValue(true)
            } else {
                handleAlert(briefResponseWrapper.httpResponseHelper)
            }
            _isCreatingBrief.postValue(false)
        }

    }

    // scanned answers are stored as a pipe separated string, this method splits it into
    // a list of the non-blank values
    fun getJobInfoRequestResponseAnswerForScanQuestion(jobInfoRequest: JobInfoRequest): List<String> {
        val answerString = jobInfoRequest.response?.textValue
        // Blank pieces are removed but others are not trimmed. For example, "A||B| " gives ["A",
        // "B"] and " A|" gives [" A"]. A missing response gives an empty list.
        return (answerString?.split("|") ?: listOf()).filter { !it.isBlank() }
    }

    // gets all of the scanned values from the job info requests returned for the passed in id
    fun getAllScanQuestionPreviousAnswers(jobInfoRequestId: Long): List<String> {
        val previousJobInfoRequests = stackHelper?.getAllJobInfoRequests(jobInfoRequestId)
        // Values from every matching request are flattened into one list. Without a helper the
        // list is empty.
        return previousJobInfoRequests?.flatMap { previousJobInfoRequest ->
            getJobInfoRequestResponseAnswerForScanQuestion(previousJobInfoRequest)
        } ?: listOf()
    }

    private fun handleAlert(httpResponseHelper: HttpResponseHelper) {
        // The first matching case wins. An invalid token is checked before an authentication
        // error, and both come before the snackbar case.
        when {
            httpResponseHelper.hasInvalidToken() -> {
                FieldAgentUtilities.logoutWithInvalidToken(context)
            }

            httpResponseHelper.isAuthenticationError() -> {
                FieldAgentUtilities.logoutWithAuthError(context)
            }

            httpResponseHelper.shouldDisplayToast() -> {
                _snackBar.postValue(httpResponseHelper.responseMessage)
            }

            else -> {
                val alertType =
                    when (httpResponseHelper.responseCode) {
                        // Only response code 102 maps to InvalidJob; every other code becomes a
                        // general Error alert.
                        102 -> JobExecuteAlertType.InvalidJob
                        else -> JobExecuteAlertType.Error
                    }

                _alert.postValue(
                    JobExecuteAlert(
                        alertType,
                        httpResponseHelper.responseTitle,
                        httpResponseHelper.responseMessage
                    )
                )
            }
        }
    }

    fun getMlKitAllowedBarcodeFormatTypes(jobInfoRequest: JobInfoRequest) =
        jobInfoRequest.allowedBarcodeTypes.ifEmpty { BarcodeFormatTypes.values().toList() }.map {
            it.mlkitFormatCode()
        }
}
