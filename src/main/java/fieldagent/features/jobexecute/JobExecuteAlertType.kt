package fieldagent.features.jobexecute

/**
 * Defines the type of app alert the user is seeing.
 *
 */
enum class JobExecuteAlertType {
    /**
     * Kept apart from Error so an invalid job can be told apart.
     */
    InvalidJob,
    Error
}
