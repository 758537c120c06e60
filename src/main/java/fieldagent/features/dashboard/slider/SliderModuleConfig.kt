/*
 * Describes a titled group of slider items that can be compared by identity and by content.
 */
package fieldagent.features.dashboard.slider

data class SliderModuleConfig(
    val title: String,
    val configs: List<SliderModuleListItemConfig>,
) {
    fun areItemsTheSame(config: SliderModuleConfig): Boolean {
        return title == config.title
    }

    fun areContentsTheSame(config: SliderModuleConfig): Boolean {
        // Compares only the list sizes, so edited items with an unchanged count still match.
        return title == config.title && configs.size == config.configs.size
    }
}
