/*
 * Lists the row kinds and picks one from an optional group and job.
 */
package net.brivovex.core.presentation

import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job

enum class GroupListItemType {
    ParentDisplayGroup,
    ChildJob,
    ChildTicketJob,
    ChildJobGroup;

    companion object {
        fun get(expandableGroup: ExpandableGroup?, job: Job?): GroupListItemType {
            return when {
                // A non-null group wins over any job, grouped beats ticket, and when both are null
                // the result is ChildJob.
                expandableGroup != null -> ParentDisplayGroup
                job != null && job.isGrouped() -> ChildJobGroup
                job != null && job.isTicketJob() -> ChildTicketJob
                else -> ChildJob
            }
        }
    }

}
