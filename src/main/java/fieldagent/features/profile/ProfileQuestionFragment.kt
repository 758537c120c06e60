/*
 * Shows one profile question, chosen by the navigation argument id, in a bottom sheet and saves
 * the user's answer through the activity-scoped ProfileViewModel. The view from
 * ProfileQuestionViewFactory reports each answer change back through the listener callbacks, which
 * keep the latest value in unsavedAnswer. A forward or back press compares that value with the
 * view model's initial answer. A changed answer is submitted, and navigation waits for
 * answerSubmittedResult; an unchanged or missing one navigates at once. The backButtonPressed
 * flag, set before submitting, decides whether a result moves up the stack or on to the next
 * question.
 */
package fieldagent.features.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.profile.questions.shared.OnProfileQuestionViewAnswerUpdatedListener
import fieldagent.features.profile.questions.shared.ProfileChoice
import fieldagent.features.profile.questions.shared.ProfileQuestionType
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig
import fieldagent.features.profile.questions.shared.ProfileQuestionViewFactory
import fieldagent.libraries.analytics.OnboardingAnalytics
import fieldagent.libraries.analytics.OnboardingFieldName
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.disableBackButton
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.onboarding.BaseBottomSheetFragment
import fieldagent.libraries.uicomponents.showLoading
import fieldagent.libraries.utilities.hideKeyboard
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer
import net.brivovex.core.helpers.SupportHelper

class ProfileQuestionFragment : BaseBottomSheetFragment(),
    OnProfileQuestionViewAnswerUpdatedListener {

    /**
     * Scoped to the activity, so each question screen in the flow reads the same question list,
     * progress and next-question state.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    private val args by navArgs<ProfileQuestionFragmentArgs>()
    private val questionId get() = args.questionId
    private val shouldShowBackButton get() = args.shouldShowBackButton

    /**
     * Stays null until the question view reports an answer; while null, forward and back navigate
     * without saving anything.
     */
    private var unsavedAnswer: String? = null
    /**
     * Set by onBackButtonPressed before a submission so the result observer navigates up instead
     * of forward; the observer resets it.
     */
    private var backButtonPressed = false

    /**
     * Re-queried from the view model on every access rather than cached.
     */
    val initialAnswer: String get() = viewModel.getProfileQuestionInitialAnswer(questionId)
    /**
     * Null when no valid answer's value equals the initial answer, for example when nothing has
     * been answered yet.
     */
    val initialValidAnswer: ProfileQuestionValidAnswer?
        get() = validAnswers.find { it.value == initialAnswer }
    val validAnswers: List<ProfileQuestionValidAnswer>
        get() = viewModel.getProfileQuestionValidAnswers(questionId)
    val isRequired get() = viewModel.isProfileQuestionRequired(questionId)

    // This is a hack: question ids are mapped to onboarding fields here.
    val onboardingFieldName get() = when (questionId) {
        // Only ids 1 and 64 map to a field; any other id gives null, which makes the result
        // observer skip analytics.
        1L -> OnboardingFieldName.Gender
        64L -> OnboardingFieldName.Birthdate
        else -> null // intentionally don't track
    }

    /**
     * Applied through setExpandedOffset only when the progress indicator is shown.
     */
    private val bottomSheetExpandedOffset = 100

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeTheme(ThemeManager.Theme.Light)
        activity?.title = ""

        // With enabledByDefault true, the button is enabled for both required and optional
        // questions: a required question with no selected answer gives false || true.
        configureForwardButton(baseBinding.forwardButton, true)

        // Shows the loading overlay for as long as the view model reports a save in progress.
        viewModel.isSubmittingAnswer.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(
                    getString(R.string.faprofile_submitting),
                    baseBinding.progressBarContainer
                )
            } else {
                hideLoading(baseBinding.progressBarContainer)
            }
        }
        // Null results are ignored; onAnswerSubmittedResultHandled tells the view model this
        // result has been consumed.
        viewModel.answerSubmittedResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                onboardingFieldName?.let { OnboardingAnalytics.profileQuestionResult(result.successful, it, questionId) }

                // On the back path the screen navigates up whether or not the save succeeded.
                if (backButtonPressed) {
                    backButtonPressed = false
                    findNavController().navigateUp()
                } else {
                    // On the forward path the button is re-enabled, and a failed save keeps the
                    // user on this question.
                    baseBinding.forwardButton.isEnabled = true
                    if (result.successful) {
                        goToNextQuestionOrDismiss()
                    }
                }

                viewModel.onAnswerSubmittedResultHandled()
            }
        }
        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            alert?.let {
                // The dialog cannot be cancelled, and its close button has no listener, so it only
                // dismisses.
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                ).apply {
                    setTitle(alert.title)
                    setCancelable(false)
                    setMessage(alert.message)
                    setPositiveButton(getString(R.string.faprofile_close), null)
                }.create().show()

                viewModel.onAlertShown()
            }
        }
        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            message?.let {
                // Anchoring to the bottom sheet places the snackbar above the sheet instead of
                // under it.
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).apply {
                    anchorView = baseBinding.bottomSheet.root
                    show()
                }

                viewModel.onSnackbarShown()
            }
        }

        // When the root has not been laid out or has a layout pending, setup waits for the first
        // layout pass. The listener removes itself so it runs only once.
        if (!ViewCompat.isLaidOut(requireView()) || requireView().isLayoutRequested) {
            requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    createQuestionView()
                    configureLayout()
                }
            })
        } else {
            createQuestionView()
            configureLayout()
        }
    }

    /**
     * The next question opens in a new instance with the back button hidden. When there is none,
     * popping faprofile_nav_graph inclusively leaves the whole profile flow.
     */
    private fun goToNextQuestionOrDismiss() {
        viewModel.getNextProfileQuestionId()?.let { nextQuestionId ->
            findNavController().navigate(
                ProfileQuestionFragmentDirections.actionShowProfileQuestion(
                    nextQuestionId,
                    shouldShowBackButton = false
                )
            )
        } ?: run {
            findNavController().popBackStack(R.id.faprofile_nav_graph, true)
        }
    }

    /**
     * Submits only a changed answer. An unchanged answer, or none, moves on at once.
     */
    override fun onForwardButtonClicked() {
        unsavedAnswer?.let { answer ->
            if (answer != initialAnswer) {
                submitAnswer(answer, onboardingFieldName)
            } else {
                goToNextQuestionOrDismiss()
            }
        } ?: goToNextQuestionOrDismiss()
    }

    /**
     * The questionId parameter is ignored because each fragment holds a single question.
     */
    override fun onQuestionViewAnswerUpdated(questionId: Long, answer: String) {
        unsavedAnswer = answer
    }

    override fun onSnackBarError(message: String) {
        viewModel.showSnackbar(message)
    }

    /**
     * attachToRoot is false, so the caller adds the returned view itself.
     */
    override fun inflateListItem(viewIdToInflate: Int, parentToAttachTo: ViewGroup): View {
        return layoutInflater.inflate(viewIdToInflate, parentToAttachTo, false)
    }

    /**
     * When the view model has no question for this id, nothing is built and the container is left
     * as it was.
     */
    private fun createQuestionView() {
        viewModel.getProfileQuestion(questionId)?.let { question ->
            val config = ProfileQuestionViewConfig(
                questionId = question.questionId,
                questionText = question.question,
                required = question.isRequired,
                existingAnswer = question.existingAnswer,
                type = ProfileQuestionType.get(question),
                choices = validAnswers.map { ProfileChoice(it.label, it.value, question.existingAnswer.contains(it.value)) },
                isEnabled = !question.isDisabled
            )
            // Passing this as the listener routes answer updates, snackbar errors and list-item
            // inflation back into this fragment.
            val questionView =
                ProfileQuestionViewFactory.create(requireContext(), config, this)

            // Clearing first means a repeated call replaces the question view instead of stacking
            // a second one.
            bottomSheetBinding.contentContainer.run {
                removeAllViews()
                addView(questionView)
            }

            // A disabled question is still shown, with its view built as not enabled, and an alert
            // offers contact with support.
            if (question.isDisabled) {
                showQuestionDisabledAlert()
            }
        }
    }

    private fun configureProgress() {
        // Progress appears only in the forward flow. It shows completed/total, for example "3/10",
        // beside the percentage bar.
        if (!shouldShowBackButton) {
            setExpandedOffset(bottomSheetExpandedOffset)
            baseBinding.profileProgressBar.run {
                circularProgressBarParent.visibility = View.VISIBLE

                // Show overall profile completeness
                val profileProgress = viewModel.getProfileProgress()
                circularProgressBar.progress = profileProgress.getPercentage()
                percentageLabel.text = "${profileProgress.completed}/${profileProgress.total}"
            }
        }
    }

    private fun configureBackground() {
        // Ids 1, 64 and 2 collapse the sheet over a themed background. Only the default branch
        // removes the keyboard listener and expands the sheet.
        val background = if (questionId == 1L) {
            collapseBottomSheet()
            R.drawable.faprofile_gender_background
        } else if (questionId == 64L || questionId == 2L) {
            collapseBottomSheet()

            R.drawable.faprofile_birthday_background
        } else {
            removeKeyboardListener()

            expandBottomSheet()
            R.drawable.faprofile_default_background
        }
        setBackgroundImage(background)
    }

    private fun showQuestionDisabledAlert() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        ).apply {
            setTitle(R.string.faprofile_oops)
            setMessage(R.string.faprofile_maximum_edits_warning)
            setPositiveButton(R.string.faprofile_contact_support) { _, _ -> SupportHelper.contactSupport(requireContext()) }
            setNegativeButton(R.string.faprofile_cancel, null)
        }.show()
    }

    /**
     * In back-button mode the forward button is hidden, and both the system back press and the
     * toolbar arrow go to onBackButtonPressed. Binding the callback to viewLifecycleOwner removes
     * it when the view is destroyed.
     */
    private fun configureBackAndForwardNavigation() {
        val toolbar = baseBinding.toolbar.lightToolbar

        if (shouldShowBackButton) {
            toolbar.visibility = View.VISIBLE
            baseBinding.forwardButton.visibility = View.GONE
            val onBackPressedCallback: OnBackPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackButtonPressed()
                    }
                }

            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
            toolbar.setNavigationOnClickListener {
                onBackButtonPressed()
            }
        } else {
            toolbar.visibility = View.GONE
            disableBackButton(toolbar)
            baseBinding.forwardButton.visibility = View.VISIBLE
        }
    }

    /**
     * The flag must be set before submitAnswer so the asynchronous result takes the navigate-up
     * branch.
     */
    private fun onBackButtonPressed() {
        backButtonPressed = true
        hideKeyboard()

        unsavedAnswer?.let { answer ->
            if (answer != initialAnswer) {
                submitAnswer(answer, onboardingFieldName)
            } else {
                findNavController().navigateUp()
            }
        } ?: findNavController().navigateUp()
    }

    /**
     * Runs after layout. Navigation setup comes last, so it can hide the forward button that
     * onViewCreated made visible.
     */
    private fun configureLayout() {
        configureProgress()
        configureBackground()
        configureBackAndForwardNavigation()
    }

    /**
     * Optional questions always enable the button. Required questions enable it only when
     * the initial valid answer is selected or when enabled by default.
     */
    fun configureForwardButton(forwardButton: ImageButton, enabledByDefault: Boolean = false) {
        // Visibility is set here unconditionally; configureBackAndForwardNavigation may later hide
        // the button in back-button mode.
        forwardButton.visibility = View.VISIBLE
        if (isRequired) {
            forwardButton.isEnabled = initialValidAnswer?.isSelected == true || enabledByDefault
        } else {
            forwardButton.isEnabled = true
        }
    }

    fun submitAnswer(answer: String, onboardingFieldName: OnboardingFieldName?) {
        // The outcome arrives through the isSubmittingAnswer and answerSubmittedResult observers
        // set up in onViewCreated.
        viewModel.saveProfileAnswer(questionId, answer)
    }

}
