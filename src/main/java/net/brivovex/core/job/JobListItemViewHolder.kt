/*
 * Adapts a JobConfig to JobListItemViewHolderHelper for plain and ticket job rows. It passes the
 * adapter's settings through and sends taps to onJobClicked.
 */
package net.brivovex.core.job

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.brivovex.core.presentation.GroupListItemConfig

class JobListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val jobListItem = JobListItemViewHolderHelper(view)

    /**
     * showAllJobNameLines defaults to true; the adapter passes the value from its JobListConfig.
     */
    fun <T> bind(
        config: GroupListItemConfig.JobConfig,
        jobTraitsEnabled: Boolean,
        listener: GroupRecyclerViewAdapterListener<T>,
        showAllJobNameLines: Boolean = true
    ) {
        jobListItem.bind(
            config.job,
            showAllJobNameLines,
            jobTraitsEnabled,
            false
        ) { listener.onJobClicked(it) }
    }
}
