/*
 * Shows display-group headers and their child jobs in one flat RecyclerView list, built from the
 * GroupListItemConfig entries handed to ListAdapter. Each entry's view type is the ordinal of its
 * GroupListItemType. onCreateViewHolder turns that ordinal back into a layout and holder class,
 * and onBindViewHolder pairs the holder with the matching config subtype. Changed rows are found
 * through diffCallback, and the listener hears about each applied list and about the clicks that
 * come from the holders.
 */
package net.brivovex.core.job

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fieldagent.libraries.uicomponents.job.JobListConfig
import net.brivovex.core.R
import net.brivovex.core.presentation.GroupListItemConfig
import net.brivovex.core.presentation.GroupListItemType
import net.brivovex.core.presentation.GroupListItemType.ChildJob
import net.brivovex.core.presentation.GroupListItemType.ChildJobGroup
import net.brivovex.core.presentation.GroupListItemType.ChildTicketJob
import net.brivovex.core.presentation.GroupListItemType.ParentDisplayGroup

/**
 * Recycling Adapter for display groups and their child jobs
 */
class GroupRecyclerViewAdapter<T>(
    private val config: JobListConfig,
    val listener: GroupRecyclerViewAdapterListener<T>
) : ListAdapter<GroupListItemConfig, RecyclerView.ViewHolder>(diffCallback) {

    init {
        // Stable ids come from each item's getId(). RecyclerView only accepts this setting before
        // an observer is attached, which is why it sits in init.
        setHasStableIds(true)
    }

    fun getPositionForItemId(itemId: Long): Int {
        // The index counts GroupConfig entries only. With [group A, job, group B], asking for B's
        // id gives 1 rather than its row 2, and no match gives -1.
        return currentList.filterIsInstance<GroupListItemConfig.GroupConfig>().indexOfFirst { it.getId() == itemId }
    }

    override fun getItem(position: Int): GroupListItemConfig {
        return super.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).getId()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType().ordinal
    }

    override fun onCurrentListChanged(
        previousList: MutableList<GroupListItemConfig>,
        currentList: MutableList<GroupListItemConfig>
    ) {
        // Runs after a submitted list has been diffed and applied, so the listener sees the
        // adapter with its new contents.
        listener.onListUpdated(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses the ordinal produced by getItemViewType.
        val type = GroupListItemType.entries[viewType]
        val layoutId = when (type) {
            ParentDisplayGroup -> R.layout.fauicomponents_job_display_group_list_item
            ChildJob -> R.layout.fauicomponents_view_job_info
            ChildTicketJob -> R.layout.fauicomponents_view_ticket_job_info
            ChildJobGroup -> R.layout.fauicomponents_view_job_group_info
        }
        val view =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Plain jobs and ticket jobs share JobListItemViewHolder and differ only by layout. Both
        // when blocks must cover every GroupListItemType.
        return when (type) {
            ParentDisplayGroup -> JobDisplayGroupViewHolder(view)
            ChildJob -> JobListItemViewHolder(view)
            ChildTicketJob -> JobListItemViewHolder(view)
            ChildJobGroup -> JobGroupListItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type and the config type must agree. A pairing not listed here binds nothing,
        // so the view keeps whatever it showed before.
        if (holder is JobListItemViewHolder && item is GroupListItemConfig.JobConfig) {
            holder.bind(item, config.jobTraitsEnabled, listener, config.showAllJobNameLines)
        } else if (holder is JobGroupListItemViewHolder && item is GroupListItemConfig.JobConfig) {
            holder.bind(item, config.jobTraitsEnabled, listener)
        } else if (holder is JobDisplayGroupViewHolder && item is GroupListItemConfig.GroupConfig) {
            holder.bind(item, listener)
        }
    }

    companion object {
        /**
         * Identity and content checks are left to the items themselves, so each
         * GroupListItemConfig subtype decides what counts as the same row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<GroupListItemConfig>() {
            override fun areItemsTheSame(oldItem: GroupListItemConfig, newItem: GroupListItemConfig) = oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(oldItem: GroupListItemConfig, newItem: GroupListItemConfig) = oldItem.areContentsTheSame(newItem)
        }
    }
}
