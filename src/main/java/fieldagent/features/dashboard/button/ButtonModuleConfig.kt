/*
 * Holds a row with one required button and one optional button, and compares rows by comparing
 * each button's config in turn.
 */
package fieldagent.features.dashboard.button

data class ButtonModuleConfig(
	val button1: ButtonModuleListItemConfig,
	val button2: ButtonModuleListItemConfig? = null
) {
	fun areItemsTheSame(config: ButtonModuleConfig): Boolean {
		// A missing second button matches only another missing one, so if one side is null and the
		// other is set, the result is false.
		return button1.areItemsTheSame(config.button1) && when {
			button2 == null -> config.button2 == null
			else -> config.button2 != null && button2.areItemsTheSame(config.button2)
		}
	}

	fun areContentsTheSame(config: ButtonModuleConfig): Boolean {
		return button1.areContentsTheSame(config.button1) && when {
			button2 == null -> config.button2 == null
			else -> config.button2 != null && button2.areContentsTheSame(config.button2)
		}
	}
}
