/*
 * Callbacks through which the adapter and its holders pass job clicks, group toggles and list
 * updates back to whoever owns the list.
 */
package net.brivovex.core.job

import androidx.recyclerview.widget.RecyclerView
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job

interface GroupRecyclerViewAdapterListener<T> {
    fun onJobClicked(job: Job)
    fun onHideJob(job: Job)
    fun onToggleGroup(group: ExpandableGroup)
    fun onListUpdated(adapter: GroupRecyclerViewAdapter<T>)
    fun onQuickReserve(job: Job, viewHolder: RecyclerView.ViewHolder)
    fun onSelectLocation(job: Job)
}
