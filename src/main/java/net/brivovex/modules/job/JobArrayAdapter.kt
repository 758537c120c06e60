/*
 * Backs a list of job rows with a `jobs` list and renders each entry as one of three swipeable row
 * layouts. Assigning `jobs` refreshes the list, and `getCount` and `getItem` read from it.
 * `getView` asks `getItemViewType` for the row kind and dispatches to `getJobView` or
 * `getJobGroupView`. Each of those inflates a row or reuses a recycled one, fills it from the job,
 * and then attaches swipe and click handlers that report back through `JobArrayAdapterListener`.
 * One shared `ViewBinderHelper` tracks which rows are swiped open, keyed by job target id, across
 * view recycling.
 */
package net.brivovex.modules.job

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.chip.ChipGroup

import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.uicomponents.job.createJobTraitChips
import fieldagent.libraries.uicomponents.job.JobTraitConfig

import net.brivovex.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.isFeatureEnabled
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.hasReimbursement
import net.brivovex.core.business.models.v2.hasSingleBounty

/**
 * When `showJobGroups` is false, grouped jobs are drawn as plain or ticket rows instead of group
 * rows. Rows inflate their own layouts in `getView`, so `layoutId` only reaches the `ArrayAdapter`
 * constructor.
 */
class JobArrayAdapter(context: Context, layoutId: Int, private val jobArrayAdapterListener: JobArrayAdapterListener, private val showJobGroups: Boolean = true): ArrayAdapter<Job>(context, layoutId) {
    /**
     * Holds each row's open or closed swipe state by string key, so a recycled `SwipeRevealLayout`
     * is restored to the state of the job it now shows.
     */
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    companion object {
        /**
         * These values index the list's recycle bins, so they must stay within 0 until
         * `getViewTypeCount()`, which is 0 to 2 here.
         */
        const val VIEW_TYPE_JOB = 0
        const val VIEW_TYPE_TICKET_JOB = 1
        const val VIEW_TYPE_JOB_GROUP = 2
    }

    /**
     * `getCount` and `getItem` are overridden to read this list, so items held in `ArrayAdapter`'s
     * own storage are never displayed.
     */
    var jobs: List<Job> = listOf()
        set(value) {
            field = value
            // Makes the list re-query the count and rebind the visible rows after the whole list
            // is swapped.
            notifyDataSetChanged()
        }

    /**
     * The group check comes first. A grouped ticket job becomes a group row while groups are
     * shown, and a ticket row when `showJobGroups` is false.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Job = getItem(position)
        return when {
            showJobGroups && item.isGrouped -> VIEW_TYPE_JOB_GROUP
            item.isTicketJob -> VIEW_TYPE_TICKET_JOB
            else -> VIEW_TYPE_JOB
        }
    }

    override fun getCount(): Int = jobs.size

    /**
     * Reads straight from `jobs`, so an out-of-range position throws `IndexOutOfBoundsException`.
     */
    override fun getItem(position: Int): Job = jobs[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item: Job = getItem(position)
        // The `else` branch is needed because the view type is an `Int`, and it falls back to the
        // plain job layout.
        return when (getItemViewType(position)) {
            VIEW_TYPE_JOB -> getJobView(item, R.layout.list_item_job, convertView, parent)
            VIEW_TYPE_TICKET_JOB -> getJobView(item, R.layout.list_item_ticket_job, convertView, parent)
            VIEW_TYPE_JOB_GROUP -> getJobGroupView(item, R.layout.list_item_job_group, convertView, parent)
            else -> getJobView(item, R.layout.list_item_job, convertView, parent)
        }
    }

    /**
     * Shared by plain and ticket rows, which differ only in the layout passed in. Both layouts
     * need every id looked up below, because a null from `findViewById` passed into these non-null
     * parameters throws.
     */
    private fun getJobView(job: Job, layout: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        var view: View
        val viewHolder: JobSwipeViewHolder
        if (convertView == null) {
            // `attachToRoot` is false because the `AdapterView` adds the returned row itself.
            view = LayoutInflater.from(context).inflate(layout, parent, false)

            viewHolder = JobSwipeViewHolder(
                    jobNameLine1TextView = view.findViewById(R.id.job_name_line1),
                    jobNameLine2TextView = view.findViewById(R.id.job_name_line2),
                    jobNameLine3TextView = view.findViewById(R.id.job_name_line3),
                    jobNameLine4TextView = view.findViewById(R.id.job_name_line4),
                    priceTextView = view.findViewById(R.id.job_price),
                    reimbursementIcon = view.findViewById(R.id.reimbursement_icon),
                    distanceLabelContainer = view.findViewById(R.id.distance_label_container),
                    distanceTextView = view.findViewById(R.id.job_distance),
                    chipGroup = view.findViewById(R.id.job_trait_chip_group),
                    frontLayout = view.findViewById(R.id.frontLayout),
                    hideJobLayout = view.findViewById(R.id.hide_job_layout),
                    quickReserveLayout = view.findViewById(R.id.quick_reserve_layout),
                    swipeLayout = view.findViewById(R.id.swipeLayout)
            )

            // Storing the holder in the tag lets recycled rows skip the `findViewById` lookups.
            view.tag = viewHolder
        } else {
            // The list only hands back a `convertView` of the same view type, and both job row
            // types use `JobSwipeViewHolder`, so this cast matches.
            viewHolder = convertView.tag as JobSwipeViewHolder
            view = convertView
        }
        // Populate the data into the template view using the data object
        /* Set Name line 1 */

        val enabledColor = if (job.isReservable) R.color.fauicomponents_black else R.color.fauicomponents_grey_4
        // Colour and prefix follow different rules. Grey text means not reservable, while the
        // "coming soon" prefix plus a space is added whenever the job is outside its reserve
        // window.
        val textColor = ResourcesCompat.getColor(context.resources, enabledColor, context.theme)
        val nameLine1Text = if (job.jobWindow.isWithinReserveWindow()) job.nameLine1 else context.getString(R.string.find_jobs_coming_soon_label) + " " + job.nameLine1
        viewHolder.jobNameLine1TextView.text = nameLine1Text
        viewHolder.jobNameLine1TextView.setTextColor(textColor)

        /* Set Name line 2 */
        viewHolder.jobNameLine2TextView.text = job.nameLine2
        // Every property is reset on each bind because a recycled row still carries the previous
        // job's text and visibility. `GONE` makes an empty line take no space.
        viewHolder.jobNameLine2TextView.visibility = if (job.nameLine2.isNotEmpty()) View.VISIBLE else View.GONE
        viewHolder.jobNameLine2TextView.setTextColor(textColor)

        /* Set Name line 3 */
        viewHolder.jobNameLine3TextView.text = job.nameLine3
        viewHolder.jobNameLine3TextView.visibility = if (job.nameLine3.isNotEmpty()) View.VISIBLE else View.GONE
        viewHolder.jobNameLine3TextView.setTextColor(textColor)

        /* Set Name line 4 */
        viewHolder.jobNameLine4TextView.text = job.nameLine4
        viewHolder.jobNameLine4TextView.visibility = if (job.nameLine4.isNotEmpty()) View.VISIBLE else View.GONE
        viewHolder.jobNameLine4TextView.setTextColor(textColor)

        // The first match wins. A reservable ticket job gets white, another reservable job gets
        // green, and a non-reservable job of either kind gets grey.
        val moneyColor = when {
            job.isReservable && job.isTicketJob -> R.color.fauicomponents_white
            job.isReservable -> R.color.fauicomponents_green_primary
            else -> R.color.fauicomponents_grey_4
        }
        val bountyColor = ResourcesCompat.getColor(context.resources, moneyColor, context.theme)
        // Ticket rows show the raw `ticketValue` via `toString()`, while other rows use the
        // already formatted bounty string.
        val priceText = if(job.isTicketJob) job.ticketValue.toString() else job.specialFormattedBounty
        viewHolder.priceTextView.text = priceText
        viewHolder.priceTextView.setTextColor(bountyColor)

        viewHolder.reimbursementIcon.visibility =
                when(job.hasReimbursement) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

        val distanceColor = if (job.isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
        // The distance text is still written when the container is hidden, so it is current if the
        // row is later shown.
        viewHolder.distanceLabelContainer.visibility = if (!job.isDistanceVisible) View.GONE else View.VISIBLE
        viewHolder.distanceTextView.text = Country.getDistanceString(job.distance)
        viewHolder.distanceTextView.setTextColor(ResourcesCompat.getColor(viewHolder.distanceTextView.resources, distanceColor, context?.theme))

        if(isFeatureEnabled(FeatureFlag.JOB_TRAITS)) {
            // Converts each trait into the UI library's `JobTraitConfig`, with the colour resolved
            // by `getColorId()`, before `createJobTraitChips` fills the chip group.
            val mappedTraits = job.traits.map {
                JobTraitConfig(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    colorId = it.getColorId(),
                    description = it.description
                )
            }
            createJobTraitChips(mappedTraits, viewHolder.chipGroup, context)
        }
        // Handlers are re-attached on every bind so their lambdas capture the job currently shown,
        // not the one the recycled view was first built for.
        addChildSwipeListeners(context, viewHolder, job)

        return view
    }

    /**
     * Builds a group row from `job.jobGroup.target` instead of the job's own name lines. It shows
     * one title line, the bounty, the reimbursement icon and the distance.
     */
    private fun getJobGroupView(job: Job, layout: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        var view: View
        val viewHolder: JobGroupViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false)
            // The left action view is `hide_job_layout` and the right one is
            // `select_location_layout`, which feeds `addChildJobGroupSwipeListeners`.
            viewHolder = JobGroupViewHolder(
                    jobNameLine1TextView = view.findViewById(R.id.job_name_line1),
                    priceTextView = view.findViewById(R.id.job_price),
                    reimbursementIcon = view.findViewById(R.id.reimbursement_icon),
                    distanceLabelContainer = view.findViewById(R.id.distance_label_container),
                    distanceTextView = view.findViewById(R.id.job_distance),
                    frontLayout = view.findViewById(R.id.frontLayout),
                    selectJobLayout = view.findViewById(R.id.hide_job_layout),
                    quickReserveLayout = view.findViewById(R.id.select_location_layout),
                    swipeLayout = view.findViewById(R.id.swipeLayout)
            )
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as JobGroupViewHolder
            view = convertView
        }
        val jobTarget = job.jobGroup.target
        // Populate the data into the template view using the data object
        /* Set Name line 1 */

        val enabledColor = if (job.isReservable) R.color.fauicomponents_black else R.color.fauicomponents_grey_4
        val textColor = ResourcesCompat.getColor(viewHolder.jobNameLine1TextView.resources, enabledColor, context?.theme)
        // Unlike the plain row, the "coming soon" prefix here depends on `isReservable` rather
        // than on the reserve window.
        val nameLine1Text = if (job.isReservable) jobTarget.title else context.getString(R.string.find_jobs_coming_soon_label) + " " + jobTarget.title
        viewHolder.jobNameLine1TextView.text = nameLine1Text
        viewHolder.jobNameLine1TextView.setTextColor(textColor)

        val bounty = Country.currencyFormat.format(jobTarget.upToBounty)
        // With a single bounty the formatted amount is shown as is. Otherwise it is passed as the
        // format argument of the `up_to_bounty` string.
        val priceText = if (jobTarget.hasSingleBounty) bounty else context.getString(R.string.up_to_bounty, bounty)

        val moneyColor = if (job.isReservable) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_4
        val bountyColor = ResourcesCompat.getColor(viewHolder.priceTextView.resources, moneyColor, context?.theme)
        viewHolder.priceTextView.text = priceText
        viewHolder.priceTextView.setTextColor(bountyColor)

        viewHolder.reimbursementIcon.visibility =
                when (jobTarget.hasReimbursement) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        // Tints the icon's background with the same resource as the price text, so green or grey
        // matches the bounty.
        viewHolder.reimbursementIcon.backgroundTintList = ContextCompat.getColorStateList(context, moneyColor)

        val distanceColor = if (job.isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
        viewHolder.distanceLabelContainer.visibility = if (!job.isDistanceVisible) View.GONE else View.VISIBLE
        viewHolder.distanceTextView.text = Country.getDistanceString(job.distance)
        viewHolder.distanceTextView.setTextColor(ResourcesCompat.getColor(context.resources, distanceColor, context.theme))

        addChildJobGroupSwipeListeners(context, viewHolder, job)
        return view
    }

    /**
     * Sets which edges can be dragged and binds the row to the helper. It also wires three taps:
     * front opens details, left hides the job after an animation, and right quick-reserves.
     */
    private fun addChildSwipeListeners(context: Context, swipeViewHolder: SwipeViewHolder, job: Job) {
        // Drag edge flags: 1 = left, 3 = left and right
        if (!job.isReservable) {
            swipeViewHolder.swipeLayout.setEnableEdge(1)
        } else {
            swipeViewHolder.swipeLayout.setEnableEdge(3)
        }
        // Keyed by the target id string, so jobs sharing a `jobTargetId` also share one open or
        // closed state.
        viewBinderHelper.bind(swipeViewHolder.swipeLayout, job.jobTargetId.toString())
        swipeViewHolder.frontLayout.setOnClickListener {
            // Tapping the front closes this row if it is open, otherwise it closes every open row.
            // Either way the job is then opened through `viewJob`.
            if (swipeViewHolder.swipeLayout.isOpened) {
                swipeViewHolder.swipeLayout.close(true)
            } else {
                viewBinderHelper.closeAll()
            }
            jobArrayAdapterListener.viewJob(job)
        }
        swipeViewHolder.leftLayout.setOnClickListener {
            // `hideJob` runs only in `onAnimationEnd`, after the row is closed in the helper, so
            // the listener acts once the front has finished sliding out.
            val slide: Animation = AnimationUtils.loadAnimation(context, R.anim.fauicomponents_slide_out_right)
            slide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    viewBinderHelper.closeLayout(job.jobTargetId.toString())
                    jobArrayAdapterListener.hideJob(job)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            // Greys the swipe layout's background before the front slides away, so the exposed
            // area behind it is grey during the animation.
            swipeViewHolder.swipeLayout.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.fauicomponents_grey_4, context.theme))
            swipeViewHolder.frontLayout.startAnimation(slide)
        }
        swipeViewHolder.rightLayout.setOnClickListener {
            jobArrayAdapterListener.quickReserve(job)
        }
    }

    /**
     * Same wiring as `addChildSwipeListeners`, with two differences: both edges are always enabled
     * whatever `isReservable` is, and the right action calls `selectLocation` instead of
     * `quickReserve`.
     */
    private fun addChildJobGroupSwipeListeners(context: Context, swipeViewHolder: SwipeViewHolder, job: Job) {
        swipeViewHolder.swipeLayout.setEnableEdge(3)
        viewBinderHelper.bind(swipeViewHolder.swipeLayout, job.jobTargetId.toString())
        swipeViewHolder.frontLayout.setOnClickListener {
            if (swipeViewHolder.swipeLayout.isOpened) {
                swipeViewHolder.swipeLayout.close(true)
            } else {
                viewBinderHelper.closeAll()
            }
            jobArrayAdapterListener.viewJob(job)
        }
        swipeViewHolder.leftLayout.setOnClickListener {
            val slide: Animation = AnimationUtils.loadAnimation(context, R.anim.fauicomponents_slide_out_right)
            slide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    viewBinderHelper.closeLayout(job.jobTargetId.toString())
                    jobArrayAdapterListener.hideJob(job)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            swipeViewHolder.swipeLayout.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.fauicomponents_grey_4, context.theme))
            swipeViewHolder.frontLayout.startAnimation(slide)
        }
        swipeViewHolder.rightLayout.setOnClickListener {
            jobArrayAdapterListener.selectLocation(job)
        }
    }

    override fun getViewTypeCount(): Int {
        // Must equal the number of distinct values `getItemViewType` can return, namely the three
        // `VIEW_TYPE_` constants.
        return 3
    }

    /**
     * Common base that lets one swipe-wiring routine serve both row holders. `leftLayout` triggers
     * the hide action and `rightLayout` the reserve or select-location action.
     */
    open class SwipeViewHolder(var frontLayout: View, var leftLayout: View, var rightLayout: View, var swipeLayout: SwipeRevealLayout)

    /**
     * Holder for plain and ticket rows. The hide and quick-reserve views become the base class's
     * left and right layouts.
     */
    private class JobSwipeViewHolder(
            val jobNameLine1TextView: TextView, val jobNameLine2TextView: TextView, val jobNameLine3TextView: TextView, val jobNameLine4TextView: TextView,
            val priceTextView: TextView, val reimbursementIcon: LinearLayout,
            val distanceLabelContainer: LinearLayout, val distanceTextView: TextView,
            val chipGroup: ChipGroup,
            frontLayout: View, hideJobLayout: View, quickReserveLayout: View, swipeLayout: SwipeRevealLayout
    ) : SwipeViewHolder(frontLayout, hideJobLayout, quickReserveLayout, swipeLayout)

    /**
     * Holder for group rows, with fewer text views and no chip group.
     */
    private class JobGroupViewHolder(val jobNameLine1TextView: TextView, val priceTextView: TextView,
                                     val reimbursementIcon: LinearLayout,
                                     val distanceLabelContainer: LinearLayout, val distanceTextView: TextView,
                                     frontLayout: View, selectJobLayout: View, quickReserveLayout: View, swipeLayout: SwipeRevealLayout
    ) : SwipeViewHolder(frontLayout, selectJobLayout, quickReserveLayout, swipeLayout)

    /**
     * Callbacks fired from the row click handlers. `hideJob` fires only after the slide-out
     * animation ends, and `selectLocation` only from group rows.
     */
    interface JobArrayAdapterListener {
        fun viewJob(job: Job)

        fun quickReserve(job: Job)

        fun selectLocation(job: Job)

        fun hideJob(job: Job)
    }
}
