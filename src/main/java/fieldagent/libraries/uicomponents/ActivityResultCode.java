/*
 * Gives each outcome an activity result code of 1 plus its offset. The codes span 1 to 17, which
 * keeps them clear of Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
 */
package fieldagent.libraries.uicomponents;

public enum ActivityResultCode {
    JUMP_TO_INFO_REQUEST(0),
    JobSubmissionSuccessful(1),
    JobSubmissionFailed(2),
    JobReservationSuccessful(3),
    JobReservationFailed(4),
    OptInSuccessful(5),
    JobNotFound(6),
    JobNotReady(7),
    JobExpired(8),
    JobInvalidStatus(9),
    UserAuthenticationSuccessful(10),
    UserAuthenticationFailed(11),
    JobAlreadyTaken(12),
    NavigateToFindJobs(13),
    NavigateToMyJobs(14),
    NoChange(15),
    VerificationSuccessful(16);

    private final int offset;

    ActivityResultCode(int offset) { this.offset = offset; }

    /**
     * For example, NoChange returns 1 + 15 = 16.
     */
    public int getResultCode() { return 1 + this.offset; }
}
