/*
 * Shows job category rows in a RecyclerView by diffing lists of JobCategoryConfig. Both the
 * constructor list and later assignments to jobCategoryConfigs reach the differ through
 * submitList. The diff callback hands its checks to JobCategoryConfig's own comparison methods.
 * Taps from each row are passed on to the optional listener.
 */
package fieldagent.features.dashboard.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.R

class DashboardJobCategorySubAdapter(
    private val listener: DashboardAdapterClickListener? = null,
    _jobCategoryConfigs: List<JobCategoryConfig> = emptyList()
) : ListAdapter<JobCategoryConfig, DashboardJobCategoryListItemViewHolder>(diffCallback) {

    /**
     * Assigning this property is how rows get updated: the setter stores the list and submits it
     * to the differ together. Rows bind from getItem, which follows the list once it is diffed.
     */
    var jobCategoryConfigs: List<JobCategoryConfig> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    init {
        // Assigning through the property runs the setter, so the constructor list is also
        // submitted; the property's emptyList initializer runs first because it is declared above
        // this block.
        jobCategoryConfigs = _jobCategoryConfigs
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DashboardJobCategoryListItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fadashboard_list_item_job_category, parent, false)
        return DashboardJobCategoryListItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: DashboardJobCategoryListItemViewHolder,
        position: Int
    ) {
        // With no listener, taps on a row's display groups are dropped by the safe call.
        holder.bind(
            getItem(position),
            onJobDisplayGroupClicked = { jobListCategory ->
                listener?.onJobDisplayGroupClicked(jobListCategory)
            }
        )
    }

    companion object {
        /**
         * Kept in the companion because the supertype constructor call needs the callback before
         * any instance exists.
         */
        val diffCallback =
            object : DiffUtil.ItemCallback<JobCategoryConfig>() {
                override fun areItemsTheSame(
                    oldItem: JobCategoryConfig,
                    newItem: JobCategoryConfig
                ): Boolean {
                    // Rows are matched by title alone, so a config with the same title is treated
                    // as the same row and rebinds in place when its contents differ.
                    return oldItem.areItemsTheSame(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: JobCategoryConfig,
                    newItem: JobCategoryConfig
                ): Boolean {
                    return oldItem.areContentsTheSame(newItem)
                }
            }
    }
}
