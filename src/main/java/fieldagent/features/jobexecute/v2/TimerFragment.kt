/*
 * Shows a start-timer or end-timer question and records the current time as its answer when the
 * trigger button is pressed. onViewCreated loads the question through the activity-shared
 * JobExecuteViewModel, fills the question and explain layouts, and wires the button by the
 * question's info request type. getTimerDates reads the start and end from this question's
 * response and from its linked question's response; both button handlers and startTimerUpdates
 * depend on it. While a start exists without an end, a java.util.Timer ticks TimerViewModel every
 * 500 ms. Ticking stops on pause and restarts on resume, and elapsedTimeString is copied into the
 * timer text view.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.TimerViewModel
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentQuestionTimerBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import io.objectbox.Box
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.JobInfoRequest.InfoRequestType
import net.brivovex.core.business.models.v2.JobInfoRequestResponse

class TimerFragment : DefaultFragment() {
    private var _binding: FajobexecuteFragmentQuestionTimerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: JobExecuteViewModel by activityViewModels()
    private val timerViewModel: TimerViewModel by viewModels()

    private val questionId: Long
        get() {
            // A missing argument or missing bundle both yield 0.
            return arguments?.getLong("question_id", 0) ?: 0
        }

    /**
     * Non-null only while ticking; startTimerUpdates checks for null so that a second Timer is
     * never scheduled alongside the first.
     */
    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FajobexecuteFragmentQuestionTimerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is tied to the view lifecycle and is cancelled with the view. If no
        // question is found, the layouts stay empty and the button gets no click listener.
        viewLifecycleOwner.lifecycleScope.launch {
            val question = viewModel.getQuestion(questionId) ?: return@launch
            binding.questionLayout.setConfig(getQuestionConfig(question, FeatureFlag.MERGE_FIELDS.isEnabled()))
            binding.explainLayout.setConfig(getExplainConfig(question))

            // Every type other than END_TIMER, including non-timer types, gets the start-button
            // behaviour.
            if (question.getInfoRequestType() == InfoRequestType.END_TIMER) {
                this@TimerFragment.setEndTimerButton()
            } else {
                this@TimerFragment.setStartTimerButton()
            }
        }

        timerViewModel.elapsedTimeString.observe(viewLifecycleOwner) { timerText ->
            binding.questionTimerTextView.text = timerText
        }

        // ON_RESUME also fires when the view first reaches the resumed state, so that is where
        // ticking first starts.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    stopTimerUpdates()
                }

                Lifecycle.Event.ON_RESUME -> {
                    startTimerUpdates()
                }

                else -> {}
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    private fun startTimer(
        jobInfoRequestResponseBox: Box<JobInfoRequestResponse> =
            ObjectBox.get().boxFor(JobInfoRequestResponse::class.java),
    ) {
        // Drop the linked question's answer so a restarted timer has no end date
        viewModel.getQuestion(questionId)?.linkedJobInfoRequest?.target?.response?.let { linkResponse ->
            jobInfoRequestResponseBox.remove(linkResponse)
        }
        // No time zone is set on the format, so the text uses the device's default zone with
        // millisecond precision.
        val utcDate =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date())
        // Runs after the save: fills the icon, then stops and restarts ticking so the new start
        // date is read and a fresh Timer replaces any old one.
        viewModel.saveAnswer(questionId, utcDate, {
            setTimerButtonDrawable(true)
            stopTimerUpdates()
            startTimerUpdates()
        })
    }

    private fun setStartTimerButton() {
        // Takes only the first component of TimerDates, the start date.
        val (startDate) = this.getTimerDates()
        binding.questionTriggerButton.imageTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.fauicomponents_green_primary,
            )
        this.setTimerButtonDrawable(startDate != null)
        binding.questionTriggerButton.setOnClickListener {
            // Dates are re-read at click time because the answer may have changed since the
            // listener was set.
            val (startDatePressed) = getTimerDates()
            if (startDatePressed == null) {
                startTimer()
            } else {
                showTimerBottomSheetDialog()
            }
        }
    }

    private fun setEndTimerButton() {
        val (_, endDate) = this.getTimerDates()
        binding.questionTriggerButton.imageTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.fauicomponents_red_primary,
            )
        this.setTimerButtonDrawable(endDate != null)
        binding.questionTriggerButton.setOnClickListener { view ->
            val (_, endDateCaptured) = this.getTimerDates()
            // The end is recorded only once; later presses just show the snackbar.
            if (endDateCaptured == null) {
                val utcDate =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(Date())
                // No callback is passed, so the icon change and the stop run straight away without
                // waiting for the save.
                viewModel.saveAnswer(questionId, utcDate)
                setTimerButtonDrawable(true)
                stopTimerUpdates()
            } else {
                Snackbar
                    .make(
                        view,
                        getString(R.string.fajobexecute_timer_is_stopped),
                        Snackbar.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    private fun setTimerButtonDrawable(dateCaptured: Boolean) {
        val drawableId =
            if (dateCaptured) R.drawable.fauicomponents_ic_timer_filled else R.drawable.fauicomponents_ic_timer
        binding.questionTriggerButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                drawableId,
                requireContext().theme,
            ),
        )
    }

    private fun showTimerBottomSheetDialog() {
        val dialogView =
            layoutInflater.inflate(R.layout.fajobexecute_view_bottom_sheet_timer_actions, null)
        val btnRestart = dialogView.findViewById<Button>(R.id.restart_timer_button)
        val btnCancel = dialogView.findViewById<Button>(R.id.cancel_button)

        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())

        dialog.setContentView(dialogView)
        dialog.show()

        btnRestart.setOnClickListener {
            startTimer()
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Clears the sheet container's own background so that only the inflated layout draws one.
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        (bottomSheet as? FrameLayout)?.background = null
    }

    private fun getTimerDates(): TimerDates {
        // With no question, both dates are null, so the start button shows the hollow icon and a
        // press starts the timer.
        val question = this.viewModel.getQuestion(this.questionId) ?: return TimerDates(null, null)
        // A START_TIMER question holds the start in its own response and the end in its linked
        // question; END_TIMER is the reverse.
        return when (question.getInfoRequestType()) {
            InfoRequestType.START_TIMER -> {
                val startDate = question.response?.timerDateFromResponseText()
                val endDate =
                    question.linkedJobInfoRequest?.target?.response?.timerDateFromResponseText()
                TimerDates(startDate, endDate)
            }

            InfoRequestType.END_TIMER -> {
                val startDate =
                    question.linkedJobInfoRequest
                        ?.target
                        ?.response
                        ?.timerDateFromResponseText()
                val endDate = question.response?.timerDateFromResponseText()
                TimerDates(startDate, endDate)
            }

            else -> {
                TimerDates(null, null)
            }
        }
    }

    private fun startTimerUpdates() {
        val (startDate, endDate) = this.getTimerDates()
        timerViewModel.setDates(startDate, endDate)
        // Example: with a start set, no end and no running Timer, ticking begins immediately and
        // repeats every 500 ms; once an end exists, only setDates runs and nothing ticks.
        if (timer == null && startDate != null && endDate == null) {
            timer =
                Timer().apply {
                    scheduleAtFixedRate(
                        object : TimerTask() {
                            override fun run() {
                                // Runs on the Timer's own background thread, not the main thread.
                                timerViewModel.onTimerUpdated()
                            }
                        },
                        0L,
                        500L,
                    )
                }
        }
    }

    private fun stopTimerUpdates() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
        // startTimerUpdates creates a new one.
        timer?.cancel()
        timer = null
    }
}
