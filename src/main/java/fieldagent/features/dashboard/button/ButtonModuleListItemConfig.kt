/*
 * Holds one button's title, optional images and optional deep-link target.
 */
package fieldagent.features.dashboard.button

import android.graphics.drawable.Drawable
import net.brivovex.core.DeepLinkDestination

data class ButtonModuleListItemConfig(
	val buttonTitle: String,
	val backgroundImage: Drawable?,
	val icon: Drawable?,
	val deepLinkDestination: DeepLinkDestination? = null
) {
	/**
	 * The title alone decides identity, so two buttons with the same title count as the same item.
	 */
	fun areItemsTheSame(config: ButtonModuleListItemConfig): Boolean {
		return buttonTitle == config.buttonTitle
	}

	fun areContentsTheSame(config: ButtonModuleListItemConfig): Boolean {
		// Drawable does not override equals, so images match only when they are the same instance.
		return buttonTitle == config.buttonTitle && backgroundImage == config.backgroundImage
				&& icon == config.icon && deepLinkDestination == config.deepLinkDestination
	}
}
