/*
 * Pairs a title and a message for display in an alert dialog.
 */
package fieldagent.features.settings

data class SettingsAlert(
    val title: String,
    val message: String
)
