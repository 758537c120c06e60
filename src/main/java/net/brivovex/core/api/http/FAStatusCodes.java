/*
 * Integer status codes held as constants in the ranges 1–2, 101–104 and 201, 1001–1003, and
 * 5000–5005. The class is final and has only static fields, so callers compare values directly,
 * e.g. FAStatusCodes.SystemError is 104.
 */
package net.brivovex.core.api.http;

public final class FAStatusCodes {
    public static final int Success = 1;
    public static final int JobAlreadyTaken = 2;

	public static final int InvalidAccount = 101;
	public static final int DuplicateUser = 201;

	public static final int InvalidJob = 102;
	public static final int NoChange = 103;

    public static final int SystemError = 104;
    public static final int CustomErrorAlert = 1001;
    public static final int InvalidVerificationCode = 1002;
    public static final int ExpiredVerificationCode = 1003;

    public static final int JobSaveFailed = 5000;
    public static final int InternalError = 5001;
    public static final int PasswordRequired = 5002;
    public static final int FCMTokenNotSent = 5003; //fcm_token failed to save
    public static final int EmailNotUpdated = 5004;
    public static final int PhoneNotUpdated = 5005;
}
