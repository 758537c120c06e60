/*
 * Feeds an Android ExpandableListView with groups of jobs, where each group header and each job
 * row is a swipeable row. Assigning the groups property rebuilds an id-to-position index and
 * refreshes the list. The list then calls back into getGroupView and getChildView, which reuse
 * recycled rows through holders stored in each view's tag. One ViewBinderHelper, shared by all
 * rows, tracks which swipe layouts are open by string id. Every click and every finished hide
 * animation is passed to the listener, which owns the actual data changes and group toggling.
 */
package net.brivovex.modules.job

import android.content.Context
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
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
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.hasReimbursement
import net.brivovex.core.business.models.v2.hasSingleBounty

/**
 * The type parameter T is only used to type the adapter in
 * ExpandableGroupArrayAdapterListener.toggleGroup. showJobGroups is stored but not read by any
 * method here, while showAllJobNameLines gates name lines two to four.
 */
class ExpandableGroupArrayAdapter<T>(
    private val expandableGroupArrayAdapterListener: ExpandableGroupArrayAdapterListener<T>,
    private var showJobGroups: Boolean = true,
    private var showAllJobNameLines: Boolean = true
) :
    BaseExpandableListAdapter() {

    /**
     * Maps each group's id to its index in groups, so getPosition does not have to scan the list.
     * It is only written by the groups setter.
     */
    private val groupIdIndex = LongSparseArray<Int>()
    /**
     * Holds the open or closed state of every bound SwipeRevealLayout, keyed by group id or
     * jobTargetId. Because rows are recycled, a row's state follows its id rather than the view
     * that shows it.
     */
    private val viewBinderHelper = ViewBinderHelper()

    /**
     * Replacing the list is the only way the index and the displayed rows are refreshed. Changing
     * the contents of the same list in place leaves both out of date.
     */
    var groups: List<ExpandableGroup> = emptyList()
        set(value) {
            field = value
            // The index is cleared before refilling so that ids missing from the new list no
            // longer resolve to a position.
            groupIdIndex.clear()
            // If two groups share an id, put overwrites the earlier entry. For ids 7 at index 0
            // and 7 at index 2, getPosition(7) returns 2.
            value.forEachIndexed { index, group ->
                groupIdIndex.put(group.getGroupId(), index)
            }
            // This is called only after the index is rebuilt, so any code that runs from the
            // refresh sees positions that match the new list.
            notifyDataSetChanged()
        }

    init {
        // With this set, opening one swipe layout closes any other open layout bound to the same
        // helper, whether it belongs to a group header or a job row.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Returns -1 for an id that is not in the current groups.
     */
    fun getPosition(groupId: Long): Int = groupIdIndex.get(groupId) ?: -1

    /**
     * The order of the checks matters. A job that is both grouped and a ticket job reports
     * CHILD_VIEW_TYPE_JOB_GROUP, because isGrouped is tested first.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        val child = getChild(groupPosition, childPosition)
        return when {
            child.isGrouped -> CHILD_VIEW_TYPE_JOB_GROUP
            child.isTicketJob -> CHILD_VIEW_TYPE_TICKET_JOB
            else -> CHILD_VIEW_TYPE_JOB
        }
    }

    /**
     * Together with hasStableIds, these ids let the list keep its expansion state across
     * notifyDataSetChanged. Group ids and job ids therefore need to stay stable for the same item.
     */
    override fun getGroupId(groupPosition: Int): Long = getGroup(groupPosition).getGroupId()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        getChild(groupPosition, childPosition).jobId

    override fun getGroupCount(): Int = groups.size

    /**
     * Does a linear scan and returns the first match. With duplicate ids this can differ from
     * getPosition, which returns the last match.
     */
    fun getPositionForGroup(group: ExpandableGroup): Int {
        for ((i, group2) in groups.withIndex()) {
            if (group.getGroupId() == group2.getGroupId()) return i
        }
        return -1
    }

    override fun getGroup(groupPosition: Int): ExpandableGroup = groups[groupPosition]

    /**
     * Binds a header row. All click listeners are set again on every call, so their captured
     * groupPosition, isExpanded and group always belong to the row's current group.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val group = getGroup(groupPosition)
        val groupSize = getChildrenCount(groupPosition)
        val groupViewHolder: GroupViewHolder
        // A recycled convertView is assumed to carry a GroupViewHolder in its tag. Only this
        // method creates group views, so that holds for group rows.
        val view =
            if (convertView == null) {
                val newView = LayoutInflater.from(context)
                    .inflate(R.layout.job_display_group_list_item, parent, false)
                groupViewHolder = GroupViewHolder(
                    newView.findViewById(R.id.groupName),
                    newView.findViewById(R.id.groupDescription),
                    newView.findViewById(R.id.headerFrontLayout),
                    newView.findViewById(R.id.headerBackLayout),
                    newView.findViewById(R.id.headerSwipeLayout),
                    newView.findViewById(R.id.groupImageView)
                )
                newView.tag = groupViewHolder
                newView
            } else {
                groupViewHolder = convertView.tag as GroupViewHolder
                convertView
            }

        val swipeLayout = groupViewHolder.swipeLayout
        val groupId = group.getGroupId().toString()
        // Binding by the group id restores this header's open or closed swipe state, even if the
        // view last showed another group.
        viewBinderHelper.bind(swipeLayout, groupId)

        // The image's selected state mirrors expansion, so a selector drawable can show either
        // state.
        groupViewHolder.imageView.isSelected = isExpanded
        view.elevation = if (isExpanded) {
            // Show a bit of a shadow
            context.resources.getDimensionPixelSize(R.dimen.find_jobs_group_elevation).toFloat()
        } else {
            0f
        }

        val frontLayout = groupViewHolder.frontLayout
        // Tapping the front closes this row if it is swiped open, or otherwise closes every open
        // row. In both cases it then toggles the group through the listener.
        frontLayout.setOnClickListener {
            if (swipeLayout.isOpened) {
                swipeLayout.close(true)
            } else {
                viewBinderHelper.closeAll()
            }

            expandableGroupArrayAdapterListener.toggleGroup(
                this@ExpandableGroupArrayAdapter,
                groupPosition
            )
        }

        val backLayout = groupViewHolder.backLayout
        // Collapses the group first if it is expanded, then slides the front away. The group is
        // only hidden once the animation ends.
        backLayout.setOnClickListener {
            if (isExpanded) {
                expandableGroupArrayAdapterListener.toggleGroup(
                    this@ExpandableGroupArrayAdapter,
                    groupPosition
                )
            }
            val slideOut =
                AnimationUtils.loadAnimation(context, R.anim.fauicomponents_slide_out_right)
            slideOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // Closing the layout by id before hiding resets its stored state, so a reused row
                // for this id does not reappear swiped open.
                override fun onAnimationEnd(animation: Animation) {
                    viewBinderHelper.closeLayout(groupId)
                    expandableGroupArrayAdapterListener.hideJobsInGroup(group)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            val lightGrey = ResourcesCompat.getColor(context.resources, R.color.fauicomponents_grey_4, context.theme)
            // Tints the row grey behind the sliding front view while the animation runs.
            groupViewHolder.swipeLayout.setBackgroundColor(lightGrey)
            frontLayout.startAnimation(slideOut)
        }

        // Shows the title followed by the child count, for example "Retail (3)" for a group with
        // three children.
        groupViewHolder.nameTextView.text = "${group.getGroupTitle()} ($groupSize)"
        groupViewHolder.descriptionTextView.text = group.getGroupDescription()

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int =
        getGroup(groupPosition).getGroupChildren().size

    /**
     * Children are cast to Job, so a group child of any other type throws ClassCastException here
     * and in every method that calls it.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Job =
        getGroup(groupPosition).getGroupChildren()[childPosition] as Job

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val job = getChild(groupPosition, childPosition)
        val childType = getChildType(groupPosition, childPosition)
        // Ticket jobs and plain jobs share one binder with different layouts, and grouped jobs use
        // their own binder. Because the list only passes back a convertView of the same child
        // type, each binder's tag cast matches its holder.
        return when (childType) {
            CHILD_VIEW_TYPE_TICKET_JOB -> getChildJobView(
                job,
                R.layout.list_item_ticket_job,
                convertView,
                parent
            )
            CHILD_VIEW_TYPE_JOB_GROUP -> getChildJobGroupView(
                job,
                R.layout.list_item_job_group,
                convertView,
                parent
            )
            else -> getChildJobView(job, R.layout.list_item_job, convertView, parent)
        }
    }

    /**
     * Every visibility and color is set on every bind, because a recycled row may still show the
     * previous job's values.
     */
    private fun getChildJobView(
        job: Job,
        @LayoutRes layout: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val context = parent.context
        val view: View
        val childJobSwipeViewHolder: ChildJobSwipeViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false)

            childJobSwipeViewHolder = ChildJobSwipeViewHolder(
                view.findViewById(R.id.job_name_line1),
                view.findViewById(R.id.job_name_line2),
                view.findViewById(R.id.job_name_line3),
                view.findViewById(R.id.job_name_line4),
                view.findViewById(R.id.job_price),
                view.findViewById(R.id.reimbursement_icon),
                view.findViewById(R.id.distance_label_container),
                view.findViewById(R.id.job_distance),
                view.findViewById(R.id.job_trait_chip_group),
                view.findViewById(R.id.frontLayout),
                view.findViewById(R.id.hide_job_layout),
                view.findViewById(R.id.quick_reserve_layout),
                view.findViewById(R.id.swipeLayout)
            )
            view.tag = childJobSwipeViewHolder
        } else {
            childJobSwipeViewHolder = convertView.tag as ChildJobSwipeViewHolder
            view = convertView
        }

        val unreservableColor = R.color.fauicomponents_grey_4
        val reservableColor = R.color.fauicomponents_black
        // The name color depends on isReservable alone, so a job can be shown in black with the
        // coming-soon prefix.
        val jobNameColor = if (job.isReservable) reservableColor else unreservableColor
        val comingSoonLabel = context.getString(R.string.find_jobs_coming_soon_label)
        // The reserve window controls only the prefix. If the job is outside the window, the
        // coming-soon label and a space come before nameLine1.
        val line1Name = if (job.jobWindow.isWithinReserveWindow) {
            job.nameLine1
        } else {
            "$comingSoonLabel ${job.nameLine1}"
        }
        childJobSwipeViewHolder.jobNameLine1TextView.apply {
            text = line1Name
            setTextColor(ResourcesCompat.getColor(context.resources, jobNameColor, context.theme))
        }

        childJobSwipeViewHolder.jobNameLine2TextView.apply {
            text = job.nameLine2
            // Lines two to four appear only when showAllJobNameLines is true and their text is not
            // empty. An empty line is GONE so it takes no space.
            visibility = if (showAllJobNameLines && job.nameLine2.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setTextColor(ResourcesCompat.getColor(context.resources, jobNameColor, context.theme))
        }

        childJobSwipeViewHolder.jobNameLine3TextView.apply {
            text = job.nameLine3
            visibility = if (showAllJobNameLines && job.nameLine3.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setTextColor(ResourcesCompat.getColor(context.resources, jobNameColor, context.theme))
        }

        childJobSwipeViewHolder.jobNameLine4TextView.apply {
            text = job.nameLine4
            visibility = if (showAllJobNameLines && job.nameLine4.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setTextColor(ResourcesCompat.getColor(context.resources, jobNameColor, context.theme))
        }

        // A reservable ticket job gets white, any other reservable job gets green, and every
        // unreservable job gets grey.
        val priceTextColor =
            if (job.isReservable && job.isTicketJob) {
                R.color.fauicomponents_white
            } else if (job.isReservable) {
                R.color.fauicomponents_green_primary
            } else {
                R.color.fauicomponents_grey_4
            }
        // Ticket jobs show the raw ticketValue, and other jobs show the preformatted bounty
        // string.
        val price = if (job.isTicketJob) {
            job.ticketValue.toString()
        } else {
            job.specialFormattedBounty
        }
        childJobSwipeViewHolder.priceTextView.apply {
            text = price
            setTextColor(ResourcesCompat.getColor(context.resources, priceTextColor, context.theme))
        }

        childJobSwipeViewHolder.reimbursementIcon.visibility = if (job.hasReimbursement) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val distanceColor =
            if (job.isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
        // Only the label container is hidden. The distance text is still filled in either case.
        val distanceVisibility = if (job.isDistanceVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        childJobSwipeViewHolder.distanceLabelContainer.visibility = distanceVisibility
        childJobSwipeViewHolder.distanceTextView.apply {
            text = Country.getDistanceString(job.distance)
            setTextColor(ResourcesCompat.getColor(context.resources, distanceColor, context.theme))
        }

        // Traits are turned into chips only when the JOB_TRAITS flag is on. Each trait maps to a
        // JobTraitConfig built from its label, short label, color id and description.
        if (isFeatureEnabled(FeatureFlag.JOB_TRAITS)) {
            val traits = job.traits.map {
                JobTraitConfig(
                    it.label,
                    it.shortLabel,
                    it.getColorId(),
                    it.description
                )
            }
            createJobTraitChips(
                traits,
                childJobSwipeViewHolder.chipGroup,
                context
            )
        }
        // The swipe listeners are attached last, after the holder has been bound to this job.
        addChildSwipeListeners(context, childJobSwipeViewHolder, job)
        return view
    }

    /**
     * Binds a grouped job, showing the group it points to instead of the job's own name lines.
     */
    private fun getChildJobGroupView(
        job: Job,
        @LayoutRes layout: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val context = parent.context
        val view: View
        val holder: ChildJobGroupViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layout, parent, false)
            holder = ChildJobGroupViewHolder(
                view.findViewById(R.id.job_name_line1),
                view.findViewById(R.id.job_price),
                view.findViewById(R.id.reimbursement_icon),
                view.findViewById(R.id.distance_label_container),
                view.findViewById(R.id.job_distance),
                view.findViewById(R.id.job_trait_chip_group),
                view.findViewById(R.id.frontLayout),
                view.findViewById(R.id.hide_job_layout),
                view.findViewById(R.id.select_location_layout),
                view.findViewById(R.id.swipeLayout)
            )
            view.tag = holder
        } else {
            holder = convertView.tag as ChildJobGroupViewHolder
            view = convertView
        }

        // Reads the job group through target, and every line below uses it without a null check.
        val jobGroup = job.jobGroup.target
        val isReservable = job.isReservable
        val unreservableColor = R.color.fauicomponents_grey_4
        val reservableColor = R.color.fauicomponents_black
        val jobNameColor = if (isReservable) reservableColor else unreservableColor
        val comingSoon = context.getString(R.string.find_jobs_coming_soon_label)
        // Unlike the single-job row, the coming-soon prefix here depends on isReservable rather
        // than on the reserve window.
        val name = if (isReservable) jobGroup.title else "$comingSoon ${jobGroup.title}"
        holder.jobNameLine1TextView.apply {
            text = name
            setTextColor(ResourcesCompat.getColor(context.resources, jobNameColor, context.theme))
        }

        // Formats upToBounty as currency, then shows it alone when the group has a single bounty.
        // Otherwise it is wrapped in the up_to_bounty string.
        val upToBountyFormatted = Country.currencyFormat.format(jobGroup.upToBounty)
        val price = if (jobGroup.hasSingleBounty) upToBountyFormatted else context.getString(R.string.up_to_bounty, upToBountyFormatted)
        val priceTextColor =
            if (isReservable) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_4
        holder.priceTextView.apply {
            text = price
            setTextColor(ResourcesCompat.getColor(context.resources, priceTextColor, context.theme))
        }
        holder.reimbursementIcon.apply {
            visibility = if (jobGroup.hasReimbursement) View.VISIBLE else View.GONE
            // The reimbursement icon is tinted with the same color as the price, green when
            // reservable and grey otherwise.
            backgroundTintList = ContextCompat.getColorStateList(context, priceTextColor)
        }

        val distanceColor = if (isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
        holder.distanceLabelContainer.visibility = if (job.isDistanceVisible) View.VISIBLE else View.GONE
        holder.distanceTextView.apply {
            text = Country.getDistanceString(job.distance)
            setTextColor(ResourcesCompat.getColor(context.resources, distanceColor, context.theme))
        }

        if (isFeatureEnabled(FeatureFlag.JOB_TRAITS)) {
            val traits = job.traits.map {
                JobTraitConfig(
                    it.label,
                    it.shortLabel,
                    it.getColorId(),
                    it.description
                )
            }
            createJobTraitChips(
                traits,
                holder.chipGroup,
                context
            )
        }

        addChildJobGroupSwipeListeners(context, holder, job)
        return view
    }

    /**
     * Wires the hide, quick-reserve and open actions for a single-job row. The value passed to
     * setEnableEdge depends on whether the job is reservable.
     */
    private fun addChildSwipeListeners(
        context: Context,
        childSwipeViewHolder: ChildSwipeViewHolder,
        job: Job
    ) {
        // Unreservable jobs can only be swiped to the hide action
        childSwipeViewHolder.apply {
            if (!job.isReservable) {
                // Unreservable jobs get edge value 1, and reservable jobs get 3.
                swipeLayout.setEnableEdge(1)
            } else {
                swipeLayout.setEnableEdge(3)
            }
        }

        val jobTargetId = job.jobTargetId.toString()
        // Swipe state is keyed by jobTargetId, not by the jobId that getChildId returns. Two rows
        // with the same jobTargetId therefore share one open or closed state.
        viewBinderHelper.bind(childSwipeViewHolder.swipeLayout, jobTargetId)

        // Tapping the front always ends in viewJob, after it either closes this open row or closes
        // all other rows.
        childSwipeViewHolder.frontLayout.setOnClickListener {
            childSwipeViewHolder.apply {
                if (swipeLayout.isOpened) {
                    swipeLayout.close(true)
                } else {
                    viewBinderHelper.closeAll()
                }
            }
            expandableGroupArrayAdapterListener.viewJob(job)
        }

        // The left view is the hide action. The job is reported to hideJob only after the
        // slide-out ends and its swipe state is closed.
        childSwipeViewHolder.leftLayout.setOnClickListener {
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.fauicomponents_slide_out_right)
            slideOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    viewBinderHelper.closeLayout(jobTargetId)
                    expandableGroupArrayAdapterListener.hideJob(job)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            val lightGrey = ResourcesCompat.getColor(context.resources, R.color.fauicomponents_grey_4, context.theme)
            childSwipeViewHolder.swipeLayout.setBackgroundColor(lightGrey)
            childSwipeViewHolder.frontLayout.startAnimation(slideOut)
        }

        // The right view is the quick-reserve action, and it calls the listener without any
        // animation.
        childSwipeViewHolder.rightLayout.setOnClickListener {
            expandableGroupArrayAdapterListener.quickReserve(job)
        }
    }

    /**
     * Wires a grouped-job row in the same way as a single-job row. The differences are that the
     * edge value is always 3 and the right action calls selectLocation.
     */
    private fun addChildJobGroupSwipeListeners(
        context: Context,
        childSwipeViewHolder: ChildSwipeViewHolder,
        job: Job
    ) {
        // Reservability is not checked here, so grouped rows allow the same swipe edges either
        // way.
        childSwipeViewHolder.swipeLayout.setEnableEdge(3)

        val jobTargetId = job.jobTargetId.toString()
        viewBinderHelper.bind(childSwipeViewHolder.swipeLayout, jobTargetId)

        childSwipeViewHolder.frontLayout.setOnClickListener {
            childSwipeViewHolder.apply {
                if (swipeLayout.isOpened) {
                    swipeLayout.close(true)
                } else {
                    viewBinderHelper.closeAll()
                }
            }
            expandableGroupArrayAdapterListener.viewJob(job)
        }

        childSwipeViewHolder.leftLayout.setOnClickListener {
            val slideOut = AnimationUtils.loadAnimation(context, R.anim.fauicomponents_slide_out_right)
            slideOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    viewBinderHelper.closeLayout(jobTargetId)
                    expandableGroupArrayAdapterListener.hideJob(job)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            val lightGrey = ResourcesCompat.getColor(context.resources, R.color.fauicomponents_grey_4, context.theme)
            childSwipeViewHolder.swipeLayout.setBackgroundColor(lightGrey)
            childSwipeViewHolder.frontLayout.startAnimation(slideOut)
        }

        childSwipeViewHolder.rightLayout.setOnClickListener {
            expandableGroupArrayAdapterListener.selectLocation(job)
        }
    }

    /**
     * Every child row can be selected, which lets the list deliver child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Returns true because both getGroupId and getChildId return model ids rather than positions.
     */
    override fun hasStableIds(): Boolean = true

    /**
     * This must cover the child type constants 0, 1 and 2, since each type value must be less than
     * the count.
     */
    override fun getChildTypeCount(): Int = 3

    /**
     * Caches a group header's views in the view tag, so recycled header rows skip the findViewById
     * lookups.
     */
    private class GroupViewHolder(
        val nameTextView: TextView,
        val descriptionTextView: TextView,
        val frontLayout: View,
        val backLayout: View,
        val swipeLayout: SwipeRevealLayout,
        val imageView: ImageView
    )

    /**
     * Receives every user action from the rows. The adapter never changes groups on its own, so
     * hiding, reserving and expanding all take effect through this listener.
     */
    interface ExpandableGroupArrayAdapterListener<T> {
        fun viewJob(job: Job)
        fun quickReserve(job: Job)
        fun hideJob(job: Job)
        fun selectLocation(job: Job)
        fun hideJobsInGroup(group: ExpandableGroup)
        fun toggleGroup(
            adapter: ExpandableGroupArrayAdapter<T>,
            groupPosition: Int
        )
    }

    /**
     * Shared base that lets both listener helpers accept either child holder. The left view is the
     * hide action, and the right view is quick reserve or select location.
     */
    private open class ChildSwipeViewHolder(
        var frontLayout: View,
        var leftLayout: View,
        var rightLayout: View,
        var swipeLayout: SwipeRevealLayout
    )

    /**
     * Holds the four name lines, price, reimbursement icon, distance and chips for single-job
     * rows, both ticket and plain. It also holds the swipe views used by the base class.
     */
    private class ChildJobSwipeViewHolder(
        val jobNameLine1TextView: TextView,
        val jobNameLine2TextView: TextView,
        val jobNameLine3TextView: TextView,
        val jobNameLine4TextView: TextView,
        val priceTextView: TextView,
        val reimbursementIcon: LinearLayout,
        val distanceLabelContainer: LinearLayout,
        val distanceTextView: TextView,
        val chipGroup: ChipGroup,
        frontLayout: View,
        hideJobLayout: View,
        quickReserveLayout: View,
        swipeLayout: SwipeRevealLayout
    ) :
        ChildSwipeViewHolder(frontLayout, hideJobLayout, quickReserveLayout, swipeLayout)

    /**
     * Holds the views of a grouped-job row. Its third swipe view is filled from
     * select_location_layout.
     */
    private class ChildJobGroupViewHolder(
        val jobNameLine1TextView: TextView,
        val priceTextView: TextView,
        val reimbursementIcon: LinearLayout,
        val distanceLabelContainer: LinearLayout,
        val distanceTextView: TextView,
        val chipGroup: ChipGroup,
        frontLayout: View,
        selectJobLayout: View,
        quickReserveLayout: View,
        swipeLayout: SwipeRevealLayout
    ) :
        ChildSwipeViewHolder(frontLayout, selectJobLayout, quickReserveLayout, swipeLayout)

    /**
     * These child view types are returned by getChildType and dispatched on in getChildView. They
     * must stay distinct and below getChildTypeCount.
     */
    companion object {
        const val CHILD_VIEW_TYPE_JOB = 0
        const val CHILD_VIEW_TYPE_TICKET_JOB = 1
        const val CHILD_VIEW_TYPE_JOB_GROUP = 2
    }
}
