/*
 * Shows job filters as a list of labelled switches and reports every switch change to a listener
 * together with the filter it belongs to. The list is swapped in whole through submitList, and
 * getItemCount and onBindViewHolder both read that same list. Each row's holder rebinds its switch
 * to the current filter.
 */
package net.brivovex.modules.job.available

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import net.brivovex.R
import net.brivovex.core.business.helpers.JobFilter

/**
 * The adapter is typed on the base ViewHolder, so binding checks the holder type before it uses a
 * row.
 */
class JobFilterAdapter(private val listener: OnJobFilterCheckedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = listOf<JobFilter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_find_jobs_options_swtich, parent, false)
        return JobFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is JobFilterViewHolder) {
            val item = items[position]
            holder.bind(item, listener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the list by reference and does not copy it; later count and bind calls read the new
     * list.
     */
    fun submitList(jobFilterList: List<JobFilter>) {
        items = jobFilterList
    }

    class JobFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.option_title)
        private val button: SwitchCompat = view.findViewById(R.id.switch_button)

        fun bind(jobFilter: JobFilter, listener: OnJobFilterCheckedListener) {
            title.text = jobFilter.label
            // The old listener is removed first, so setting isChecked on a reused row does not
            // report the previous filter with the new state.
            button.setOnCheckedChangeListener(null)
            button.isChecked = jobFilter.enabled
            // The lambda captures this row's filter, so a toggle reports the filter that was bound
            // last.
            button.setOnCheckedChangeListener { _, isChecked ->
                listener.onJobFilterChecked(jobFilter, isChecked)
            }
        }
    }

    /**
     * The activity or fragment implements this to act on a filter switch; isChecked is the
     * switch's new state.
     */
    interface OnJobFilterCheckedListener {
        fun onJobFilterChecked(jobFilter: JobFilter, isChecked: Boolean)
    }
}
