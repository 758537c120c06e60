package net.brivovex.modules.job.reserved

import android.content.Context
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.chauthai.swipereveallayout.ViewBinderHelper.DragState
import com.chauthai.swipereveallayout.ViewBinderHelper.OnDragStateChangedListener

import fieldagent.libraries.uicomponents.job.ActiveWorkViewType
import fieldagent.libraries.utilities.ElapsedTime
import fieldagent.libraries.uicomponents.safelyUpdateVisibility

import net.brivovex.R
import net.brivovex.layoutId
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.getBackgroundTaskProgress
import net.brivovex.core.business.helpers.LowStorageHelper
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.WorkTaskType
import net.brivovex.core.business.resolveActiveWorkViewType

/**
 * Array adapter driving the list view in the job reservation UI.
 *
 * The list of [Job]'s contained may be of several types and states: completed, in progress,
 * active, expired, and so on; see [ActiveWorkViewType] for a complete list of the supported types.
 *
 * This class provides an array adapter complete with view type filter to include specialized swipe
 * or cancel buttons, depending specifically on the [ActiveWorkViewType] pulled from the underlying
 * [Job] for that specific list entry.
 *
 * Note that the inner view holders let recycled views be reused when possible.
 * @property context the current context
 * @property resourceId the layout ID used as "default"
 * @property lowStorageHelperEnabled flag for whether we care about low storage mode, esp. when
 * shown with the active and pending jobs lists
 * @property listener subscriber to work flow "actions" mapped from this adapter
 */
class ActiveWorkArrayAdapter(
    context: Context,
    resourceId: Int,
    private val lowStorageHelperEnabled: Boolean,
    private val listener: ActiveWorkActionListener?
) : ArrayAdapter<Job>(
    context,
    resourceId
), OnDragStateChangedListener {

    /**
     * The adapter registers itself as the drag listener, so swipe gestures on any row reach
     * onDragStateChanged.
     */
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper(this)
    /**
     * This list, not ArrayAdapter's internal storage, backs getCount and getItem, so items passed
     * to add or addAll are never counted. Assigning it does not by itself notify the list view.
     */
    var jobs: List<Job> = listOf()

    init {
        // Opening one row's swipe layout closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun getViewTypeCount(): Int {
        // ListView requires every value from getItemViewType to lie in 0 until this count.
        // Returning the enum size keeps each ordinal in range even when entries are added.
        return ActiveWorkViewType.entries.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The ordinal is the recycling bucket, so rows only receive convert views built for the
        // same ActiveWorkViewType.
        return item.resolveActiveWorkViewType().ordinal
    }

    override fun getCount() = jobs.size
    /**
     * This indexes jobs directly, so an out-of-range position throws instead of returning null.
     */
    override fun getItem(position: Int) = jobs[position]


    override fun getView(
        position: Int,
        convertViewHolder: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        val viewType = item.resolveActiveWorkViewType()
        // The when is the return value and must cover every ActiveWorkViewType, so a new entry
        // needs a branch here before this compiles.
        return when (viewType) {
            ActiveWorkViewType.Active -> getActiveView(
                viewType,
                item,
                convertViewHolder,
                parent
            )

            ActiveWorkViewType.PendingExecution -> getPendingExecutionView(
                viewType, item, convertViewHolder, parent
            )

            ActiveWorkViewType.Expired -> getExpiredView(
                viewType,
                item,
                convertViewHolder,
                parent
            )

            ActiveWorkViewType.SubmissionInProgress -> getSubmissionInProgressView(
                viewType, item, convertViewHolder, parent
            )

            ActiveWorkViewType.SubmissionFailed -> getSubmissionFailedView(
                viewType,
                item,
                convertViewHolder,
                parent
            )

            ActiveWorkViewType.SubmissionSuccess -> getSubmissionSuccessView(
                viewType, item, convertViewHolder, parent
            )

            ActiveWorkViewType.ReservationInProgress -> getReservationInProgressView(
                viewType,
                item,
                convertViewHolder,
                parent
            )

            // Both reservation failure types share one builder and holder. The holder picks retry
            // or cancel from the type.
            ActiveWorkViewType.ReservationRetry,
            ActiveWorkViewType.ReservationFailed -> getReservationFailureView(
                viewType,
                item,
                convertViewHolder,
                parent
            )
        }
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getReservationInProgressView(
        type: ActiveWorkViewType, job: Job,
        convertView: View?, parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: ReservationInProgressViewHolder
        // The tag check rejects a recycled view whose holder belongs to another type. Such a view
        // is dropped and a fresh one is inflated.
        if (null != convertView && convertView.tag is ReservationInProgressViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as ReservationInProgressViewHolder
            view = convertView
        } else {
            // make a new view holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = ReservationInProgressViewHolder(view)
            view.tag = holder
        }
        // Binding runs for both new and recycled views, so every field the holder shows must be
        // set in bind, never left from a previous job.
        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ),
            lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getReservationFailureView(
        type: ActiveWorkViewType,
        job: Job,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: ReservationFailureViewHolder
        if (null != convertView && convertView.tag is ReservationFailureViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as ReservationFailureViewHolder
            view = convertView
        } else {
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = ReservationFailureViewHolder(view)
            view.tag = holder
        }

        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ),
            lowStorageHelperEnabled
        )

        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getActiveView(
        type: ActiveWorkViewType, job: Job,
        convertView: View?, parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: ActiveJobViewHolder
        if (null != convertView && convertView.tag is ActiveJobViewHolder) {
            // reuse the usable ActiveJobViewHolder
            holder = convertView.tag as ActiveJobViewHolder
            view = convertView
        } else {
            // make a new ActiveJobViewHolder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = ActiveJobViewHolder(view)
            view.tag = holder
        }
        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getSubmissionInProgressView(
        type: ActiveWorkViewType,
        job: Job,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: SubmissionInProgressViewHolder
        if (null != convertView && convertView.tag is SubmissionInProgressViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as SubmissionInProgressViewHolder
            view = convertView
        } else {
            // make a new holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = SubmissionInProgressViewHolder(view)
            view.tag = holder
        }
        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getExpiredView(
        type: ActiveWorkViewType,
        job: Job,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: ExpiredJobViewHolder
        if (null != convertView && convertView.tag is ExpiredJobViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as ExpiredJobViewHolder
            view = convertView
        } else {
            // make a new holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = ExpiredJobViewHolder(view)
            view.tag = holder
        }

        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getSubmissionFailedView(
        type: ActiveWorkViewType,
        job: Job,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = null
        // SubmissionFailed and SubmissionSuccess share this holder class, so a recycled view from
        // either state passes the tag check.
        val holder: SubmissionDataCapturedViewHolder
        if (null != convertView && convertView.tag is SubmissionDataCapturedViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as SubmissionDataCapturedViewHolder
            view = convertView
        } else {
            // make a new holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = SubmissionDataCapturedViewHolder(view)
            view.tag = holder
        }

        // viewBinderHelper is omitted for submission rows. This holder binds no swipe layout.
        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getSubmissionSuccessView(
        type: ActiveWorkViewType,
        job: Job,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: SubmissionDataCapturedViewHolder
        if (null != convertView && convertView.tag is SubmissionDataCapturedViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as SubmissionDataCapturedViewHolder
            view = convertView
        } else {
            // make a new holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = SubmissionDataCapturedViewHolder(view)
            view.tag = holder
        }

        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Generate or recycle (if available) a view for the given [Job] and `convertView`.
     *
     * @param type view type we care about
     * @param job value to render to the current list entry
     * @param convertView recyclable view, if available
     * @param parent containing list view
     * @return the view to use for the given list entry
     */
    private fun getPendingExecutionView(
        type: ActiveWorkViewType, job: Job,
        convertView: View?, parent: ViewGroup
    ): View {
        var view: View? = null
        val holder: PendingExecutionJobViewHolder
        if (null != convertView && convertView.tag is PendingExecutionJobViewHolder) {
            // reuse the usable view holder
            holder = convertView.tag as PendingExecutionJobViewHolder
            view = convertView
        } else {
            // make a new view holder
            view = LayoutInflater.from(context).inflate(type.layoutId(), parent, false)
            holder = PendingExecutionJobViewHolder(view)
            view.tag = holder
        }

        holder.bind(
            ActiveWorkViewHolderConfig(
                context = context,
                type = type,
                job = job,
                listener = listener,
                viewBinderHelper = viewBinderHelper
            ), lowStorageHelperEnabled
        )
        return view
    }

    /**
     * Only Dragging and Idle are acted on. Other states leave updates as they were, so updates
     * paused at drag start stay paused until the row returns to Idle.
     */
    override fun onDragStateChanged(state: DragState) {
        when (state) {
            DragState.Dragging -> listener?.pauseUpdates()
            DragState.Idle -> listener?.resumeUpdates()
            else -> {
                // no op
            }
        }
    }

    /**
     * Base view holder providing convenience methods for
     * 1) rendering the name lines of a [Job]
     * 2) binding a given [SwipeRevealLayout] instance provided replacing the `frontLayout` view
     * as big and wide as the parent and the `swipeLayout` "behind" it which reveals itself when
     * swiped.
     *
     */
    abstract class JobViewHolder constructor(view: View) {
        private val nameLine1: TextView = view.findViewById(R.id.job_name_line1)
        private val nameLine2: TextView = view.findViewById(R.id.job_name_line2)
        private val nameLine3: TextView = view.findViewById(R.id.job_name_line3)
        private val nameLine4: TextView = view.findViewById(R.id.job_name_line4)

        fun configureNameLines(job: Job) {
            nameLine1.text = job.nameLine1
            nameLine2.text = job.nameLine2
            nameLine2.visibility = if (nameLine2.text.isEmpty()) View.GONE else View.VISIBLE

            nameLine3.text = job.nameLine3
            nameLine3.visibility = if (nameLine3.text.isEmpty()) View.GONE else View.VISIBLE

            nameLine4.text = job.nameLine4
            nameLine4.visibility = if (nameLine4.text.isEmpty()) View.GONE else View.VISIBLE
        }

        abstract fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        )

        /**
         * Bind the given swipe layout config.
         *
         * @param config data holder
         * @param swipeConfig specific bundle of fields needed for any swipe layout type views
         */
        protected fun bindSwipeLayout(
            config: ActiveWorkViewHolderConfig,
            swipeConfig: SwipeLayoutConfig
        ) {
            swipeConfig.swipeLayout.setEnableEdge(2)
            // Swipe state is keyed by jobTargetId, so an open or closed row follows its job across
            // recycling, and jobs sharing a jobTargetId share that state. With no helper in the
            // config, this binding is skipped.
            config.viewBinderHelper?.bind(
                swipeConfig.swipeLayout, "${config.job.jobTargetId}"
            )
            // Click listeners are replaced on every bind so they capture the current job, not the
            // one a recycled row showed before.
            swipeConfig.frontLayout.setOnClickListener {
                if (swipeConfig.swipeLayout.isOpened) {
                    swipeConfig.swipeLayout.close(true)
                } else {
                    // Tapping a closed row closes any other open row, even with setOpenOnlyOne in
                    // force.
                    config.viewBinderHelper?.closeAll()
                }
                // start fires for Active rows even when the tap only closed an open swipe layout.
                if (config.type == ActiveWorkViewType.Active) {
                    config.listener?.start(config.job)
                }
            }
            swipeConfig.cancelJobLayout.setOnClickListener {
                swipeConfig.swipeLayout.close(true)
                config.listener?.cancel(config.job)
            }
        }
    }

    /**
     * View holder for tuning on the "active" view.
     */
    class ActiveJobViewHolder constructor(val view: View) : JobViewHolder(view) {
        private var timer: CountDownTimer? = null
        private val expirationCounter: TextView = view.findViewById(R.id.expiration_counter)
        private val distanceLabelContainer: LinearLayout =
            view.findViewById(R.id.distance_label_container)
        private val distance: TextView = view.findViewById(R.id.job_distance)
        private val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.myJobSwipeLayout)
        private val frontLayout: View = view.findViewById(R.id.myJobFrontLayout)
        private val cancelJobLayout: View = view.findViewById(R.id.cancel_job_layout)
        private val warningIcon: LinearLayout = view.findViewById(R.id.job_warning_icon)

        /**
         * Render the given [ActiveWorkViewHolderConfig] to the underlying views.
         *
         * @param config data holder
         * @param lowStorageHelperEnabled flag for whether we care about low storage mode
         */
        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            bindSwipeLayout(
                config = config, swipeConfig = SwipeLayoutConfig(
                    frontLayout = frontLayout,
                    swipeLayout = swipeLayout,
                    cancelJobLayout = cancelJobLayout
                )
            )

            // Any countdown left from an earlier bind of this recycled row is cancelled before the
            // new job is shown.
            timer?.cancel()
            timer = null
            val timeRemainingMs = config.job.getTimeUntilExpired()
            expirationCounter.text = ElapsedTime(
                milliseconds = when {
                    // A past deadline gives a negative remaining time, which is shown as zero. For
                    // example, -1500 ms formats the same as 0 ms.
                    timeRemainingMs < 0 -> 0
                    else -> timeRemainingMs
                }
            ).format()

            distanceLabelContainer.visibility = if (config.job.isDistanceVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            distance.text = Country.getDistanceString(config.job.distance)

            // The warning needs both the adapter flag and a non-null LowStorageHelper that answers
            // true. A null helper hides the icon.
            val shouldShowWarningIcon = lowStorageHelperEnabled && (LowStorageHelper.get(
                config.context
            )?.shouldDisplayWarningUi(config.context, config.job) == true)

            warningIcon.safelyUpdateVisibility(shouldShowWarningIcon)
        }
    }

    /**
     * View holder for tuning on the "pending execution" view.
     */
    class PendingExecutionJobViewHolder constructor(val view: View) : JobViewHolder(view) {
        private var timer: CountDownTimer? = null
        private val expirationCounter: TextView = view.findViewById(R.id.expiration_counter)
        private val distanceLabelContainer: LinearLayout =
            view.findViewById(R.id.distance_label_container)
        private val distance: TextView = view.findViewById(R.id.job_distance)
        private val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.myJobSwipeLayout)
        private val frontLayout: View = view.findViewById(R.id.myJobFrontLayout)
        private val cancelJobLayout: View = view.findViewById(R.id.cancel_job_layout)
        private val executeWindowBannerText: TextView =
            view.findViewById(R.id.execute_window_banner_text)
        private val warningIcon: LinearLayout = view.findViewById(R.id.job_warning_icon)

        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            timer?.cancel()
            timer = null
            // The banner is forced visible on each bind and its text rewritten below, since a
            // recycled row may have held another job's window.
            executeWindowBannerText.visibility = View.VISIBLE

            executeWindowBannerText.text = config.context.getString(
                R.string.fauicomponents_complete_between,
                config.job.executeStartTimeString,
                config.job.executeStopTimeString
            )

            // The counter reads the "starts in" label followed by the formatted wait until
            // execution. A negative wait is clamped to zero, as for the expiry counter.
            val timeRemainingMs = config.job.getTimeUntilExecute()
            expirationCounter.text = "${config.context.getString(R.string.my_jobs_starts_in_label)} ${
                ElapsedTime(milliseconds = if (timeRemainingMs < 0) 0 else timeRemainingMs).format()
            }"

            distanceLabelContainer.visibility = if (config.job.isDistanceVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            distance.text = Country.getDistanceString(config.job.distance)

            bindSwipeLayout(
                config = config, swipeConfig = SwipeLayoutConfig(
                    frontLayout = frontLayout, swipeLayout = swipeLayout,
                    cancelJobLayout = cancelJobLayout
                )
            )

            val shouldShowWarningIcon = lowStorageHelperEnabled && (LowStorageHelper.get(
                config.context
            )?.shouldDisplayWarningUi(config.context, config.job) == true)

            warningIcon.safelyUpdateVisibility(shouldShowWarningIcon)
            // Gravity is set in both cases so a recycled row does not keep the alignment from
            // another job. When the warning icon is shown, the banner text is not centred.
            executeWindowBannerText.gravity =
                if (shouldShowWarningIcon) Gravity.NO_GRAVITY else Gravity.CENTER
        }
    }

    /**
     * View holder for tuning on the "expired" view.
     */
    class ExpiredJobViewHolder constructor(val view: View) : JobViewHolder(view) {
        private val expirationCounter: TextView = view.findViewById(R.id.expiration_counter)

        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            expirationCounter.setText(R.string.expired)
            // The whole row acts as the expire action, and this row has no swipe layout.
            view.setOnClickListener {
                config.listener?.expire(config.job)
            }
        }
    }

    /**
     * View holder for tuning on the "reservation in progress" view.
     */
    class ReservationInProgressViewHolder constructor(val view: View) : JobViewHolder(view) {
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar_active)
        private val progressText: TextView = view.findViewById(R.id.progress_text_active)
        val frontLayout: RelativeLayout =
            view.findViewById(R.id.reservation_in_progress_front_layout)
        val swipeLayout: SwipeRevealLayout =
            view.findViewById(R.id.reservation_in_progress_swipe_layout)
        val cancelJobLayout: View = view.findViewById(R.id.cancel_job_layout)

        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            // Progress comes from the reservation background task, not the submission one.
            val progress = config.job.getBackgroundTaskProgress(
                config.context, WorkTaskType.JOB_RESERVATION
            )
            // The same value drives bar and text. For example, 42 sets the bar to 42 and shows
            // "42%".
            progressBar.progress = progress
            progressText.text = "${progress}%"

            // Both are made visible on each bind because a recycled row may have hidden them.
            progressBar.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE

            bindSwipeLayout(
                config = config, swipeConfig = SwipeLayoutConfig(
                    frontLayout = frontLayout, swipeLayout = swipeLayout,
                    cancelJobLayout = cancelJobLayout
                )
            )
        }
    }

    /**
     * View holder for tuning on the "reservation failed" view.
     */
    class ReservationFailureViewHolder constructor(val view: View) : JobViewHolder(view) {
        private val buttonCancel: Button = view.findViewById(R.id.button_cancel)
        private val buttonRetry: Button = view.findViewById(R.id.button_retry)
        private val frontLayout: RelativeLayout =
            view.findViewById(R.id.reservation_failure_front_layout)
        private val swipeLayout: SwipeRevealLayout =
            view.findViewById(R.id.reservation_failure_swipe_layout)
        private val cancelJobLayout: View = view.findViewById(R.id.cancel_job_layout)

        override fun bind(
            config: ActiveWorkViewHolderConfig,
            lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            // One holder serves both reservation failure types. After bind, exactly one of retry
            // and cancel is visible, and its listener points at the current job.
            if (config.type == ActiveWorkViewType.ReservationRetry) {
                bindReservationRetry(config)
            } else {
                bindReservationFailed(config)
            }
            // The swipe layout is bound after the buttons, so cancelling by swipe is available in
            // both retry and failed states.
            bindSwipeLayout(
                config = config, swipeConfig = SwipeLayoutConfig(
                    frontLayout = frontLayout, swipeLayout = swipeLayout,
                    cancelJobLayout = cancelJobLayout
                )
            )
        }

        private fun bindReservationFailed(
            config: ActiveWorkViewHolderConfig
        ) {
            buttonRetry.visibility = View.GONE
            buttonCancel.setOnClickListener {
                config.listener?.cancel(config.job)
            }
            buttonCancel.visibility = View.VISIBLE
        }

        private fun bindReservationRetry(
            config: ActiveWorkViewHolderConfig
        ) {
            buttonCancel.visibility = View.GONE
            buttonRetry.setOnClickListener {
                config.listener?.retryReservation(config.job)
            }
            buttonRetry.visibility = View.VISIBLE
        }
    }

    /**
     * View holder for tuning on the "data captured" view.
     */
    class SubmissionDataCapturedViewHolder constructor(val view: View) : JobViewHolder(view) {
        private val submitButton: Button = view.findViewById(R.id.job_submit)
        private val circleCheck: ImageView = view.findViewById(R.id.job_submitted_check)
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar_captured)
        private val progressText: TextView = view.findViewById(R.id.progress_text_captured)

        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            // Any type other than SubmissionFailed is rendered as success.
            if (config.type == ActiveWorkViewType.SubmissionFailed) {
                bindSubmissionFailed(config)
            } else {
                bindSubmissionSuccess(config)
            }
        }

        /**
         * Show the submit action for a job whose submission failed.
         */
        private fun bindSubmissionFailed(config: ActiveWorkViewHolderConfig) {
            // The check is hidden and the submit button shown, the reverse of the success state,
            // so a row switching between the two ends up with one of them visible.
            circleCheck.visibility = View.GONE
            submitButton.setOnClickListener {
                config.listener?.submit(config.job)
            }
            submitButton.visibility = View.VISIBLE

            // The tint is set in both states because the progress bar of a recycled row keeps the
            // colour from its last bind.
            progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(config.context, R.color.fauicomponents_red_secondary)
            )

            progressText.text = config.context.getString(R.string.upload_failed)
        }

        private fun bindSubmissionSuccess(config: ActiveWorkViewHolderConfig) {
            submitButton.visibility = View.GONE

            circleCheck.visibility = View.VISIBLE
            // In the success state the whole row clears the job, and no submit action is offered.
            view.setOnClickListener {
                config.listener?.clear(config.job)
            }

            progressBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(config.context, R.color.fauicomponents_green_primary)
            )

            progressText.text = config.context.getString(R.string.completed)
        }
    }

    /**
     * View holder for tuning on the "submission in progress" view.
     */
    class SubmissionInProgressViewHolder constructor(val view: View) : JobViewHolder(
        view
    ) {
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar_active)
        private val progressText: TextView = view.findViewById(R.id.progress_text_active)
        private val swipeLayout: SwipeRevealLayout =
            view.findViewById(R.id.job_submission_in_progress_swipe_layout)
        private val frontLayout: View = view.findViewById(
            R.id.job_submission_in_progress_front_layout
        )
        private val resetJobLayout: View = view.findViewById(R.id.cancel_job_layout)
        private val resetJobLayoutTextView: TextView =
            resetJobLayout.findViewById(R.id.swipe_cancel_job_text)

        override fun bind(
            config: ActiveWorkViewHolderConfig, lowStorageHelperEnabled: Boolean
        ) {
            configureNameLines(job = config.job)
            // Progress comes from the submission background task.
            val progress = config.job.getBackgroundTaskProgress(
                config.context, WorkTaskType.JOB_SUBMISSION
            )

            // This matches the swipe setup in bindSwipeLayout, except that a front tap never
            // starts the job and the revealed layout resets the stuck submission instead of
            // cancelling.
            swipeLayout.setEnableEdge(2)

            // The key is jobTargetId, as for the other swipe rows, so open state follows the job
            // across recycling.
            config.viewBinderHelper?.bind(
                this.swipeLayout,
                "${config.job.jobTargetId}"
            )

            frontLayout.setOnClickListener {
                if (swipeLayout.isOpened) {
                    swipeLayout.close(true)
                } else {
                    config.viewBinderHelper?.closeAll()
                }
            }

            resetJobLayout.setOnClickListener {
                swipeLayout.close(true)
                config.listener?.resetJobSubmissionStuckInProgress(config.job)
            }
            // The shared cancel layout is relabelled on every bind, so this row shows the reset
            // text rather than the label from the layout.
            resetJobLayoutTextView.text = config.context.getText(R.string.reset)

            progressBar.progress = progress
            progressText.text = "${progress}%"

            progressBar.visibility = View.VISIBLE
            progressText.visibility = View.VISIBLE
        }
    }
}
