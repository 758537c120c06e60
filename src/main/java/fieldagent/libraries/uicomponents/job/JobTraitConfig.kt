/*
 * Describes one job trait by label, shortLabel, colorId and description.
 */
package fieldagent.libraries.uicomponents.job

data class JobTraitConfig(
    val label: String,
    val shortLabel: String,
    val colorId: Int,
    val description: String,
)
