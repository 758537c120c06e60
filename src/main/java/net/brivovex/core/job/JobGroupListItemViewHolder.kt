/*
 * Wraps JobGroupListItemViewHolderHelper so a job-group row can be bound from a JobConfig. The
 * false argument picks the non-white background, and taps go to onJobClicked.
 */
package net.brivovex.core.job

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.core.presentation.GroupListItemConfig

class JobGroupListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val jobGroupListItem = JobGroupListItemViewHolderHelper(view)

    fun <T> bind(
        config: GroupListItemConfig.JobConfig,
        jobTraitsEnabled: Boolean,
        listener: GroupRecyclerViewAdapterListener<T>
    ) {
        jobGroupListItem.bind(config.job, false, jobTraitsEnabled) {
            listener.onJobClicked(it)
        }
    }
}
