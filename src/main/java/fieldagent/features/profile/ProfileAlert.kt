/*
 * Holds the title and message text of one profile alert.
 */
package fieldagent.features.profile

data class ProfileAlert(
    val title: String,
    val message: String
)
