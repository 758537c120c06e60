/*
 * Shared contract for settings navigation entries: type, title, availability and enabled state.
 */
package fieldagent.features.settings

internal sealed interface NavigationItem {
    val type: SettingsNavigationItemViewType
    val title: Int?
    val availableToUsers: Boolean
    val enabled: Boolean
}
