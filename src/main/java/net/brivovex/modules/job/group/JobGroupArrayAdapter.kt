/*
 * Shows a list of jobs in a RecyclerView, one row per job, and sends row taps to a listener.
 * Callers assign `jobs`; the setter passes the list to ListAdapter, which compares it with the
 * previous list through `diffCallback` and rebinds only the rows that changed.
 * `onCreateViewHolder` inflates a row layout, and `onBindViewHolder` passes the job at that
 * position, together with the adapter's context and listener, to `JobViewHolder.bind`. `bind` sets
 * texts, visibilities and colours from the job's reservable, accepted and reserving state. A tap
 * on an accepted or reserving job goes to `clickReservedJob`, and a tap on any other job goes to
 * `showJobDetails`.
 */
package net.brivovex.modules.job.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import net.brivovex.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Job

/**
 * `context` supplies the resources and theme for every colour set in `bind`, while row inflation
 * uses `parent.context` instead.
 */
class JobGroupArrayAdapter(
    private val context: Context, private val listener: JobGroupAdapterListener
) : ListAdapter<Job, JobGroupArrayAdapter.JobViewHolder>(diffCallback) {
    /**
     * The list last submitted. Assigning the same instance again after changing it
     * in place does not redraw, because ListAdapter ignores a list it already holds, so assign a
     * new list.
     */
    var jobs: MutableList<Job> = mutableListOf()
        set(value) {
            // Stored before submitList so that jobs holds the list just submitted.
            field = value
            submitList(value)
        }

    companion object {
        /**
         * Rows match by jobTargetId. Only the fields compared below decide whether a matched row
         * is rebound, so a change elsewhere leaves the row as drawn.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Job>() {
            override fun areItemsTheSame(oldItem: Job, newItem: Job) =
                oldItem.jobTargetId == newItem.jobTargetId

            override fun areContentsTheSame(oldItem: Job, newItem: Job) =
                oldItem.nameLine1 == newItem.nameLine1 &&
                        oldItem.nameLine2 == newItem.nameLine2 &&
                        oldItem.nameLine3 == newItem.nameLine3 &&
                        oldItem.nameLine4 == newItem.nameLine4 &&
                        oldItem.distance == newItem.distance &&
                        oldItem.bounty == newItem.bounty &&
                        oldItem.longitude == newItem.longitude &&
                        oldItem.latitude == newItem.latitude &&
                        oldItem.isAccepted() == newItem.isAccepted() &&
                        oldItem.isReserving() == newItem.isReserving() &&
                        oldItem.isReservable() == newItem.isReservable() &&
                        oldItem.hasReimbursement == newItem.hasReimbursement
        }
    }

    /**
     * Which of the two methods a tap calls is decided by `shouldShowReservedCell` for the tapped
     * job.
     */
    interface JobGroupAdapterListener {
        fun showJobDetails(job: Job)
        fun clickReservedJob()
    }

    /**
     * RecyclerView calls this only when it has no recycled row to reuse. `attachToRoot` is false
     * because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fauicomponents_view_job_group_job_info, parent, false)
        return JobViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        holder.bind(getItem(position), context, listener)
    }

    /**
     * Each view is looked up once when the row is inflated, so rebinding a recycled row only sets
     * values on the cached references.
     */
    class JobViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val layout: LinearLayout = view.findViewById(R.id.job_info_layout)
        private val jobNameLine2TextView: TextView = view.findViewById(R.id.job_name_line2)
        private val jobNameLine3TextView: TextView = view.findViewById(R.id.job_name_line3)
        private val jobNameLine4TextView: TextView = view.findViewById(R.id.job_name_line4)
        private val priceTextView: TextView = view.findViewById(R.id.job_price)
        private val reimbursementIcon: LinearLayout = view.findViewById(R.id.reimbursement_icon)
        private val distanceLabelContainer: LinearLayout =
            view.findViewById(R.id.distance_label_container)
        private val distanceTextView: TextView = view.findViewById(R.id.job_distance)
        private val reservedIndicator: ConstraintLayout = view.findViewById(R.id.reserved_indicator)

        /**
         * Every visibility, text and colour is set on both branches because a recycled holder
         * keeps whatever the previous job left. For example, a row hidden for an empty `nameLine2`
         * must be made VISIBLE again when it is rebound to a job that has one.
         */
        fun bind(job: Job, context: Context, listener: JobGroupAdapterListener) {
            // A non-reservable job gets `grey_4`, the same colour that the price, the
            // reimbursement tint and the distance use for that case, so the whole row turns grey
            // together.
            val textColorId = if (job.isReservable()) R.color.fauicomponents_black
            else R.color.fauicomponents_grey_4

            jobNameLine2TextView.text = job.nameLine2
            // An empty line is set to GONE rather than INVISIBLE, so it takes no space and the
            // remaining lines close up.
            jobNameLine2TextView.visibility = if (job.nameLine2.isEmpty()) View.GONE else View.VISIBLE
            jobNameLine2TextView.setTextColor(ResourcesCompat.getColor(context.resources, textColorId, context.theme))

            jobNameLine3TextView.text = job.nameLine3
            jobNameLine3TextView.visibility = if (job.nameLine3.isEmpty()) View.GONE else View.VISIBLE
            jobNameLine3TextView.setTextColor(ResourcesCompat.getColor(context.resources, textColorId, context.theme))

            jobNameLine4TextView.text = job.nameLine4
            jobNameLine4TextView.visibility = if (job.nameLine4.isEmpty()) View.GONE else View.VISIBLE
            jobNameLine4TextView.setTextColor(ResourcesCompat.getColor(context.resources, textColorId, context.theme))

            // The price and the reimbursement icon share this colour: green when the job is
            // reservable, grey otherwise.
            val priceColorId =
                if (job.isReservable()) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_4
            priceTextView.text = job.getSpecialFormattedBounty()
            priceTextView.setTextColor(
                ResourcesCompat.getColor(
                    context.resources, priceColorId, context.theme
                )
            )
            // `hasReimbursement` only decides whether the icon shows. The tint is applied either
            // way, so it is already correct whenever the icon appears.
            reimbursementIcon.visibility = if (job.hasReimbursement) View.VISIBLE else View.GONE
            reimbursementIcon.backgroundTintList = ContextCompat.getColorStateList(
                context,
                priceColorId
            )

            val labelColorId =
                if (job.isReservable()) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
            // The distance text is set even when the container is hidden, so it is current if a
            // later bind shows the container.
            distanceLabelContainer.visibility =
                if (job.isDistanceVisible()) View.VISIBLE else View.GONE
            distanceTextView.text = Country.getDistanceString(job.distance)
            distanceTextView.setTextColor(
                ResourcesCompat.getColor(
                    context.resources, labelColorId, context.theme
                )
            )

            // The indicator and the click routing both call `shouldShowReservedCell`, so the
            // indicator appears exactly on the rows whose taps go to `clickReservedJob`.
            reservedIndicator.visibility =
                if (shouldShowReservedCell(job)) View.VISIBLE else View.GONE

            // The listener is replaced on each bind, so the lambda captures the job now bound to
            // this holder and not one from an earlier use of the row.
            layout.setOnClickListener {
                if (shouldShowReservedCell(job)) {
                    listener.clickReservedJob()
                } else {
                    listener.showJobDetails(job)
                }
            }
        }

        /**
         * This is true when the job is accepted or reserving; `isReservable` plays no part here
         * and only drives the colours.
         */
        private fun shouldShowReservedCell(job: Job): Boolean {
            return job.isAccepted() || job.isReserving()
        }

    }

    /**
     * Reads from ListAdapter's own list, which matches the positions currently displayed.
     */
    public override fun getItem(position: Int): Job {
        return super.getItem(position)
    }
}
