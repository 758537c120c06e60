package fieldagent.libraries.utilities

/**
 * Simple holder for an alert title and message
 */
data class ViewModelAlert(val title: String, val message: String)
