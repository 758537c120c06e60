/*
 * Builds an Android view intent for a geo URI at the job's coordinates, queried by target address.
 */
package fieldagent.features.jobexecute.shared

import android.content.Intent
import android.net.Uri

import net.brivovex.core.business.models.v2.Job

fun Job.getGoogleMapIntent(): Intent {
    // A missing target or address yields an empty query, leaving only the coordinates.
    val uri = "geo:$latitude,$longitude?q=" + Uri.encode(jobObjective.target?.getAddress().orEmpty())
    return Intent(
        Intent.ACTION_VIEW,
        Uri.parse(uri)
    )
}
