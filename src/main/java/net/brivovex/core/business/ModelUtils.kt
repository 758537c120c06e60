/*
 * Helpers over Job and ExpandableGroup: comparators picked from the account's sort preference, a
 * text search over a job's name lines and instructions, and a share link builder.
 */
package net.brivovex.core.business

import android.net.Uri

import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job

/**
 * ClosestJobs sorts by distance ascending, ties by higher bounty first, then by jobId; two jobs at
 * equal distance with bounties 10 and 5 put the 10 first.
 */
fun jobComparator(): Comparator<Job> = when (AccountManager.getSortPreference()) {
    AccountManager.SortPreference.ClosestJobs -> {
        val byDistance = compareBy<Job> { it.distanceForSortOrder }
        val byDistanceThenBounty = byDistance.thenByDescending { it.bountyForSortOrder }
        byDistanceThenBounty.thenBy { it.jobId }
    }
    // HighestPaying reverses the priority: bounty descending, then nearer first, with jobId
    // breaking any remaining ties.
    AccountManager.SortPreference.HighestPaying -> {
        val byBounty = compareByDescending<Job> { it.bountyForSortOrder }
        val byBountyThenDistance = byBounty.thenBy { it.distanceForSortOrder }
        byBountyThenDistance.thenBy { it.jobId }
    }
}

/**
 * Secondary sort order only decides between groups with equal primary order.
 */
fun groupComparator(): Comparator<ExpandableGroup> = compareBy<ExpandableGroup> { it.getGroupPrimarySortOrder() }.thenBy { it.getGroupSecondarySortOrder() }

/**
 * True if any of the four name lines or the instructions contains the text; matching ignores case
 * unless ignoreCase is false.
 */
fun Job.containsString(string: String, ignoreCase: Boolean = true): Boolean {
    return nameLine1.contains(string, ignoreCase) ||
            nameLine2.contains(string, ignoreCase) ||
            nameLine3.contains(string, ignoreCase) ||
            nameLine4.contains(string, ignoreCase) ||
            jobDetailInstructions.contains(string, ignoreCase)
}

/**
 * Appends the user's referral code as "code" and the job id as "j" to the invite path on
 * Country.domain; job 42 adds j=42.
 */
fun getJobShareLink(jobId: Long): Uri =
    Uri.parse(Country.domain + "/applinks/invite/").buildUpon().run {
        appendQueryParameter("code", UserInformation.getUserReferralCode())
        appendQueryParameter("j", jobId.toString())
        build()
    }
