/*
 * Renders staff option switches in a ListAdapter and passes each toggle to a listener as the
 * option and its new state. The constructor list goes through the configs setter, which stores it
 * and also submits it to the ListAdapter's differ. Rows are bound from configs, not from the
 * differ's current list. The diff callback treats rows as the same item when their option matches,
 * and as unchanged when title and checked state also match.
 */
package net.brivovex.modules.job.available

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import net.brivovex.R

class StaffOptionsAdapter(
    private val listener: StaffOptionClickedListener,
    private val staffOptionsConfigs: List<StaffOptionConfig>
) : ListAdapter<StaffOptionConfig, StaffOptionsAdapter.StaffOptionViewHolder>(diffCallback) {

    /**
     * Every assignment also calls submitList, so configs and the differ receive the same list
     * together.
     */
    private var configs = emptyList<StaffOptionConfig>()
        set(value) {
            field = value
            submitList(value)
        }

    /**
     * Assigning through the property runs the custom setter, so the starting list reaches the
     * differ as well.
     */
    init {
        configs = staffOptionsConfigs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffOptionViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_find_jobs_options_swtich, parent, false)
        return StaffOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: StaffOptionViewHolder, position: Int) {
        // Skip positions that are no longer backed by configs to avoid an IndexOutOfBoundsException.
        if(position > configs.size -1){
            return
        }

        holder.bind(configs[position], listener)
    }

    class StaffOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.option_title)
        private val button: SwitchCompat = view.findViewById(R.id.switch_button)

        /**
         * The listener reports config.staffOption, which is the option of the row bound here.
         */
        fun bind(config: StaffOptionConfig, listener: StaffOptionClickedListener) {
            title.text = config.title
            button.isChecked = config.isChecked
            button.setOnCheckedChangeListener { _, isChecked ->
                listener.onStaffOptionClicked(config.staffOption, isChecked)
            }
        }
    }

    companion object {
        /**
         * For example, an IncludeDraftJobs row whose isChecked flips from false to true counts as
         * the same item with changed contents, so that row is rebound in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<StaffOptionConfig>() {
            override fun areItemsTheSame(oldItem: StaffOptionConfig, newItem: StaffOptionConfig): Boolean {
                return oldItem.staffOption == newItem.staffOption
            }

            override fun areContentsTheSame(oldItem: StaffOptionConfig, newItem: StaffOptionConfig): Boolean {
                return oldItem.title == newItem.title && oldItem.isChecked == newItem.isChecked
            }
        }
    }

    interface StaffOptionClickedListener {
        fun onStaffOptionClicked(staffOption: StaffOption, checked: Boolean)
    }
}
