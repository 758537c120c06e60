/*
 * Pairs an integer position with an optional answer that can be reassigned later.
 */
package fieldagent.features.jobexecute.v2

import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer

data class RankedItem(val position: Int, var validAnswer: JobInfoRequestValidAnswer? = null)
