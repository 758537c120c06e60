/*
 * Fills one already inflated job row from a job and display flags: name lines, price,
 * reimbursement icon, distance and trait chips, plus the row's background and click handling. The
 * constructor looks up the child views once, and bind writes them on each call, so a row view can
 * be reused for another job. Text colors follow reservability: reservable jobs get black, green or
 * white text, others grey.
 */
package net.brivovex.core.job

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.chip.ChipGroup

import fieldagent.libraries.uicomponents.job.JobTraitConfig
import fieldagent.libraries.uicomponents.job.createJobTraitChips

import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Job

class JobListItemViewHolderHelper(val view: View) {

    /**
     * The row's front view, which gets the background and the click listener; the layout passed in
     * must contain this ID and every other ID looked up below.
     */
    val layout = view.findViewById<View>(R.id.frontLayout)
    private val jobNameLine1TextView =
        view.findViewById<TextView>(R.id.job_name_line1)
    private val jobNameLine2TextView =
        view.findViewById<TextView>(R.id.job_name_line2)
    private val jobNameLine3TextView =
        view.findViewById<TextView>(R.id.job_name_line3)
    private val jobNameLine4TextView =
        view.findViewById<TextView>(R.id.job_name_line4)
    private val priceTextView = view.findViewById<TextView>(R.id.job_price)
    private val reimbursementIcon =
        view.findViewById<LinearLayout>(R.id.reimbursement_icon)
    private val distanceLabelContainer =
        view.findViewById<LinearLayout>(R.id.distance_label_container)
    private val distanceTextView = view.findViewById<TextView>(R.id.job_distance)
    private val chipGroup =
        view.findViewById<ChipGroup>(R.id.job_trait_chip_group)

    fun bind(
        job: Job,
        showAllNameLines: Boolean,
        jobTraitsEnabled: Boolean,
        whiteBackground: Boolean,
        onListItemClicked: (job: Job) -> Unit
    ) {
        val context = view.context
        //background color
        val back = if (whiteBackground)
            R.drawable.fauicomponents_job_background_white
        else
            R.drawable.fauicomponents_job_background
        layout.background =
            AppCompatResources.getDrawable(context, back)

        //name line 1
        @ColorRes val color =
            if (job.isReservable()) R.color.fauicomponents_black else R.color.fauicomponents_grey_4


        // Jobs outside the reserve window get the coming-soon string and a space prepended, e.g.
        // nameLine1 "Store check" becomes the coming-soon text, a space, then "Store check";
        // inside the window the name is shown unchanged.
        val nameLine1Text = if  (job.jobWindow.isWithinReserveWindow())  job.nameLine1 else context.getString(R.string.facore_coming_soon) + " " + job.nameLine1
        jobNameLine1TextView.text = nameLine1Text
        jobNameLine1TextView.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                color,
                context.theme
            )
        )

        //name line 2
        jobNameLine2TextView.text = job.nameLine2
        // A line shows only when all lines are requested and its text is non-empty; an empty
        // nameLine2 is GONE, taking no space, even when showAllNameLines is true.
        jobNameLine2TextView.visibility =
            if (showAllNameLines && job.nameLine2.isNotEmpty()) View.VISIBLE else View.GONE
        jobNameLine2TextView.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        //name line 3
        jobNameLine3TextView.text = job.nameLine3
        jobNameLine3TextView.visibility =
            if (showAllNameLines && job.nameLine3.isNotEmpty()) View.VISIBLE else View.GONE
        jobNameLine3TextView.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        //name line 4
        jobNameLine4TextView.text = job.nameLine4
        jobNameLine4TextView.visibility =
            if (showAllNameLines && job.nameLine4.isNotEmpty()) View.VISIBLE else View.GONE
        jobNameLine4TextView.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        //price
        val priceColor =
            if (job.isReservable() && job.isTicketJob()) R.color.fauicomponents_white
            else if (job.isReservable()) R.color.fauicomponents_green_primary
            else R.color.fauicomponents_grey_4

        // Ticket jobs show their ticket value as plain text, others the formatted bounty; the
        // color above tests reservable-and-ticket first, so a reservable ticket job is white,
        // another reservable job green, and any unreservable job grey.
        priceTextView.text = if (job.isTicketJob()) job.ticketValue.toString() else job.specialFormattedBounty
        priceTextView.setTextColor(ContextCompat.getColor(context, priceColor))
        // reimbursement icon
        reimbursementIcon.visibility =
            if (job.hasReimbursement) View.VISIBLE else View.GONE
        //distance
        @ColorRes val distanceColor =
            if (job.isReservable()) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4
        // Only the container is hidden; the distance text and color below are still set either
        // way.
        distanceLabelContainer.visibility =
            if (job.isDistanceVisible()) View.VISIBLE else View.GONE
        distanceTextView.text = Country.getDistanceString(job.distance)
        distanceTextView.setTextColor(
            ContextCompat.getColor(
                context,
                distanceColor
            )
        )

        // Chips are built only when traits are enabled, each trait mapped to its label, short
        // label, color resource and description.
        if (jobTraitsEnabled) {
            createJobTraitChips(
                job.traits.map {
                    JobTraitConfig(
                        it.label,
                        it.shortLabel,
                        it.getColorId(),
                        it.description
                    )
                }, chipGroup, context
            )
        }

        // The listener is replaced on each bind so it captures this job, not the one the recycled
        // row showed before.
        layout.setOnClickListener {
            onListItemClicked(job)
        }
    }


}
