/*
 * Backs the profile screens by reading locally stored categories, questions and valid answers
 * through ProfileRepository and ProfileHelper, and by running profile fetches and answer
 * submission in viewModelScope. Each background operation posts a loading flag, then maps the
 * RepositoryFetchResult. A success becomes a ProfileResponseResult. An auth error calls
 * logoutWithAuthError. Any other error goes to the snackbar or to a ProfileAlert, as
 * shouldDisplaySnackbarForHttpError decides. The submit result, question-fetch result, snackbar
 * and alert act as one-shot events: the UI calls the matching on…Handled or on…Shown method, which
 * resets them to null so a re-attached observer does not act on them twice.
 */
package fieldagent.features.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fieldagent.libraries.api.shouldDisplaySnackbarForHttpError
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.Progress
import fieldagent.libraries.utilities.RepositoryFetchResult

import io.objectbox.android.ObjectBoxLiveData

import kotlinx.coroutines.launch

import net.brivovex.core.business.helpers.ProfileHelper
import net.brivovex.core.business.models.v2.ProfileCategory
import net.brivovex.core.business.models.v2.ProfileQuestion
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer
import net.brivovex.core.business.repositories.ProfileRepository
import net.brivovex.core.helpers.FieldAgentUtilities

class ProfileViewModel : ViewModel() {
    val profileRepository = ProfileRepository()

    private val _isSubmittingAnswer = MutableLiveData<Boolean>()
    private val _answerSubmittedResult = MutableLiveData<ProfileResponseResult?>()
    private val _fetchingProfileQuestion = MutableLiveData<Boolean>()
    val _fetchingProfile = MutableLiveData<Boolean>()
    val _fetchProfileResult = MutableLiveData<ProfileResponseResult?>()
    private val _fetchProfileQuestionResult = MutableLiveData<ProfileResponseResult?>()
    val _snackBar = MutableLiveData<String?>()
    val _alert = MutableLiveData<ProfileAlert?>()

    val isSubmittingAnswer: LiveData<Boolean>
        get() = _isSubmittingAnswer

    val answerSubmittedResult: LiveData<ProfileResponseResult?>
        get() = _answerSubmittedResult

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue writes made
     * inside the coroutines.
     */
    fun onAnswerSubmittedResultHandled() {
        this._answerSubmittedResult.value = null
    }

    val fetchingProfileQuestion: LiveData<Boolean>
        get() = _fetchingProfileQuestion

    val fetchingProfile: LiveData<Boolean>
        get() = _fetchingProfile

    val fetchProfileResult: LiveData<ProfileResponseResult?>
        get() = _fetchProfileResult

    val fetchProfileQuestionResult: LiveData<ProfileResponseResult?>
        get() = _fetchProfileQuestionResult

    fun onFetchProfileQuestionResultHandled() {
        this._fetchProfileQuestionResult.value = null
    }

    val snackbar: LiveData<String?>
        get() = _snackBar

    fun onSnackbarShown() {
        this._snackBar.value = null
    }

    /**
     * postValue makes this callable from any thread. The message is delivered later on the main
     * thread, and a second post before delivery replaces the first.
     */
    fun showSnackbar(message: String) {
        _snackBar.postValue(message)
    }

    val alert: LiveData<ProfileAlert?>
        get() = _alert

    fun onAlertShown() {
        this._alert.value = null
    }

    /**
     * Created once with the view model and returned by getProfileCategories, so every caller
     * observes this same ObjectBoxLiveData instance.
     */
    private val profileCategories = profileRepository.getProfileCategoriesLiveData()

    fun getProfileCategories(): ObjectBoxLiveData<ProfileCategory> {
        return profileCategories
    }

    fun getCategory(categoryId: Long): ProfileCategory? {
        return profileRepository.getCategory(categoryId)
    }

    fun getNextProfileQuestionId(): Long? {
        return ProfileHelper.getNextQuestionInSequence()
    }

    fun getProfileProgress(): Progress {
        return ProfileHelper.getProgress()
    }

    fun getProfileQuestion(questionId: Long): ProfileQuestion? {
        return profileRepository.getProfileQuestion(questionId)
    }

    fun getProfileQuestionInitialAnswer(questionId: Long): String {
        return profileRepository.getInitialProfileQuestionAnswer(questionId)
    }

    fun getProfileQuestionValidAnswers(questionId: Long): List<ProfileQuestionValidAnswer> {
        val allAnswers = profileRepository.getProfileQuestionValidAnswers(questionId)
        val selectedAnswer = profileRepository.getInitialProfileQuestionAnswer(questionId)
        // Mark the previously saved answer as selected
        val answer = allAnswers.firstOrNull { answer -> answer.value == selectedAnswer }
        // Only the first valid answer whose value equals the saved answer is flagged. If none
        // matches, the list is returned with nothing selected.
        answer?.isSelected = true
        return allAnswers
    }

    fun isProfileQuestionRequired(questionId: Long): Boolean {
        // A question that is not stored locally counts as not required, because null == true is
        // false.
        return profileRepository.getProfileQuestion(questionId)?.isRequired == true
    }

    fun saveProfileAnswer(questionId: Long, answer: String) {
        // Set before the coroutine starts so the loading state shows at once. It is cleared as
        // soon as the repository call returns, before the outcome is examined.
        _isSubmittingAnswer.postValue(true)
        viewModelScope.launch {
            val response = profileRepository.saveProfileAnswer(questionId = questionId, answer = answer)
            _isSubmittingAnswer.postValue(false)
            // Errors whose code passes shouldDisplaySnackbarForHttpError show only the message in
            // the snackbar; the rest become an alert with title and message. An auth error logs
            // out and shows neither.
            val success = when (response) {
                is RepositoryFetchResult.Success -> true

                is RepositoryFetchResult.AuthError -> {
                    FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
                    false
                }

                is RepositoryFetchResult.Error -> {
                    if (response.code.shouldDisplaySnackbarForHttpError()) {
                        _snackBar.postValue(response.message)
                    } else {
                        _alert.postValue(ProfileAlert(response.title, response.message))
                    }
                    false
                }
            }
            // Every outcome ends with exactly one result posted, including an auth error. It is
            // true only for RepositoryFetchResult.Success.
            _answerSubmittedResult.postValue(ProfileResponseResult(success))
        }
    }

    /**
     * With showLoading false the fetch runs silently, posting no loading flag and no
     * fetchProfileResult. Errors still reach the snackbar or alert, and auth errors still log out.
     */
    fun fetchProfile(showLoading: Boolean = false) {
        viewModelScope.launch {
            if (showLoading) {
                _fetchingProfile.postValue(true)
            }

            val response = profileRepository.fetchProfile()
            val success = when (response) {
                is RepositoryFetchResult.Success -> true

                is RepositoryFetchResult.Error -> {
                    if (response.code.shouldDisplaySnackbarForHttpError()) {
                        _snackBar.postValue(response.message)
                    } else {
                        _alert.postValue(ProfileAlert(response.title, response.message))
                    }
                    false
                }

                is RepositoryFetchResult.AuthError -> {
                    FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)
                    false
                }
            }

            if (showLoading) {
                _fetchingProfile.postValue(false)
                _fetchProfileResult.postValue(ProfileResponseResult(success))
            }
        }
    }

    fun fetchProfileQuestion(questionId: Long) {
        viewModelScope.launch {
            _fetchingProfileQuestion.postValue(true)
            val response = profileRepository.fetchProfileQuestion(questionId)
            // Unlike the other operations, a result is posted only on success, or on an error when
            // the question is not stored locally. An auth error leaves fetchProfileQuestionResult
            // unchanged.
            when (response) {
                is RepositoryFetchResult.Success -> _fetchProfileQuestionResult.postValue(ProfileResponseResult(true))
                is RepositoryFetchResult.AuthError -> FieldAgentUtilities.logoutWithAuthError(FieldAgentContext.context)

                is RepositoryFetchResult.Error -> {
                    // With a locally stored question only the error is shown; otherwise the fetch is reported as failed
                    val profileQuestionLocal = getProfileQuestion(questionId)
                    if (profileQuestionLocal != null) {
                        if (response.code.shouldDisplaySnackbarForHttpError()) {
                            _snackBar.postValue(response.message)
                        } else {
                            _alert.postValue(ProfileAlert(response.title, response.message))
                        }
                    } else {
                        _fetchProfileQuestionResult.postValue(ProfileResponseResult(false))
                    }
                }
            }
            // Cleared after every branch, including an auth error, so the loading indicator stops
            // even when no result was posted.
            _fetchingProfileQuestion.postValue(false)
        }
    }
}
