/*
 * Carries the resolved text, colors and visibility flags for one available-job row. Two checks let
 * a caller tell whether two configs refer to the same job and whether that job's shown content
 * changed.
 */
package fieldagent.features.dashboard.more

import android.content.res.ColorStateList

import net.brivovex.core.business.models.v2.JobTrait

data class AvailableJobListItemConfig(
    val jobTargetId: Long,
    val nameLine1: String?,
    val nameLine2: String?,
    val nameLine3: String,
    val nameLine4: String,
    val infoTextColor: ColorStateList?,
    val bountyLabel: String?,
    val bountyColor: ColorStateList?,
    val bountyVisibility: Int,
    val distanceVisibility: Int,
    val distanceText: String?,
    val distanceTextColor: ColorStateList?,
    val ticketJob: Boolean,
    val isGrouped: Boolean,
    val traits: List<JobTrait>
){


    /**
     * Identity is the job target id alone, so a row whose other fields change still counts as the
     * same item.
     */
    fun areItemsTheSame(config: AvailableJobListItemConfig): Boolean {
        return jobTargetId == config.jobTargetId
    }

    /**
     * Compares every field, except that traits are compared by count only, so two trait lists of
     * equal size count as equal.
     */
    fun areContentsTheSame(config: AvailableJobListItemConfig): Boolean {
        return  jobTargetId == config.jobTargetId &&
                nameLine1 == config.nameLine1 &&
                nameLine2 == config.nameLine2 &&
                nameLine3 == config.nameLine3 &&
                nameLine4 == config.nameLine4 &&
                infoTextColor == config.infoTextColor &&
                bountyLabel == config.bountyLabel &&
                bountyColor == config.bountyColor &&
                bountyVisibility == config.bountyVisibility &&
                distanceVisibility == config.distanceVisibility &&
                distanceText == config.distanceText &&
                distanceTextColor == config.distanceTextColor &&
                ticketJob == config.ticketJob &&
                isGrouped == config.isGrouped &&
                traits.size == config.traits.size
    }

}
