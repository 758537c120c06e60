/*
 * Describes one slider entry for a job target, with comparisons by identity and by every field.
 */
package fieldagent.features.dashboard.slider

data class SliderModuleListItemConfig(
    val jobTargetId: Long,
    val title: String,
    val bounty: String,
) {
    fun areItemsTheSame(config: SliderModuleListItemConfig): Boolean {
        // Identity rests on the job target ID alone.
        return jobTargetId == config.jobTargetId
    }

    fun areContentsTheSame(config: SliderModuleListItemConfig): Boolean {
        return jobTargetId == config.jobTargetId && title == config.title && bounty == config.bounty
    }
}
