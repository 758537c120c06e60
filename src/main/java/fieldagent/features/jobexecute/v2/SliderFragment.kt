/*
 * Shows one slider-scale question: once the view exists it loads the question from the
 * activity-scoped view model, fills the question and explanation layouts, then sets up the seek
 * bar. The starting thumb position comes from the saved response, else the non-blank default, else
 * half of rangeMax. Each user drag maps progress back into the question's range, saves the result
 * as a string through the view model and, when numeric end labels are shown, moves a floating
 * value label above the thumb. The binding is valid only between onCreateView and onDestroyView.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionSliderScaleBinding
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.utilities.round
import fieldagent.libraries.utilities.toDp
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.JobInfoRequest
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class SliderFragment : DefaultFragment() {

    private var _binding: FajobexecuteViewQuestionSliderScaleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    internal val viewModel: JobExecuteViewModel by activityViewModels()
    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    internal val questionId: Long
        get() = arguments?.getLong("question_id") ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FajobexecuteViewQuestionSliderScaleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine runs in the view lifecycle scope, so it is cancelled with the view; if
            // no question is found, the slider stays unconfigured.
            val question = viewModel.getQuestion(questionId) ?: return@launch

            // Set up view
            binding.questionLayout.setConfig(getQuestionConfig(question, FeatureFlag.MERGE_FIELDS.isEnabled()))
            binding.explainLayout.setConfig(getExplainConfig(question))
            configureSliderView(question)
        }
    }

    private fun configureSliderView(question: JobInfoRequest) {
        val currentValue = question.response?.textValue?.toFloat() ?: question.textValueDefault.takeIf { it.isNotBlank() }
            ?.toFloat()
            ?: ((question.rangeMax.toFloat()) / 2)

        // Converts the value to a 0–1 fraction of the rounded range, then to progress; for
        // example, range 0–10 and value 2.5 give 0.25 and progress 25.
        val thumbPosition = (currentValue - question.rangeMin.roundToLong()) /
            (question.rangeMax.roundToLong() - question.rangeMin.roundToLong()).toFloat()
        binding.questionSliderScaleSeekBar.progress = (thumbPosition * 100).roundToInt()

        // Check for 10 range steps
        val numericValues = question.rangeMax - question.rangeMin > 10

        // Check labels
        var labelMinValue: String?
        var labelMaxValue: String?
        val showLabel = question.scaleMinLabel.isNullOrBlank() || question.scaleMaxLabel.isNullOrBlank()

        // apply labels or values, depending on if they are set
        if (showLabel) {
            labelMinValue = question.rangeMin.toString()
            labelMaxValue = question.rangeMax.toString()
            // Ranges wider than 10 show whole numbers, so a rangeMax of 20.0 is shown as "20"
            // instead of "20.0".
            if (numericValues) {
                labelMinValue = question.rangeMin.roundToInt().toString()
                labelMaxValue = question.rangeMax.roundToInt().toString()
            }
        } else {
            // Both custom labels must be non-blank to be used; if either is missing, the numeric
            // range ends are shown instead.
            labelMinValue = question.scaleMinLabel
            labelMaxValue = question.scaleMaxLabel
        }
        binding.questionSliderScaleMinTextView.text = labelMinValue
        binding.questionSliderScaleMaxTextView.text = labelMaxValue

        // Set thumb
        setThumbDrawable(question.isAnswered())

        // Set slider value ...
        binding.questionSliderScaleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // set the thumb drawable to active
                    if (!question.isAnswered()) {
                        // Switches to the active thumb on the first user change of an unanswered
                        // question.
                        setThumbDrawable(true)
                    }
                    // set the value

                    // Calculate value based on progress, rounded to one decimal; whole numbers if the range is wider than 10
                    val rangeMin = question.rangeMin.roundToLong()
                    val rangeDiff = (question.rangeMax.roundToLong() - rangeMin)
                    val newValue: Float = (rangeMin + rangeDiff.toFloat() * progress / 100F).round(1)

                    val displayedValue = if (numericValues) newValue.roundToInt().toString() else newValue.toString()

                    // The answer is saved as the displayed string, which configureSliderView later
                    // parses back with toFloat.
                    viewModel.saveAnswer(questionId, displayedValue)

                    // The floating value appears only alongside numeric end labels, not custom
                    // ones.
                    if (showLabel) updateSliderValueTextView(displayedValue)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // nothing to do
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // nothing to do
            }
        })
    }

    internal fun setThumbDrawable(isAnswered: Boolean) {
        // Active thumb once answered, idle thumb otherwise
        val resId = if (isAnswered) {
            R.drawable.fauicomponents_seekbar_thumb
        } else {
            R.drawable.fauicomponents_seekbar_thumb_idle
        }
        binding.questionSliderScaleSeekBar.thumb =
            ResourcesCompat.getDrawable(
                resources,
                resId,
                requireContext().theme,
            )
    }

    internal fun updateSliderValueTextView(newText: String) {
        val seekBar = binding.questionSliderScaleSeekBar
        val valueTextView = binding.sliderValueTextView

        // The label stays hidden until the first user change.
        if (valueTextView.visibility != View.VISIBLE) {
            binding.sliderValueTextView.visibility = View.VISIBLE
        }
        binding.sliderValueTextView.text = newText

        // Move value to the correct position on the track
        val available = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        // Integer arithmetic, so the result truncates: width 1000 with padding 50 on each side
        // leaves 900, and progress 40 of max 100 puts the thumb at 50 + 360 = 410.
        val thumbPos = seekBar.paddingLeft + available * seekBar.progress / seekBar.max
        // Adds the seek bar's own x so the label lines up in the parent, offset left by
        // 35.toDp(resources).
        valueTextView.x = thumbPos + seekBar.x - 35.toDp(resources)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
