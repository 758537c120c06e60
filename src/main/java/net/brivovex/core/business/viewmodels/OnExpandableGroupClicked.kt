/*
 * Handles a click on an expandable group in either job list. It logs the click, updates the view
 * model's expanded group, then posts a rebuilt list of item configs.
 */
package net.brivovex.core.business.viewmodels

import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.models.v2.ExpandableGroup

/**
 * Implementation of the action that happens when any ExpandableGroup is clicked:
 * toggles the expanded group and republishes the list item configs
 */
internal suspend fun onExpandableGroupClicked(
    model: JobsViewModel,
    group: ExpandableGroup,
    viewType: JobListViewType
) {
    val groupId = group.getGroupId()
    val currentExpandedGroup = model.getExpandedGroupConfig(viewType)
    // With no group expanded, the id is compared with null and the result is false, so the click
    // expands.
    val activeGroupWasClicked = (groupId == currentExpandedGroup?.id)

    if (activeGroupWasClicked) {
        FieldAgentEventLogger.logUserCollapsedGroup(group, viewType.loggingClassName)
    } else {
        FieldAgentEventLogger.logUserExpandedGroup(group, viewType.loggingClassName)
    }

    // Clicking group 7 while 7 is expanded stores null, and clicking 3 stores 3, since the model
    // keeps one expanded id per view type.
    model.updateExpandedGroup(viewType, if (activeGroupWasClicked) null else groupId)

    val config = model.getConfigLiveData(viewType)

    // The list is rebuilt after the update so it shows the new state. postValue allows this
    // suspend function to run off the main thread.
    config.postValue(
        model.createExpandableGroupListItemConfigList(
            viewType,
            model.getExpandableGroupList(viewType)
        )
    )
}
