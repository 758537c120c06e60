/*
 * Shows jobs in a RecyclerView, choosing one of three row layouts per job and binding each row
 * through a view holder that delegates to a helper. Setting jobs submits the list to ListAdapter,
 * whose diff callback matches rows by jobTargetId and decides which rows to rebind; the same ID
 * serves as the stable item ID. Clicks from every row go to the one listener given at
 * construction.
 */
package net.brivovex.core.job

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import fieldagent.libraries.uicomponents.R
import fieldagent.libraries.uicomponents.job.JobListConfig

import net.brivovex.core.business.models.v2.Job

class JobRecyclerViewAdapter(
    private val config: JobListConfig,
    private val listener: JobRecyclerViewAdapterListener,
    private val showWhiteBackground: Boolean = false,
    initialJobs: List<Job> = listOf(),
) :
    ListAdapter<Job, JobRecyclerViewAdapter.JobListItemViewHolder>(diffCallback) {

    /**
     * The setter hands each new list to submitList, where ListAdapter diffs it off the main
     * thread, so this field can hold a list not yet shown; getItem reads the shown one.
     */
    var jobs: List<Job> = listOf()
        set(value) {
            field = value
            submitList(field)
        }

    /**
     * Assigning through the setter here is what puts initialJobs into the adapter; the property
     * initializer above runs first and only sets the backing field.
     */
    init {
        jobs = initialJobs
        // Stable IDs come from getItemId, so jobTargetId must be unique within a list.
        setHasStableIds(true)
    }

    interface JobRecyclerViewAdapterListener {
        fun onListItemClicked(job: Job)
    }

    abstract class JobListItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(
            job: Job,
            showWhiteBackground: Boolean,
            jobTraitsEnabled: Boolean,
            listener: JobRecyclerViewAdapterListener
        )
    }

    class JobViewHolder(view: View) : JobListItemViewHolder(view) {
        private val jobListItem = JobListItemViewHolderHelper(view)
        override fun bind(
            job: Job,
            showWhiteBackground: Boolean,
            jobTraitsEnabled: Boolean,
            listener: JobRecyclerViewAdapterListener
        ) {
            // Plain and ticket rows always show all name lines; flags go in the helper's order:
            // showAllNameLines, traits, then background.
            jobListItem.bind(job, true, jobTraitsEnabled, showWhiteBackground) { listener.onListItemClicked(it) }

        }
    }

    class JobGroupViewHolder(view: View) : JobListItemViewHolder(view) {
        private val jobGroupListItem = JobGroupListItemViewHolderHelper(view)
        override fun bind(
            job: Job,
            showWhiteBackground: Boolean,
            jobTraitsEnabled: Boolean,
            listener: JobRecyclerViewAdapterListener
        ) {
            jobGroupListItem.bind(job, showWhiteBackground, jobTraitsEnabled) { listener.onListItemClicked(it) }

        }
    }

    fun obtainItem(position: Int): Job {
        return getItem(position)
    }

    /**
     * Uses the same key as areItemsTheSame, so a job keeps its ID across list updates.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).jobTargetId
    }

    /**
     * Groups take priority: when groups are shown, a grouped ticket job gets the group layout;
     * other ticket jobs get the ticket layout and all remaining jobs the plain one.
     */
    override fun getItemViewType(position: Int): Int {
        val job = getItem(position)
        return if (config.showJobGroups && job.isGrouped()) {
            VIEW_TYPE_JOB_GROUP
        } else if (job.isTicketJob()) {
            VIEW_TYPE_TICKET_JOB
        } else
            VIEW_TYPE_JOB

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JobListItemViewHolder {

        // Ticket and plain rows share JobViewHolder, so the ticket layout must carry the same view
        // IDs the helper looks up.
        val jobViewHolder: JobListItemViewHolder = when (viewType) {
            VIEW_TYPE_TICKET_JOB -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.fauicomponents_view_ticket_job_info,
                    parent,
                    false
                )
                JobViewHolder(view)
            }

            VIEW_TYPE_JOB_GROUP -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.fauicomponents_view_job_group_info,
                    parent,
                    false
                )
                JobGroupViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.fauicomponents_view_job_info,
                    parent,
                    false
                )
                JobViewHolder(view)
            }
        }
        return jobViewHolder
    }

    override fun onBindViewHolder(holder: JobListItemViewHolder, position: Int) {
        holder.bind(getItem(position), showWhiteBackground, config.jobTraitsEnabled, listener)

    }


    companion object {
        const val VIEW_TYPE_JOB = 0
        const val VIEW_TYPE_TICKET_JOB = 1
        const val VIEW_TYPE_JOB_GROUP = 2

        private val diffCallback = object : DiffUtil.ItemCallback<Job>() {

            override fun areItemsTheSame(oldItem: Job, newItem: Job): Boolean {
                return oldItem.jobTargetId == newItem.jobTargetId
            }

            // Only these fields count as content; a change only elsewhere, such as traits or
            // ticket value, leaves the row unbound for that update.
            override fun areContentsTheSame(oldItem: Job, newItem: Job): Boolean {
                return oldItem.nameLine1 == newItem.nameLine1
                        && oldItem.nameLine2 == newItem.nameLine2
                        && oldItem.nameLine3 == newItem.nameLine3
                        && oldItem.nameLine4 == newItem.nameLine4
                        && oldItem.distance == newItem.distance
                        && oldItem.bounty == newItem.bounty
                        && oldItem.longitude == newItem.longitude
                        && oldItem.latitude == newItem.latitude
            }
        }
    }

}
