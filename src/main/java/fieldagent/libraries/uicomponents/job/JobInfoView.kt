/*
 * Shows a job's title, location, pay, time allowed, execute window and trait chips in a
 * LinearLayout built from one inflated layout. Callers register a location listener with
 * setListener, then pass a JobInfoViewConfig to setConfig for the full view or to setGroupedConfig
 * for a version with the location details hidden. updateTimeAllowed later changes only the time
 * text. The listener is read when the tap happens, so it can be set before or after the config.
 */
package fieldagent.libraries.uicomponents.job

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import fieldagent.libraries.uicomponents.R

class JobInfoView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    fun interface OnLocationClickedListener {
        fun onLocationClicked()
    }

    /**
     * Null until setListener is called, so a location tap before that does nothing.
     */
    private var listener: OnLocationClickedListener? = null

    /**
     * inflate attaches the layout to this view, so the lookups below search its own children; they
     * run at construction, so the layout must contain every id.
     */
    private val view: View = inflate(context, R.layout.fauicomponents_view_custom_job_info, this)

    private val titleTextView: TextView = view.findViewById(R.id.title_text_view)
    private val locationContainer: ConstraintLayout = view.findViewById(R.id.location_container)
    private val storeTextView: TextView = view.findViewById(R.id.store_text_view)
    private val addressTextView: TextView = view.findViewById(R.id.location_text_view)
    private val distanceTextView: TextView = view.findViewById(R.id.distance_text_view)
    private val bountyTextView: TextView = view.findViewById(R.id.bounty_text_view)
    private val ticketTextView: TextView = view.findViewById(R.id.ticket_text_view)
    private val timeAllowedTextViewConfig: TextView = view.findViewById(R.id.time_allowed_text_view)
    private val executeWindowBannerText: TextView = view.findViewById(R.id.execute_window_banner_text)
    private val locationIcon: AppCompatImageView = view.findViewById(R.id.location_icon)
    private val chipGroup: ChipGroup = view.findViewById(R.id.job_trait_chip_group)

    fun setListener(listener: OnLocationClickedListener) {
        this.listener = listener
    }

    fun setConfig(config: JobInfoViewConfig) {
        titleTextView.text = config.title

        // Anywhere jobs get no tap handler from this call.
        if (!config.anywhereJob) {
            locationContainer.setOnClickListener {
                listener?.onLocationClicked()
            }
        }

        // The store shows only when it is non-blank and the job has a location; a blank store or
        // an anywhere job hides it.
        storeTextView.visibility = if (config.store.isNotBlank() && !config.anywhereJob) {
            View.VISIBLE
        } else {
            View.GONE
        }

        storeTextView.text = config.store

        // Address visibility depends only on blankness, so an anywhere job with an address still
        // shows it.
        addressTextView.visibility = if (config.address.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        addressTextView.text = config.address

        // Distance visibility follows only the anywhere flag, so an empty distanceText still
        // leaves the view visible.
        distanceTextView.visibility = if (config.anywhereJob) {
            View.GONE
        } else {
            View.VISIBLE
        }
        distanceTextView.text = config.distanceText

        // Bounty and ticket are mutually exclusive. Ticket jobs show ticketValue as text and all
        // other jobs show bountyText.
        bountyTextView.visibility = if (config.ticketJob) View.GONE else View.VISIBLE
        bountyTextView.text = config.bountyText
        ticketTextView.visibility = if (config.ticketJob) View.VISIBLE else View.GONE
        ticketTextView.text = config.ticketValue.toString()

        timeAllowedTextViewConfig.text = config.timeAllowed

        // The banner text is set only when the banner is shown, so a hidden banner keeps its
        // earlier text.
        executeWindowBannerText.visibility = if (config.shouldShowExecuteWindowBanner) View.VISIBLE else View.GONE
        if (config.shouldShowExecuteWindowBanner) {
            // The start and stop strings fill the resource's placeholders in that order, formatted
            // with the default locale.
            executeWindowBannerText.text = String.format(context.getString(R.string.fauicomponents_complete_between), config.executeStartTimeString, config.executeStopTimeString)
        }
        // Passing false selects full trait labels, and the click dialog stays enabled by default.
        createJobTraitChips(config.jobTraitConfigs, chipGroup, context, false)
    }

    /**
     * Config to be used when grouping jobs
     */
    fun setGroupedConfig(config: JobInfoViewConfig) {
        titleTextView.text = config.title

        if (!config.anywhereJob) {
            locationContainer.setOnClickListener {
                listener?.onLocationClicked()
            }
        }

        // Grouped mode hides the store, address, distance and location icon whatever the config
        // holds; setConfig never changes the icon's visibility.
        storeTextView.visibility = View.GONE
        addressTextView.visibility = View.GONE

        distanceTextView.visibility = View.GONE
        locationIcon.visibility = View.GONE

        bountyTextView.visibility = if (config.ticketJob) View.GONE else View.VISIBLE
        bountyTextView.text = config.bountyText
        ticketTextView.visibility = if (config.ticketJob) View.VISIBLE else View.GONE
        ticketTextView.text = config.ticketValue.toString()

        timeAllowedTextViewConfig.text = config.timeAllowed

        executeWindowBannerText.visibility = if (config.shouldShowExecuteWindowBanner) View.VISIBLE else View.GONE
        if (config.shouldShowExecuteWindowBanner) {
            executeWindowBannerText.text = String.format(context.getString(R.string.fauicomponents_complete_between), config.executeStartTimeString, config.executeStopTimeString)
        }
        createJobTraitChips(config.jobTraitConfigs, chipGroup, context, false)
    }

    fun updateTimeAllowed(timeAllowed: String) {
        timeAllowedTextViewConfig.text = timeAllowed
    }
}
