package net.brivovex.core.business.viewmodels

import net.brivovex.core.business.models.v2.JobDisplayGroup
import net.brivovex.core.business.models.v2.Objective

/**
 * JobListViewType is a means of identifying which specific
 * job list the application is dealing with.
 */
enum class JobListViewType {
    FindJobs,
    Map;

    /**
     * Class name used in group logging; nullable because KClass.simpleName can be null.
     */
    val loggingClassName: String?
        get() = when (this) {
            FindJobs -> JobDisplayGroup::class.simpleName
            Map -> Objective::class.simpleName
        }
}
