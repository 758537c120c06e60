/*
 * Holds what the see-more screen shows: a title, optional group and image ids, and job target ids.
 */
package fieldagent.features.dashboard.more

import java.io.Serializable

data class SeeMoreConfig(
    val title: String,
    val jobDisplayGroupId: Long?,
    val imageId: Int?,
    val jobTargetIds: List<Long>
): Serializable
