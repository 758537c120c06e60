/*
 * A contract for a collapsible group that exposes display text, an id, two sort keys, its Job
 * children and a hide action.
 */
package net.brivovex.core.business.models.v2

interface ExpandableGroup {

    fun getGroupTitle() : String

    fun getGroupId() : Long

    fun getGroupDescription() : String

    fun getGroupPrimarySortOrder() : Long

    fun getGroupSecondarySortOrder() : Double

    fun getGroupChildren() : List<Job>

    fun hide()
}
