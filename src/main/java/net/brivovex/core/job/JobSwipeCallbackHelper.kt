/*
 * Two factory functions build swipe callbacks for job list rows, each creating its labelled,
 * coloured start and end swipe configs once and capturing them in an anonymous
 * FaSwipeAdapterCallback. createJobListItemSwipeCallback resolves each row through the adapter by
 * position: view type 2 selects the group behaviour, and accepted or reserving jobs cannot move.
 * createExpandableJobListItemSwipeCallback instead branches on the view holder's class and passes
 * the row's itemId to the callbacks. It also adds a second end config for
 * JobDisplayGroupViewHolder rows, which can only swipe towards END. In both, onSwiped is where the
 * caller's lambdas run, chosen by row kind and swipe direction.
 */
package net.brivovex.core.job

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fieldagent.libraries.uicomponents.FaSwipeAdapterCallback
import fieldagent.libraries.uicomponents.FaSwipeAdapterConfig
import fieldagent.libraries.uicomponents.dpToPx
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.R
import net.brivovex.core.business.models.v2.Job

/**
 * A collection of reusable swipe callbacks for job list items.
 */

fun createJobListItemSwipeCallback(
    context: Context,
    jobRecyclerViewAdapter: JobRecyclerViewAdapter?,
    onJobGroupSwipeStart: (Job, RecyclerView.ViewHolder) -> Unit,
    onJobGroupSwipeEnd: (Job, RecyclerView.ViewHolder) -> Unit,
    onJobSwipeStart: (Job, RecyclerView.ViewHolder) -> Unit,
    onJobSwipeEnd: (Job, RecyclerView.ViewHolder) -> Unit,
): FaSwipeAdapterCallback {
    // Strings, colours and dp sizes are resolved here, once per factory call, from the given
    // context, not on every swipe.
    val jobLabelSwipeStartConfig = FaSwipeAdapterConfig(
        label = context.getString(R.string.facore_quick_reserve),
        labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        padding = 16.dpToPx(context),
        labelSize = 30.dpToPx(context),
        backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_green_primary),
    )
    val jobGroupSwipeStartConfig = FaSwipeAdapterConfig(
        label = context.getString(R.string.facore_select_location),
        labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        padding = 16.dpToPx(context),
        labelSize = 30.dpToPx(context),
        backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_blue_primary),
    )
    val swipeStartConfigs = listOf(jobLabelSwipeStartConfig, jobGroupSwipeStartConfig)
    // These are taken back out of the list so getSwipeStartConfig returns the same instances that
    // were handed to the base constructor: index 0 for regular jobs and index 1 for job groups.
    val ticketOrRegularJobSwipeStartConfig = swipeStartConfigs[0]
    val jobGroupSwipeStartConfig1 = swipeStartConfigs[1]

    // Only one end config exists, so every row shows the same hide label when swiped towards END.
    val swipeEndConfigs = listOf(
        FaSwipeAdapterConfig(
            label = context.getString(R.string.facore_hide_job),
            labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
            padding = 16.dpToPx(context),
            labelSize = 30.dpToPx(context),
            backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_grey_4),
        )
    )

    return object : FaSwipeAdapterCallback(
        defaultBackgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        swipeStartConfigs = swipeStartConfigs,
        swipeEndConfigs = swipeEndConfigs
    ){
        override fun getSwipeStartConfig(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): FaSwipeAdapterConfig? {
            // A negative position (RecyclerView.NO_POSITION is -1) means the holder is not bound
            // to an adapter row, so null is returned instead of asking the adapter about an
            // invalid index.
            if (viewHolder.absoluteAdapterPosition < 0) return null
            // With a null adapter this is null, which is not 2, so the regular job config is used.
            val itemViewType = jobRecyclerViewAdapter?.getItemViewType(viewHolder.absoluteAdapterPosition)

            // View type 2 is a job group item
            return if (itemViewType == 2) {
                jobGroupSwipeStartConfig1
            } else {
                ticketOrRegularJobSwipeStartConfig
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // A null adapter or null job skips the check below and falls through to the default
            // swipe flags.
            val job = jobRecyclerViewAdapter?.obtainItem(viewHolder.absoluteAdapterPosition)

            if (job?.isAccepted() == true || job?.isReserving() == true) {
                // Zero flags means ItemTouchHelper neither drags nor swipes this row, so accepted
                // or reserving jobs are locked in place.
                return 0
            }
            // Drag flags are 0, so rows can only be swiped, never reordered. The swipe directions
            // come from the base class.
            return ItemTouchHelper.Callback.makeMovementFlags(0, getDefaultSwipeFlags())
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val job = jobRecyclerViewAdapter?.obtainItem(viewHolder.absoluteAdapterPosition)
            // The job and its view type are read at the same position, so both describe the row
            // that was swiped.
            val itemViewType = jobRecyclerViewAdapter?.getItemViewType(viewHolder.absoluteAdapterPosition)

            // Group rows and regular rows get separate lambdas, but each needs a non-null job. A
            // direction other than START or END calls nothing.
            if (itemViewType == 2) {
                if (direction == ItemTouchHelper.START && job != null) {
                    onJobGroupSwipeStart(job, viewHolder)
                } else if (direction == ItemTouchHelper.END && job != null) {
                    onJobGroupSwipeEnd(job, viewHolder)
                }
            } else {
                if (direction == ItemTouchHelper.START && job != null) {
                    onJobSwipeStart(job, viewHolder)
                } else if (direction == ItemTouchHelper.END && job != null) {
                    onJobSwipeEnd(job, viewHolder)
                }
            }
        }
    }
}

fun createExpandableJobListItemSwipeCallback(
    onJobGroupSwipeStart: (Long, RecyclerView.ViewHolder) -> Unit,
    onJobGroupSwipeEnd: (Long, RecyclerView.ViewHolder) -> Unit,
    onJobSwipeStart: (Long, RecyclerView.ViewHolder) -> Unit,
    onJobSwipeEnd: (Long, RecyclerView.ViewHolder) -> Unit,
    onExpandableGroupSwipe: (Long, RecyclerView.ViewHolder) -> Unit
): FaSwipeAdapterCallback {
    // The context here comes from FieldAgentContext.context rather than a parameter, and every
    // string and colour below resolves against it.
    val context = FieldAgentContext.context
    val jobLabelSwipeStartConfig = FaSwipeAdapterConfig(
        label = context.getString(R.string.facore_quick_reserve),
        labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        padding = 16.dpToPx(context),
        labelSize = 30.dpToPx(context),
        backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_green_primary),
    )
    val jobGroupSwipeStartConfig = FaSwipeAdapterConfig(
        label = context.getString(R.string.facore_select_location),
        labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        padding = 16.dpToPx(context),
        labelSize = 30.dpToPx(context),
        backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_blue_primary),
    )
    val swipeStartConfigs = listOf(jobLabelSwipeStartConfig, jobGroupSwipeStartConfig)
    val ticketOrRegularJobSwipeStartConfig = swipeStartConfigs[0]
    val jobGroupSwipeStartConfig1 = swipeStartConfigs[1]

    val swipeEndConfigs = listOf(
        FaSwipeAdapterConfig(
            label = context.getString(R.string.facore_hide_job),
            labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
            padding = 16.dpToPx(context),
            labelSize = 30.dpToPx(context),
            backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_grey_4),
        ),
        FaSwipeAdapterConfig(
            label = context.getString(R.string.facore_hide_all_jobs),
            labelColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
            padding = 16.dpToPx(context),
            labelSize = 30.dpToPx(context),
            backgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_grey_4),
        )
    )
    // Index 0 is the single-job hide config and index 1 is the hide-all config used only for
    // expandable group headers.
    val swipeEndConfig = swipeEndConfigs[0]
    val expandableSwipeEndConfig = swipeEndConfigs[1]

    return object : FaSwipeAdapterCallback(
        defaultBackgroundColor = ContextCompat.getColor(context, R.color.fauicomponents_white),
        swipeStartConfigs = swipeStartConfigs,
        swipeEndConfigs = swipeEndConfigs
    ){
        override fun getSwipeEndConfig(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): FaSwipeAdapterConfig? {
            // Any holder that is not a JobDisplayGroupViewHolder gets the single-job config, even
            // a type whose movement flags below forbid swiping.
            return if (viewHolder is JobDisplayGroupViewHolder) {
                expandableSwipeEndConfig
            } else {
                swipeEndConfig
            }
        }
        override fun getSwipeStartConfig(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): FaSwipeAdapterConfig? {
            // Holder types other than these two get no start config. This matches
            // getMovementFlags, which allows START only for these two.
            return if (viewHolder is JobListItemViewHolder) {
                ticketOrRegularJobSwipeStartConfig
            } else if (viewHolder is JobGroupListItemViewHolder) {
                jobGroupSwipeStartConfig1
            } else {
                null
            }
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Drag flags are always 0. The swipe flags depend only on the holder's class, never on
            // the job's state, unlike the position-based callback above.
            return if (viewHolder is JobListItemViewHolder || viewHolder is JobGroupListItemViewHolder) {
                ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
            } else if (viewHolder is JobDisplayGroupViewHolder) {
                // Expandable group headers can only be swiped towards END, so onSwiped handles
                // only END for them.
                ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.END)
            } else {
                // Any other holder type cannot be dragged or swiped.
                0
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (viewHolder is JobListItemViewHolder) {
                // itemId is the RecyclerView stable id of the bound row, so callbacks receive that
                // id rather than an adapter position. Without stable ids it would be
                // RecyclerView.NO_ID.
                val jobId = viewHolder.itemId
                when (direction) {
                    ItemTouchHelper.START -> onJobSwipeStart(jobId, viewHolder)
                    ItemTouchHelper.END -> onJobSwipeEnd(jobId, viewHolder)
                }
            } else if (viewHolder is JobGroupListItemViewHolder) {
                val jobGroupId = viewHolder.itemId
                when (direction) {
                    ItemTouchHelper.START -> onJobGroupSwipeStart(jobGroupId, viewHolder)
                    ItemTouchHelper.END -> onJobGroupSwipeEnd(jobGroupId, viewHolder)
                }
            } else if (viewHolder is JobDisplayGroupViewHolder) {
                val expandableGroupId = viewHolder.itemId
                when (direction) {
                    // A START swipe cannot reach this row, because its movement flags allow only
                    // END, so no START branch is needed.
                    ItemTouchHelper.END -> onExpandableGroupSwipe(expandableGroupId, viewHolder)
                }
            }
        }

    }
}
