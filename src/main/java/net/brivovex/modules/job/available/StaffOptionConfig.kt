/*
 * Pairs a staff option with its display title and switch state for one list row.
 */
package net.brivovex.modules.job.available

data class StaffOptionConfig(val staffOption: StaffOption, val title: String, val isChecked: Boolean)
