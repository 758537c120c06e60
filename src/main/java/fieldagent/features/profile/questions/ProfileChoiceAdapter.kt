/*
 * Binds a list of profile choices to RecyclerView rows, using a multi-choice row layout for
 * CHOOSE_MULTIPLE questions and another layout otherwise. Only a tap on the whole row changes
 * selection. The tap checks the config rules (enabled, required, single-choice exclusivity), flips
 * the choice and then tells the OnSelectionChangedListener. Each bound choice gets a callback that
 * redraws its checkbox, so a choice cleared from another row also updates on screen.
 */
package fieldagent.features.profile.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fieldagent.features.profile.R
import fieldagent.features.profile.questions.shared.ProfileChoice
import fieldagent.features.profile.questions.shared.ProfileQuestionType
import fieldagent.features.profile.questions.shared.ProfileQuestionViewConfig

/**
 * Adapter used to populate the [QuestionChoice]. Can display the choices in single or multi choice mode
 * depending on the configuration set in the constructor.
 */
internal class ProfileChoiceAdapter(
    val choices: List<ProfileChoice>,
    val listener: OnSelectionChangedListener,
    private val config: ProfileQuestionViewConfig
) : RecyclerView.Adapter<ProfileChoiceAdapter.ProfileChoiceViewHolder>() {

    class ProfileChoiceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.check_box)
        val choiceLabel: TextView = view.findViewById(R.id.choice_label)
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged()
        fun onSelectionCanceled()
    }

    /**
     * Computed once from the config. It decides both the row layout and whether selecting one
     * choice first clears the others.
     */
    private val isMultiChoice = config.type == ProfileQuestionType.CHOOSE_MULTIPLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileChoiceViewHolder {
        val layoutId = if (isMultiChoice)
                R.layout.faprofile_list_item_multi_choice
            else
                R.layout.faprofile_list_item_choice

        return ProfileChoiceViewHolder(LayoutInflater.from(parent.context)
                        .inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ProfileChoiceViewHolder, position: Int) {
        val choice = choices[position]

        holder.view.tag = choice.value
        // Clicks are handled on the whole row below. A clickable checkbox would toggle itself and
        // bypass the enabled and required checks.
        holder.checkBox.isClickable = false
        holder.checkBox.isChecked = choice.isSelected

        // Lets the choice push its selection back into this row's checkbox, for example when a tap
        // on another row clears it in single-choice mode.
        choice.listener = object : ProfileChoice.OnSelectedChangedListener {
            override fun onSelectedChanged() {
                holder.checkBox.isChecked = choice.isSelected
            }
        }

        holder.view.setOnClickListener {
            // A disabled question never changes selection. The listener is told instead, so it can
            // explain why.
            if (!config.isEnabled) {
                listener.onSelectionCanceled()
                return@setOnClickListener
            }
            // Tapping an already selected choice of a required question does nothing. In
            // multi-choice mode this blocks clearing any selected choice, even when others would
            // remain selected.
            if (choice.isSelected && config.required) {
                return@setOnClickListener
            }
            if (!choice.isSelected && !isMultiChoice) {
                // Single-choice mode clears every selected choice before the tapped one is set, so
                // at most one stays selected. Example: B is selected and A is tapped, so B is set
                // false and then A is set true.
                choices.filter { it.isSelected }.forEach { it.setSelectedAndNotify(false) }
            }
            choice.setSelectedAndNotify(!choice.isSelected)
            listener.onSelectionChanged()
        }

        holder.choiceLabel.text = choice.label
    }

    override fun getItemCount() = choices.size
}
