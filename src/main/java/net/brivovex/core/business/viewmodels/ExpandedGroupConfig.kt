/*
 * Holds an expanded group's id and a mutable scroll-to-position flag.
 */
package net.brivovex.core.business.viewmodels

data class ExpandedGroupConfig(val id: Long, var shouldScrollToPosition: Boolean)
