/*
 * Shows a review list of a job's info requests before submission and lets the user submit, held in
 * the activity-scoped JobExecuteViewModel shared with the other job screens. Once a job exists,
 * onViewCreated fills the list and wires the complete button, which either submits or opens a
 * dialog of unanswered required questions. It also shows the view model's alert and snackbar
 * messages. Row taps and dialog choices record a question in the view model and navigate up,
 * submitting opens the completed screen, and back or a missing job pops the job flow.
 */
package fieldagent.features.jobexecute.submit

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentConfirmSubmissionBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import kotlinx.coroutines.launch
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.models.v2.JobInfoRequest
import net.brivovex.core.DeviceFingerprint

class ConfirmSubmissionFragment : DefaultFragment(), UnansweredQuestionsDialog.UnansweredQuestionsDialogListener {
  private val viewModel: JobExecuteViewModel by activityViewModels()
  private var _binding: FajobexecuteFragmentConfirmSubmissionBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
   * the view's lifetime.
   */
  private val binding get() = _binding!!
  /**
   * Stays null until the coroutine below finds a job; the listeners that use it with !! are set
   * only after it is assigned.
   */
  var confirmListAdapter: ConfirmSubmissionListAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FajobexecuteFragmentConfirmSubmissionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    DeviceFingerprint.refresh()

    binding.confirmToolbar.root.apply {
      elevation = 0f
      setTitle(R.string.fajobexecute_review)
      ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, this)
      setNavigationOnClickListener { onBackButtonPressed() }
    }

    // Tied to viewLifecycleOwner, so the callback is removed with the view; system back and the
    // toolbar arrow share the same onBackButtonPressed logic.
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() = onBackButtonPressed()
    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    viewLifecycleOwner.lifecycleScope.launch {
      // With no job the list stays empty, and onResume navigates away.
      val job = viewModel.job ?: return@launch

      // List footer that adds bottom padding.
      val footerView = View(context)
      footerView.layoutParams = AbsListView.LayoutParams(
        AbsListView.LayoutParams.MATCH_PARENT,
        resources.getDimensionPixelSize(R.dimen.fajobexecute_question_bottom_padding)
      )

      confirmListAdapter = ConfirmSubmissionListAdapter(
        context,
        R.layout.fajobexecute_list_item_confirm_text,
        FeatureFlag.MERGE_FIELDS.isEnabled()
      ).apply {
        // Rows respond to taps only when the job still allows answers to change.
        isClickEnabled = job.isAllowedToChangeAnswers()
      }

      // Set list item click listener to go to question.
      binding.confirmListView.setOnItemClickListener { _, _, position, _ ->
        confirmListAdapter!!.getJobInfoRequest(position)?.let {
          jumpToInfoRequest(it, "confirm_view")
        }
      }

      // Add the padding footer and the list items.
      binding.confirmListView.addFooterView(footerView)
      binding.confirmListView.adapter = confirmListAdapter

      // Pause Glide requests while the list is being dragged.
      binding.confirmListView.setOnScrollListener(object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
          // dragging is true only while the finger moves the list. When the state changes to fling
          // or idle, paused image requests are resumed here.
          confirmListAdapter!!.dragging = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
          if (confirmListAdapter!!.mGlide.isPaused && !confirmListAdapter!!.dragging) {
            confirmListAdapter!!.mGlide.resumeRequests()
          }
        }

        override fun onScroll(
          view: AbsListView,
          firstVisibleItem: Int,
          visibleItemCount: Int,
          totalItemCount: Int
        ) {
          // onScroll fires repeatedly during scrolling, so requests are paused again on every call
          // while a touch drag lasts.
          if (confirmListAdapter!!.dragging) {
            confirmListAdapter!!.mGlide.pauseRequests()
          }
        }
      })
      // Items are supplied last, after the footer and adapter are attached to the list view.
      confirmListAdapter!!.setJobInfoRequests(job.infoRequestsForConfirmation)
    }

    // The button, alert and snackbar hooks exist only if the job was present when the view was
    // created.
    viewModel.job?.let { job ->
      binding.completeButton.setOnClickListener {
        val unansweredQuestions = job.unansweredRequiredInfoRequests
        // Submits directly if any condition holds. For example, a non-repeatable, editable,
        // not-ready job with two unanswered required questions fails every check and gets the
        // dialog instead.
        if (job.repeatable
          || !job.isAllowedToChangeAnswers()
          || unansweredQuestions.isEmpty()
          || job.isReadyToSubmit()
        ) {
          submitResults()
        } else {
          showUnansweredQuestionsAlert(unansweredQuestions)
        }
      }

      viewModel.alert.observe(viewLifecycleOwner) { alert ->
        alert?.let {
          AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
          )
            .setTitle(it.title)
            .setMessage(it.message)
            .setCancelable(false)
            .setPositiveButton(R.string.fajobexecute_close, null)
            .create()
            .show()
          // Called right after showing, and null values are skipped, so each emitted alert is
          // shown once by this observer.
          viewModel.onAlertShown()
        }
      }

      viewModel.snackbar.observe(viewLifecycleOwner) { message ->
        message?.let {
          Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
          viewModel.onSnackbarShown()
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    // Covers a job that is missing when the screen resumes: the event is logged and the job flow
    // is left.
    if (viewModel.job == null) {
      FieldAgentEventLogger.logOnResumeMissingJob("confirm_submission", null)
      goToMyJobs()
    }
  }

  private fun onBackButtonPressed() {
    // A missing job or one already ready to submit cannot go back to editing, so back leaves the
    // flow; otherwise it returns to the previous destination.
    if (viewModel.job == null || viewModel.job?.isReadyToSubmit() == true) {
      goToMyJobs()
    } else {
      findNavController().navigateUp()
    }
  }

  private fun submitResults() {
    viewModel.job?.let { job ->
      FieldAgentEventLogger.logUserStartedSubmission(job, ANALYTICS_ORIGIN_CONFIRM_SUBMISSION)
      // Navigation to the completed screen follows straight after submitJob is called, without
      // waiting on its result here.
      viewModel.submitJob()
      showSubmissionStarted()
    }
  }

  private fun showUnansweredQuestionsAlert(unansweredQuestions: List<JobInfoRequest>) {
    FieldAgentEventLogger.logUserAttemptedToStartSubmissionWithUnansweredQuestions(viewModel.job)
    val arrayAdapter = UnansweredQuestionsArrayAdapter(
      requireContext(),
      R.layout.fajobexecute_list_item_unanswered_question
    )
    arrayAdapter.addAll(unansweredQuestions)
    val unansweredQuestionsDialog = UnansweredQuestionsDialog(
      requireContext(),
      this,
      arrayAdapter
    )
    unansweredQuestionsDialog.show()
  }

  private fun goToMyJobs() {
    // inclusive = true also removes the job execute fragment itself, not only the screens above
    // it.
    findNavController().popBackStack(R.id.fajobexecute_job_execute_fragment, true)
  }

  private fun showSubmissionStarted() {
    val navController = findNavController()
    val currentDestination = navController.currentDestination
    // Navigates only when the completed screen is not already the current destination, so repeated
    // submits do not stack it twice.
    if (currentDestination == null || currentDestination.id != R.id.fajobexecute_submission_completed_fragment
    ) {
      val action = ConfirmSubmissionFragmentDirections.actionShowSubmissionCompleted()
      navController.navigate(action)
    }
  }

  private fun jumpToInfoRequest(jobInfoRequest: JobInfoRequest, eventTrackingOrigin: String) {
    viewModel.job?.let { job ->
      if (job.isReadyToSubmit()) {
        Snackbar.make(requireView(), R.string.fajobexecute_unable_to_edit, Snackbar.LENGTH_LONG)
          .show()
      } else {
        FieldAgentEventLogger.logUserNavigatedToInfoRequest(
          job,
          jobInfoRequest,
          eventTrackingOrigin
        )
        // The question id is stored in the shared view model before navigating up, so the
        // destination that comes back into view can read it.
        viewModel.goToQuestion(jobInfoRequest.id)
        findNavController().navigateUp()
      }
    }
  }

  /**
   * Dialog callback that submits without the unanswered-question check done by the complete
   * button.
   */
  override fun submitAnyway() = submitResults()

  override fun goToQuestion(infoRequest: JobInfoRequest, eventTrackingOrigin: String) {
    jumpToInfoRequest(infoRequest, eventTrackingOrigin)
  }

  companion object {
    /**
     * Origin passed to the submission log; row taps log the origin "confirm_view" instead.
     */
    private const val ANALYTICS_ORIGIN_CONFIRM_SUBMISSION = "confirm_submission"
  }
}
