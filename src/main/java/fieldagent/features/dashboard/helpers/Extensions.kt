/*
 * Builds display configs for dashboard cards and rows from job data, resolving strings, drawables
 * and colors through the Context passed on each call. A category group yields a card with a bold
 * count of its available visible jobs and a see-more target. A single job yields a list row whose
 * colors, name and visibility flags follow whether it is reservable, grouped or a ticket job. A
 * slider item needs only the id, first name line and formatted bounty.
 */
package fieldagent.features.dashboard.helpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.categories.JobCategoryConfig
import fieldagent.features.dashboard.more.AvailableJobListItemConfig
import fieldagent.features.dashboard.more.SeeMoreConfig
import fieldagent.features.dashboard.slider.SliderModuleListItemConfig

import net.brivovex.core.api.helpers.Country
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.hasReimbursement

/**
 * Shuffled once when first initialized, so the order is random for each process but stays fixed
 * while it runs.
 */
val genericImages = listOf(
    R.drawable.fadashboard_generic_image11,
    R.drawable.fadashboard_generic_image10,
    R.drawable.fadashboard_generic_image9,
    R.drawable.fadashboard_generic_image8,
    R.drawable.fadashboard_generic_image7,
    R.drawable.fadashboard_generic_image6,
    R.drawable.fadashboard_generic_image5,
    R.drawable.fadashboard_generic_image4,
    R.drawable.fadashboard_generic_image3,
    R.drawable.fadashboard_generic_image2,
    R.drawable.fadashboard_generic_image1,
).shuffled()

fun JobDisplayGroup.getJobCategoryConfig(context: Context, @DrawableRes drawableId: Int): JobCategoryConfig {
    // A null title becomes an empty string here and again for the see-more config.
    val nameTitle = title ?: ""
    val icon = AppCompatResources.getDrawable(context, drawableId)

    val footer = SpannableStringBuilder().run {
        // For 3 available jobs, "3 " is bold, and INCLUSIVE_EXCLUSIVE keeps the span from growing
        // over the plural label appended after it.
        val spanStart = length
        // Bold count of the visible jobs that are still available
        append("${visibleJobs().filter { it.isAvailable }.size} ")
        setSpan(StyleSpan(Typeface.BOLD), spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        append(context.resources.getQuantityString(R.plurals.fadashboard_jobs, visibleJobs().filter { it.isAvailable }.size))
        SpannedString(this)
    }

    val seemoreId = this.groupId

    val seeMoreConfig = SeeMoreConfig(this.title ?: "", seemoreId, drawableId, emptyList())

    return JobCategoryConfig(nameTitle, icon, footer, seeMoreConfig = seeMoreConfig)
}

fun Job.getAvailableJobListItemConfig(context: Context): AvailableJobListItemConfig {
    val infoTextColorRes = if (this.isReservable) R.color.fauicomponents_black else R.color.fauicomponents_grey_4

    // Grouped jobs show the group's title, prefixed with the coming-soon text when not reservable,
    // and ungrouped jobs use their first name line.
    val name = when {
        isGrouped && isReservable -> jobGroup.target.title
        isGrouped && !isReservable -> context.getString(R.string.fadashboard_coming_soon) + " ${jobGroup.target.title}"
        else -> nameLine1
    }

    val distanceTextColorRes = if (this.isReservable) R.color.fauicomponents_grey_3 else R.color.fauicomponents_grey_4

    // Non-reservable jobs are grey whatever their type, while reservable ticket jobs get white and
    // the rest green.
    val bountyColorRes = when {
        isReservable && isTicketJob -> R.color.fauicomponents_white
        isReservable && !isTicketJob -> R.color.fauicomponents_green_primary
        else -> R.color.fauicomponents_grey_4
    }

    val bountyText = when {
        isTicketJob -> ticketValue.toString()
        else -> specialFormattedBounty
    }

    // For grouped jobs the group's reimbursement decides, not the job's own flag.
    val bountyVisibility = when {
        isGrouped && jobGroup.target.hasReimbursement -> View.VISIBLE
        isGrouped && !jobGroup.target.hasReimbursement -> View.GONE
        hasReimbursement -> View.VISIBLE
        else -> View.GONE
    }

    // A distance of zero or less hides the distance even when distance display is on.
    val distanceVisibility = if (isDistanceVisible && this.distance > 0) View.VISIBLE else View.GONE

    return AvailableJobListItemConfig(
        jobTargetId,
        name,
        nameLine2,
        nameLine3,
        nameLine4,
        ContextCompat.getColorStateList(context, infoTextColorRes),
        bountyText,
        ContextCompat.getColorStateList(context, bountyColorRes),
        bountyVisibility,
        distanceVisibility,
        Country.getDistanceString(distance),
        ContextCompat.getColorStateList(context, distanceTextColorRes),
        ticketJob,
        isGrouped,
        traits
    )
}

fun Job.getSliderModuleListItemConfig() = SliderModuleListItemConfig(jobTargetId, nameLine1, formattedBounty)
