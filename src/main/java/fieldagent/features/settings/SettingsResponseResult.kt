/*
 * Wraps a single success flag, with data-class equality and copy.
 */
package fieldagent.features.settings

data class SettingsResponseResult(val success: Boolean)
