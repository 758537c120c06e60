package fieldagent.features.jobexecute.v2.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import fieldagent.features.jobexecute.R
import fieldagent.libraries.utilities.toDp

class ChoiceAdapter(
    val choices: List<Choice>,
    val listener: ChoiceAdapterListener,
    private val config: ChoiceAdapterConfig
): RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>() {

    interface ChoiceAdapterListener {
        /** Called when the (upper) range limit was reached, i.e. the user tried to check one more [Choice] than allowed by the range itself, see [ChoiceAdapterConfig] */
        fun onRangeUpperLimitMet() { /* default blank impl. */ }

        /** Called when a selection changed, i.e. if until now an option was selected and now none is or if only one option is allowed to be checked and another has been checked, etc. */
        fun onSelectionChanged()

        /** Called when the image of a [Choice] was clicked */
        fun onImageClicked(largeImagePath: String) { /* default blank impl. */}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        // Both row layouts must contain check_box, choice_label and choice_image_view for
        // ChoiceViewHolder.
        val layoutResId =
            if (config.isMultiChoice) R.layout.fajobexecute_view_question_multi_choice_row else R.layout.fajobexecute_view_question_choice_row
        return ChoiceViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val currentChoice = choices[position]
        holder.view.tag = currentChoice.value
        // The checkbox ignores clicks itself, so the row handler below is the only place that
        // enforces the range, exclusivity and choiceRequired.
        holder.checkBox.isClickable = false
        holder.checkBox.visibility = if (config.hideCheckBox) View.GONE else View.VISIBLE
        holder.checkBox.isChecked = currentChoice.isSelected
        // Updates this row's checkbox when a tap on another row deselects this choice.
        currentChoice.listener = object : Choice.ChoiceListener {
            override fun onSelectedChanged() {
                holder.checkBox.isChecked = currentChoice.isSelected
            }
        }
        holder.view.setOnClickListener {
            // With choiceRequired, no selected choice can be deselected by tapping it, even in
            // multi-choice.
            if (currentChoice.isSelected && config.choiceRequired) {
                return@setOnClickListener
            }

            // These are lazy, so only the branch that needs one filters the list, and it sees the
            // state before currentChoice changes.
            val currentlySelectedExclusiveChoices: List<Choice> by lazy {
                choices.filter { it.isSelected && it.isExclusive }
            }
            val currentlySelectedChoices: List<Choice> by lazy {
                choices.filter { it.isSelected }
            }
            if (!currentChoice.isSelected) {
                val range = config.range
                if (config.isMultiChoice && range != null && !currentChoice.isExclusive) {
                    val nrOfSelectedChoices = choices.count { it.isSelected }
                    // Only the upper bound is checked. For example, with range 1..3 and three
                    // choices selected, a fourth tap reports the limit and changes nothing.
                    // Deselecting is never limited.
                    if (nrOfSelectedChoices >= range.last) {
                        listener.onRangeUpperLimitMet()
                        return@setOnClickListener
                    }
                }

                // if we have multi-choice and currentChoice is not an exclusive choice itself, let's deselect all exclusive choices when currentChoice is being selected
                if (config.isMultiChoice && !currentChoice.isExclusive) {
                    currentlySelectedExclusiveChoices.forEach {
                        it.setSelectedAndNotify(false)
                    }
                } else { // otherwise (single choice or exclusive choice), deselect all choices and select only the one choice
                    currentlySelectedChoices.forEach {
                        it.setSelectedAndNotify(false)
                    }
                }
            }
            // This line either deselects an already selected choice or selects it once the others
            // are cleared.
            currentChoice.setSelectedAndNotify(!currentChoice.isSelected)
            // Fires once per accepted tap, after all deselections. A tap blocked by choiceRequired
            // or the range does not fire it.
            listener.onSelectionChanged()
        }

        holder.choiceLabel.text = currentChoice.label

        // Visibility is set on every bind, so a recycled row never keeps an earlier choice's
        // image.
        holder.choiceImageView.visibility = if (currentChoice.standardImagePath != null) View.VISIBLE else View.GONE
        if (currentChoice.standardImagePath != null) {
            holder.choiceImageView.setOnClickListener {
                // Uses the large image when present and falls back to the standard image.
                listener.onImageClicked(currentChoice.largeImagePath ?: currentChoice.standardImagePath)
            }
            Glide.with(holder.view.context).load(currentChoice.standardImagePath)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(3.5.toDp(holder.view.context.resources))))
                .thumbnail(0.1f)
                .into(holder.choiceImageView)
        }
    }

    override fun getItemCount() = choices.size

    class ChoiceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.check_box)
        val choiceLabel: TextView = view.findViewById(R.id.choice_label)
        val choiceImageView: ImageView = view.findViewById(R.id.choice_image_view)
    }
}
