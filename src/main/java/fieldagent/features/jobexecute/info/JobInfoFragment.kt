/*
 * Shows the info screen for the job being executed, reading the job and question state from a view
 * model shared with the activity. Once the view exists it wires the map, details and cancel
 * actions, fills the question list from the table of contents, and shows snackbar messages and
 * cancel progress from observed view model data. A handler loop refreshes the reservation elapsed
 * time every second, but only while the view lifecycle is resumed. The binding lives only between
 * onCreateView and onDestroyView, so every view access must fall inside that window.
 */
package fieldagent.features.jobexecute.info

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentJobInfoBinding
import fieldagent.features.jobexecute.shared.getGoogleMapIntent
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import kotlinx.coroutines.launch
import net.brivovex.core.business.getJobInfoViewConfig

public class JobInfoFragment : DefaultFragment() {

    private var _binding: FajobexecuteFragmentJobInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the timer loop depends on
     * being stopped on pause, before the view is destroyed.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the job and the current question position are shared with the
     * other job execute screens.
     */
    private val viewModel: JobExecuteViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding setup
        _binding = FajobexecuteFragmentJobInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    // Refreshes the elapsed reservation time periodically
    private val delay = 1000L; //1 second after
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment, so
     * the ticks run on that thread.
     */
    private val handler = Handler()
    /**
     * Re-posts itself after each run, so once posted it repeats every 1000 ms until
     * removeCallbacks stops it.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            updateTimeAllowed()
            handler.postDelayed(this, delay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.infoToolbar.root)

        val job = viewModel.job
        if (job != null) {

            binding.apply {
                // Opens the job location in an external maps app; if no app can handle the intent,
                // it falls back to the in-app map screen.
                jobInfoView.setListener {

                    try {
                        val intent = job.getGoogleMapIntent()
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        findNavController().navigate(
                            JobInfoFragmentDirections.showJobInfoMap()
                        )
                    }
                }
                viewDetailsButton.setOnClickListener {
                    findNavController().navigate(
                        JobInfoFragmentDirections.showJobInfoDetails(job.jobDetailInstructionsHTML)
                    )
                }

                // The label and the question list are shown only when the job allows answers to be
                // changed.
                taskAgendaLabel.safelyUpdateVisibility(job.allowedToChangeAnswers)
                questionRecyclerView.safelyUpdateVisibility(job.allowedToChangeAnswers)
                cancelJobButton.setOnClickListener {
                    attemptCancelJob()
                }
            }
        }

        // Runs on the view lifecycle scope, so it is cancelled when the view is destroyed; it
        // reads the job again and does nothing if it is null.
        viewLifecycleOwner.lifecycleScope.launch {
            val job = viewModel.job ?: return@launch
            binding.jobInfoView.setConfig(
                job.getJobInfoViewConfig(FeatureFlag.JOB_TRAITS.isEnabled())
            )

            val linearLayoutManager = LinearLayoutManager(context)
            // The adapter starts empty and gets its rows from the tableOfContents observer below.
            val questionAdapter = QuestionAdapter(
                questions = emptyList(),
                mergeFieldsEnabled = FeatureFlag.MERGE_FIELDS.isEnabled(),
                listener = {
                    val question = viewModel.getQuestion(it) ?: return@QuestionAdapter

                    if (!question.excludedBySkipLogic && !question.wouldBeJumpedOver()) {
                        // Only a question that skip logic neither excluded nor would jump over is
                        // opened; navigating up then returns to the question flow with that
                        // question selected.
                        viewModel.goToQuestion(it)
                        findNavController().navigateUp()
                    } else {
                        // When both flags are true, the exclusion warning wins over the
                        // potential-skip warning.
                        if (question.excludedBySkipLogic) {
                            // This question was excluded by skip logic
                            disabledTOCQuestionWarning()
                        } else {
                            // This question may be jumped over by skip logic
                            potentiallySkippedQuestionWarning()
                        }
                    }

                }
            )
            binding.questionRecyclerView.apply {
                layoutManager = linearLayoutManager
                adapter = questionAdapter
            }

            viewModel.tableOfContents.observe(viewLifecycleOwner) {
                // A null table of contents empties the list, and the whole list is redrawn on each
                // change.
                questionAdapter.questions = it.orEmpty()
                questionAdapter.notifyDataSetChanged()

            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { event ->
            event?.let {
                Snackbar.make(requireView(), event, Snackbar.LENGTH_LONG).show()
                // Reports the event as shown back to the view model after displaying it.
                viewModel.onSnackbarShown()
            }
        }

        viewModel.isCancellingJob.observe(viewLifecycleOwner) { isCancellingJob ->
            if (isCancellingJob) {
                binding.progressBarContainer.setProgressLabelText(
                    getString(R.string.fajobexecute_cancelling_job)
                )
                binding.progressBarContainer.show()
            } else {
                binding.progressBarContainer.hide()
            }
        }


        // Starts the ticks one delay after each resume and removes them on each pause, so no tick
        // touches the binding once the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        handler.postDelayed(runnable, delay);
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        handler.removeCallbacks(runnable)
                    }
                    else -> {}
                }

            }

        )

        // Shows the elapsed time right away, without waiting for the first tick.
        updateTimeAllowed()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun disabledTOCQuestionWarning() {
        Snackbar.make(
            requireView(), R.string.fajobexecute_question_locked_due_to_response,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun potentiallySkippedQuestionWarning() {
        Snackbar.make(
            requireView(), R.string.fajobexecute_question_locked_due_to_potential_skip,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back. "No" sits on the
     * positive button and only closes the dialog, while "Yes" on the negative button cancels the
     * job. The screen leaves job execute only when the cancel callback reports true.
     */
    private fun attemptCancelJob() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(R.string.fajobexecute_are_you_sure)
            .setCancelable(false)
            .setMessage(R.string.fajobexecute_are_you_sure_you_want_to_cancel)
            .setPositiveButton(R.string.facore_no, null)
            .setNegativeButton(R.string.facore_yes) { _, _ ->
                viewModel.cancelJob("canceled via info screen") { cancelled ->
                    if (cancelled) {
                        navigateOutOfJobExecute()
                    }
                }
            }
            .show()
    }

    /**
     * Popping inclusively also removes the job execute destination, so control returns to whatever
     * screen was below it.
     */
    internal fun navigateOutOfJobExecute() {
        // Inclusive pops back all the way to JobExecute launch
        findNavController().popBackStack(R.id.fajobexecute_job_execute_fragment, true)
    }

    /**
     * Does nothing when the view model has no job.
     */
    private fun updateTimeAllowed() {
        val job = viewModel.job
        if (job != null) {
            binding.jobInfoView.apply {
                updateTimeAllowed(job.reservationElapsedTime)
            }
        }
    }
}
