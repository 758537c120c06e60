/*
 * Runs a job's questions one page at a time in a ViewPager2, with an activity-scoped
 * JobExecuteViewModel deciding which page is current. onViewCreated hands the nav args and
 * location to the view model, builds the pager from its parent questions, then observes its
 * LiveData to drive the pager position, toolbar title, dialogs, snackbars, button states and
 * submission progress. Button taps only forward to the view model, and the screen reacts once the
 * matching LiveData changes. One-shot events such as errors, snackbars, advancing, confirmation
 * and brief creation are acknowledged back to the view model right after they are handled, so a
 * replayed value is not acted on twice.
 */
package fieldagent.features.jobexecute

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentJobExecuteBinding
import fieldagent.features.jobexecute.v2.QuestionFragmentFactory
import fieldagent.libraries.uicomponents.ActivityRequestCode
import fieldagent.libraries.uicomponents.ActivityResultCode
import fieldagent.libraries.uicomponents.DefaultLocationFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.disableInteraction
import fieldagent.libraries.uicomponents.enableInteraction

import net.brivovex.core.business.helpers.QuestionValidationError
import net.brivovex.core.business.models.v2.JobInfoRequest

/**
 * setHasOptionsMenu, onCreateOptionsMenu, onOptionsItemSelected and onActivityResult are
 * deprecated fragment APIs, so the warning is suppressed for the class.
 */
@Suppress("OVERRIDE_DEPRECATION")
class JobExecuteFragment : DefaultLocationFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FajobexecuteFragmentJobExecuteBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the job state outlives this fragment's view and is shared with
     * other fragments in the same activity.
     */
    private val viewModel: JobExecuteViewModel by activityViewModels()
    private val args: JobExecuteFragmentArgs by navArgs()
    override var automaticallyStartLocationUpdates = true

    /**
     * Keys pages by question id rather than position, so FragmentStateAdapter can keep or restore
     * each question's fragment across list changes.
     */
    class JobExecutePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        questions: List<JobInfoRequest>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * After replacing this list, a notify call is still needed for the pager to rebuild its
         * pages.
         */
        var currentQuestions: List<JobInfoRequest> = questions

        override fun getItemCount(): Int {
            return currentQuestions.size
        }

        override fun createFragment(position: Int): Fragment {
            val request = currentQuestions[position]
            return QuestionFragmentFactory.create(request, request.sortOrder)
        }

        override fun getItemId(position: Int): Long {
            return currentQuestions[position].id
        }

        override fun containsItem(itemId: Long): Boolean {
            // Must agree with getItemId so pages whose question left the list are dropped. For
            // example, with ids [10, 12], itemId 11 returns false and that fragment is removed.
            return currentQuestions.map { question -> question.id }.contains(itemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks further down are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteFragmentJobExecuteBinding.inflate(inflater, container, false)
        // Return the LinearLayout from the layout to show the content view of the job
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.jobExecuteToolbar.root

        toolbar.elevation = 0f
        ThemeManager.changeTheme(
            activity,
            ThemeManager.Theme.Light,
            toolbar
        )

        // The adapter below reads viewModel.parentQuestions after this call, so it sees the list
        // as it stands once the job is set.
        viewModel.setJob(
            args.internalJobId,
            args.jobTargetId,
            currentLocation,
            args.briefId
        )
        // Swiping is off, so the page only changes through the view model's navigation logic.
        binding.fragmentContainer.isUserInputEnabled = false
        // Both start hidden, and the observers below reveal them when the state calls for it.
        binding.completeBriefCheckMark.visibility = View.GONE
        binding.creatingBriefcaseSpinner.visibility = View.GONE

        val adapter =
            JobExecutePagerAdapter(childFragmentManager, lifecycle, viewModel.parentQuestions)
        binding.fragmentContainer.adapter = adapter

        // LiveData replays its last value to a new observer, for example after rotation.
        // Acknowledging the error clears it so the dialog is not shown again.
        viewModel.questionValidationError.observe(viewLifecycleOwner) {
            if (it != null) {
                showValidationErrorAlert(it)
                viewModel.questionValidationErrorShown()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                Snackbar
                    .make(requireView(), message, Snackbar.LENGTH_LONG)
                    .show()
                viewModel.onSnackbarShown()
            }
        }

        viewModel.currentQuestionLabel.observe(viewLifecycleOwner) {
            toolbar.setTitle(it)
        }

        // The page at the new position is rebound first, and a negative position leaves the pager
        // where it is.
        viewModel.currentQuestionPosition.observe(viewLifecycleOwner) { position ->
            adapter.notifyItemChanged(position)
            // The pager follows the stack, steps back and jumps included.
            if (position >= 0) binding.fragmentContainer.currentItem = position
        }

        // The pager can only move once the view has been laid out
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // Moving the pager before layout has no visible effect, so this observer is only
            // attached once the view has been measured.
            viewModel.shouldAdvanceToNextQuestion.observe(viewLifecycleOwner) { shouldAdvance ->
                if (shouldAdvance) {
                    // Advances from the pager's own current item, so page 3 moves to 4. The
                    // acknowledgement resets the flag so the same value cannot advance twice.
                    binding.fragmentContainer.currentItem = binding.fragmentContainer.currentItem + 1
                    viewModel.onReadyToAdvanceToNextQuestion()
                }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first layout pass, so the observer is registered once rather
                    // than on every later layout change.
                    view.removeOnLayoutChangeListener(this)
                    viewModel.shouldAdvanceToNextQuestion.observe(viewLifecycleOwner) { shouldAdvance ->
                        if (shouldAdvance) {
                            binding.fragmentContainer.currentItem = binding.fragmentContainer.currentItem + 1
                            viewModel.onReadyToAdvanceToNextQuestion()
                        }
                    }
                }
            })
        }

        // A single flag sets both screen-wide interaction and the two navigation buttons, then
        // picks which forward control to show.
        viewModel.navigationButtonsEnabled.observe(viewLifecycleOwner) {
            if (it) enableInteraction()
            else disableInteraction()

            binding.previousQuestionButton.isEnabled = it
            binding.nextQuestionButton.isEnabled = it

            // Not the last brief question shows the next button and hides the check mark. The last
            // one swaps them, so submitting becomes the only way forward.
            if (viewModel.isLastBriefQuestion().not()) {
                disableFinalBriefQuestionButtons()
            } else {
                enableFinalBriefQuestionButtons()
            }
        }

        viewModel.previousQuestionButtonVisible.observe(viewLifecycleOwner) {
            binding.previousQuestionButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.shouldShowConfirmSubmissionScreen.observe(viewLifecycleOwner) {
            if (it) {
                showConfirmSubmissionFragment()
                viewModel.onConfirmSubmissionScreenShown()
            }
        }

        // While the brief is being created, input is blocked and the spinner shows a submitting
        // label. When it finishes, both are reverted.
        viewModel.isCreatingBrief.observe(viewLifecycleOwner) {
            if (it) {
                disableInteraction()
                binding.creatingBriefcaseSpinner.visibility = View.VISIBLE
                binding.creatingBriefcaseSpinner.setProgressLabelText(
                    getString(R.string.fajobexecute_submitting)
                )
            } else {
                enableInteraction()
                binding.creatingBriefcaseSpinner.visibility = View.GONE
            }
        }

        viewModel.briefSuccessfullyCreated.observe(viewLifecycleOwner) {
            if (it) {
                // Acknowledged before navigating away so a replayed true cannot pop twice.
                viewModel.onBriefSuccessfullyCreated()

                // Inclusive pop removes this screen too, returning to whatever was below it.
                findNavController().popBackStack(
                    R.id.fajobexecute_job_execute_fragment, true
                )
            }
        }

        binding.previousQuestionButton.setOnClickListener { stepBackToPreviousQuestion() }
        binding.nextQuestionButton.setOnClickListener { advanceToNextQuestion(false) }
        binding.disabledQuestionOverlay.setOnClickListener { disabledQuestionWarning() }
        binding.completeBriefCheckMark.setOnClickListener { submitBrief() }
    }

    private fun enableFinalBriefQuestionButtons() {
        // The visibility guard makes repeated calls harmless. The next button is also disabled so
        // the hidden control cannot fire.
        if (binding.nextQuestionButton.visibility != View.GONE) {
            binding.nextQuestionButton.isEnabled = false
            binding.nextQuestionButton.visibility = View.GONE
            binding.completeBriefCheckMark.visibility = View.VISIBLE
        }
    }

    private fun disableFinalBriefQuestionButtons() {
        // This restores visibility only, and enabled state comes from the observer that calls it.
        if (binding.nextQuestionButton.visibility != View.VISIBLE) {
            binding.nextQuestionButton.visibility = View.VISIBLE
            binding.completeBriefCheckMark.visibility = View.GONE
        }
    }

    private fun submitBrief() {
        viewModel.createBriefing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not hold a destroyed view past the view's
        // lifetime.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Brief jobs get no menu, so the table of contents is only offered for other jobs.
        if (viewModel.isBriefJob().not()) {
            inflater.inflate(R.menu.fajobexecute_menu_job_execute, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.tableOfContentsItem) {
            findNavController().navigate(
                JobExecuteFragmentDirections.actionShowJobInfo()
            )
            return true
        }
        // Use the default selection behaviour defined in the superclass
        return super.onOptionsItemSelected(item)
    }

    private fun stepBackToPreviousQuestion() {
        viewModel.stepBackToPreviousQuestion()
    }

    private fun advanceToNextQuestion(ignoreWarnings: Boolean) {
        viewModel.attemptAdvanceToNextQuestion(ignoreWarnings)
    }

    override fun onLocationUpdated(location: Location) {
        // The view model holds the latest fix rather than this fragment, so it survives view
        // recreation.
        viewModel.currentLocation = location
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityRequestCode.ConfirmSubmission.requestCode) {
            if (resultCode == ActivityResultCode.JUMP_TO_INFO_REQUEST.resultCode && data != null) {
                // A missing extra falls back to id 0.
                viewModel.goToQuestion(data.getLongExtra("jobInfoRequestId", 0))
            } else if (
                resultCode == ActivityResultCode.JobSubmissionSuccessful.resultCode ||
                resultCode == ActivityResultCode.JobSubmissionFailed.resultCode
            ) {
                // Success and failure both leave this screen the same way.
                findNavController().navigateUp()
            } else if (resultCode == ActivityResultCode.UserAuthenticationFailed.resultCode) {
            }
        } else {
            // Results for any other request code go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showConfirmSubmissionFragment() {
        val directions = JobExecuteFragmentDirections.actionShowConfirmSubmission()
        // Navigates to the confirmation screen. The shouldShowConfirmSubmissionScreen observer
        // reaches this when its flag turns true.
        NavHostFragment.findNavController(this).navigate(directions)
    }

    private fun disabledQuestionWarning() {
        // Shown when the overlay covering a locked question is tapped.
        Snackbar.make(
            requireView(), R.string.fajobexecute_locked_question_warning, Snackbar.LENGTH_LONG
        )
            .show()
    }

    private fun showValidationErrorAlert(questionValidationError: QuestionValidationError) {
        // The dialog cannot be cancelled, so the user must pick a button. The positive button has
        // no listener and only dismisses, leaving the user on the question.
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setCancelable(false)
            .setTitle(questionValidationError.title)
            .setMessage(questionValidationError.message)
            .setPositiveButton(questionValidationError.cancelButtonTitle, null)

        // The second button appears only when the error supplies a title for it. It retries the
        // advance with ignoreWarnings true, so the view model can let the user past this error.
        if (questionValidationError.nextButtonTitle != null) {
            builder.setNegativeButton(questionValidationError.nextButtonTitle) { _, _ ->
                advanceToNextQuestion(true)
            }
        }

        builder.show()
    }
}
