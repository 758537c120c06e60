package fieldagent.features.jobexecute

/**
 * Defines an alert dialog.
 *
 */
data class JobExecuteAlert(
    val type: JobExecuteAlertType,
    val title: String,
    val message: String
)
