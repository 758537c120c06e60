/*
 * Fills a job-group row from a Job and its job group: title, bounty price, reimbursement icon,
 * distance and optional trait chips. The view lookups run once, when the helper is built, and bind
 * can run again each time the row is recycled. Whether the job is reservable drives the look. A
 * reservable job shows the plain group title in black with a green price, while any other job
 * greys the title, price and distance and prefixes the title. The click callback passed in
 * receives the bound job.
 */
package net.brivovex.core.job

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import fieldagent.libraries.uicomponents.job.JobTraitConfig
import fieldagent.libraries.uicomponents.job.createJobTraitChips
import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.hasReimbursement
import net.brivovex.core.business.models.v2.hasSingleBounty

class JobGroupListItemViewHolderHelper(val view: View) {

    val layout =  view.findViewById<View>(R.id.frontLayout)
    private val jobNameLine1TextView = view.findViewById<TextView>(R.id.job_name_line1)
    private val priceTextView = view.findViewById<TextView>(R.id.job_price)
    private val reimbursementIcon = view.findViewById<LinearLayout>(R.id.reimbursement_icon)
    private val distanceLabelContainer = view.findViewById<LinearLayout>(R.id.distance_label_container)
    private val distanceTextView = view.findViewById<TextView>(R.id.job_distance)
    private val chipGroup = view.findViewById<ChipGroup>(R.id.job_trait_chip_group)

    fun bind(
        job: Job,
        whiteBackground: Boolean,
        jobTraitsEnabled: Boolean,
        onListItemClicked: (Job) -> Unit
    ) {
        val context = view.context
        val jobGroup = job.jobGroup.target
        val isReservable = job.isReservable()

        // whiteBackground only swaps the drawable; nothing else in the row depends on it.
        val backgroundDrawable = if (whiteBackground) {
            R.drawable.fauicomponents_job_background_white
        } else {
            R.drawable.fauicomponents_job_background
        }

        layout.background =
            AppCompatResources.getDrawable(context, backgroundDrawable)

        val titleColor =
            if (isReservable) R.color.fauicomponents_black else R.color.fauicomponents_grey_4

        // A job that is not reservable gets the facore_coming_soon string and a space in front of
        // the group title.
        val jobName = if(isReservable) {
            jobGroup.title
        } else {
            "${context.getString(R.string.facore_coming_soon)} ${jobGroup.title}"
        }

        jobNameLine1TextView.text = jobName
        jobNameLine1TextView.setTextColor(
            ContextCompat.getColor(context, titleColor)
        )

        // With a single bounty the amount is shown on its own. Otherwise the same upToBounty
        // amount is placed into the facore_up_to_bounty string.
        val price =
            if (jobGroup.hasSingleBounty) Country.currencyFormat.format(jobGroup.upToBounty)
            else context.getString(
                R.string.facore_up_to_bounty,
                Country.currencyFormat.format(jobGroup.upToBounty)
            )

        // The price text and the reimbursement icon tint share this color, so both turn grey
        // together.
        val priceAndLabelColor =
            if (isReservable) R.color.fauicomponents_green_primary else R.color.fauicomponents_grey_4

        priceTextView.text = price
        priceTextView.setTextColor(
            ContextCompat.getColor(context, priceAndLabelColor)
        )

        reimbursementIcon.isVisible = jobGroup.hasReimbursement
        reimbursementIcon.backgroundTintList = ContextCompat.getColorStateList(context,
            priceAndLabelColor)

        val distanceColor =
            if (isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4

        // The distance text is set even when isDistanceVisible() hides its container.
        distanceLabelContainer.isVisible = job.isDistanceVisible()
        distanceTextView.text = Country.getDistanceString(job.distance)
        distanceTextView.setTextColor(
            ContextCompat.getColor(context, distanceColor)
        )

        // Each trait is copied into a JobTraitConfig for createJobTraitChips. When traits are off,
        // this method does not touch the chip group.
        if (jobTraitsEnabled) {
            val traitConfigs = job.traits.map {
                JobTraitConfig(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    colorId = it.getColorId(),
                    description = it.description
                )
            }
            createJobTraitChips(traitConfigs, chipGroup, context)
        }

        // The click listener is set on every bind, so the callback gets the job this row currently
        // shows.
        layout.setOnClickListener {
            onListItemClicked(job)
        }
    }
}
