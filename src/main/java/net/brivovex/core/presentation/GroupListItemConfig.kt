/*
 * Represents each list row as either a group row wrapping an expandable group or a job row
 * wrapping a job. getId and getViewType take a row's key and layout kind from whichever variant it
 * is. areItemsTheSame checks whether two rows are the same entity, and areContentsTheSame checks
 * whether its shown fields changed.
 */
package net.brivovex.core.presentation

import net.brivovex.core.business.models.v2.ExpandableGroup
import net.brivovex.core.business.models.v2.Job

sealed class GroupListItemConfig {

    data class GroupConfig(
            val expandableGroup: ExpandableGroup,
            val isExpanded: Boolean = false
    ) : GroupListItemConfig() {
        /**
         * Children are compared by count only, so a change inside the children that keeps the same
         * count still returns true.
         */
        fun areContentsTheSame(config: GroupConfig): Boolean {
            return isExpanded == config.isExpanded &&
                    expandableGroup.getGroupTitle() == config.expandableGroup.getGroupTitle() &&
                    expandableGroup.getGroupId() == config.expandableGroup.getGroupId() &&
                    expandableGroup.getGroupDescription() == config.expandableGroup.getGroupDescription() &&
                    expandableGroup.getGroupChildren().size == config.expandableGroup.getGroupChildren().size
        }
    }

    data class JobConfig(val job: Job) : GroupListItemConfig() {
        fun areContentsTheSame(config: JobConfig): Boolean {
            // Only these fields are compared; any other Job field may differ and the result is
            // still true.
            return job.jobTargetId == config.job.jobTargetId &&
                    job.nameLine1 == config.job.nameLine1 &&
                    job.nameLine2 == config.job.nameLine2 &&
                    job.nameLine3 == config.job.nameLine3 &&
                    job.nameLine4 == config.job.nameLine4 &&
                    job.distance == config.job.distance &&
                    job.bounty == config.job.bounty &&
                    job.longitude == config.job.longitude &&
                    job.latitude == config.job.latitude
        }
    }

    fun getId() = when (this) {
        is GroupConfig -> this.expandableGroup.getGroupId()
        is JobConfig -> this.job.jobTargetId
    }

    fun getViewType(): GroupListItemType {
        return when (this) {
            is GroupConfig -> GroupListItemType.ParentDisplayGroup
            is JobConfig -> {
                // Grouped is tested before ticket, so a job that is both maps to ChildJobGroup.
                if (this.job.isGrouped()) {
                    GroupListItemType.ChildJobGroup
                } else if (this.job.isTicketJob()) {
                    GroupListItemType.ChildTicketJob
                } else {
                    GroupListItemType.ChildJob
                }
            }
        }
    }

    fun areItemsTheSame(config: GroupListItemConfig): Boolean {
        // Ids are compared only within one variant; a group and a job that both have id 5 give
        // false.
        return if (this is GroupConfig && config is GroupConfig ||
                this is JobConfig && config is JobConfig) {
            this.getId() == config.getId()
        } else {
            false
        }
    }

    fun areContentsTheSame(config: GroupListItemConfig): Boolean {
        // Smart casts send each branch to the variant's own overload, and mixed variants give
        // false.
        return when (this) {
            is GroupConfig ->
                config is GroupConfig &&
                        this.areContentsTheSame(config)

            is JobConfig ->
                config is JobConfig &&
                        this.areContentsTheSame(config)
        }
    }
}
