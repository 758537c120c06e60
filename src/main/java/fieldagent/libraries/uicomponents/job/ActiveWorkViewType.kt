/*
 * Lists the display states an active-work row can take, from expiry to submission and reservation
 * results.
 */
package fieldagent.libraries.uicomponents.job

enum class ActiveWorkViewType {
    Active,
    Expired,
    PendingExecution,
    SubmissionFailed,
    SubmissionInProgress,
    SubmissionSuccess,
    ReservationInProgress,
    ReservationRetry,
    ReservationFailed
}
