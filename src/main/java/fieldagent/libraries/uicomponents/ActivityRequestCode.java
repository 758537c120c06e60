/*
 * Maps each activity action to a request code by adding its offset to 64250, so the codes run from
 * 64250 to 64264.
 */
package fieldagent.libraries.uicomponents;

public enum ActivityRequestCode {
    CaptureImage(0),
    ChooseImage(1),
    CaptureVideo(2),
    ScanBarcode(4),
    EnlargeImage(5),
    ConfirmSubmission(6),
    JobDetail(7),
    SubmissionComplete(8),
    JobExecute(9),
    CashOut(10),
    PasswordRequired(11),
    ForgotPassword(12),
    MicroTasker(13),
    ChangeAccountProperty(14);

    private final int offset;

    ActivityRequestCode(int offset) { this.offset = offset; }

    /**
     * For example, ScanBarcode gives 64250 + 4 = 64254.
     */
    public int getRequestCode() {
        return 64250 + this.offset;
    }
}
