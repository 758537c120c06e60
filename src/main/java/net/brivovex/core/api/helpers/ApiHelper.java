/*
 * Builds the app's JSON requests to the backend, sends them, and turns failed responses into
 * dialogs. Each request method follows the same order: create a JSONObject, add the shared
 * attributes through ApiUtility.loadRequestJsonWithCommonAttributes, add the fields for that call,
 * then pass it to an HttpHelper built with a Tag and return the HttpResponseHelper it produces.
 * The Tag labels the call, and isAuthenticationRequired uses it to decide which calls may run
 * without a logged-in user. submitJobResponse is the one complex path: it converts timer answers
 * and decides whether media goes into the multipart body. showApiError and showApiErrorForSDK
 * handle responses that came back with errors.
 */
package net.brivovex.core.api.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.brivovex.core.R;
import net.brivovex.core.api.ApiUtility;
import net.brivovex.core.api.http.HttpHelper;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.UserInformation;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.helpers.FieldAgentUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper {

	public static final int API_VERSION = 3;

	private static final boolean loggingEnabled = true;
	/**
	 * Writes one debug line per request method under the log tag "API HELPER". The flag is a
	 * compile-time constant, so setting it to false makes every call do nothing.
	 */
	private static void logger(String method) {
		if (loggingEnabled) {
			Log.d("API HELPER", "method: " + method + " --> method called");
		}
	}

	/**
	 * Returns false for null and for the six tags listed here. Any tag not listed falls to the
	 * default and requires authentication, so a new tag that must work while logged out needs an
	 * entry here.
	 */
	public static boolean isAuthenticationRequired(Tag tag) {
		if (tag == null) {
			return false;
		}

		switch (tag) {
			case ForgotPassword:
			case UserLogin:
			case CreateAccount:
			case UpdateConfig:
			case ApiTokenAuth:
			case LinkPartnerAccount:
				return false;
			default:
				return true;
		}
	}

	/**
	 * Sends the device position and the user's stored search radius, passed through
	 * Country.convertSearchRadiusIfNeeded. location must be non-null because its coordinates are
	 * read directly. Position keys here are "lat" and "long", unlike the "latitude"/"longitude"
	 * keys acceptJob uses.
	 */
	public static HttpResponseHelper getClosestJobsGrouped(Location location) throws JSONException {
		logger("getClosestJobsGrouped");

        JSONObject requestJson = new JSONObject();
        ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("lat", location.getLatitude());
        requestJson.put("long", location.getLongitude());
		requestJson.put("searchRadius", Country.convertSearchRadiusIfNeeded(UserInformation.getSearchRadius()));

		HttpHelper httpHelper = new HttpHelper(Tag.GetClosestJobs);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-closest-jobs/", requestJson);
		return responseHelper;
	}

	/**
	 * Postal-code variant of the job search: it sends the stored zip code instead of coordinates,
	 * with the same converted radius.
	 */
	public static HttpResponseHelper getOpenJobsGrouped() throws JSONException {
		logger("getOpenJobsGrouped");

        JSONObject requestJson = new JSONObject();
        ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("zip", UserInformation.getZipCode());
		requestJson.put("searchRadius", Country.convertSearchRadiusIfNeeded(UserInformation.getSearchRadius()));

		HttpHelper httpHelper = new HttpHelper(Tag.GetJobsByPostalCode);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-jobs-by-postal-code/", requestJson);
		return responseHelper;		
	}
	
	/**
	 * Either id may be absent. A null or non-positive id is put as null, and org.json removes a
	 * key that is put with null. For example, jobTargetId 0 with jobId 15 sends only "jobId":15.
	 */
	public static HttpResponseHelper getJobDetails(Location location, Long jobTargetId, Long jobId) throws JSONException {
		logger("getJobDetails");

		JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("jobTargetId", (jobTargetId != null && jobTargetId > 0) ? jobTargetId : null);
		requestJson.put("jobId", (jobId != null && jobId > 0) ? jobId : null);
		requestJson.put("lat", location.getLatitude());
		requestJson.put("long", location.getLongitude());

		HttpHelper httpHelper = new HttpHelper(Tag.GetJobDetails);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-agent-job-details/", requestJson);
		return responseHelper;
	}
	
	public static HttpResponseHelper getAgentStatistics() throws JSONException {
		logger("getAgentStatistics");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetAgentStatistics);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-agent-statistics/", requestJson);
		return responseHelper;		
	}
	
	public static HttpResponseHelper getCashOutData() throws JSONException {
		logger("getCashOutData");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetCashOutData);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-cash-out-data/", requestJson);
		return responseHelper;		
	}
	
	/**
	 * Posts the chosen cash-out option id under the key cashoutId.
	 */
	public static HttpResponseHelper submitCashOut(long accountCashoutId) throws JSONException {
		logger("submitCashOut");
        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("cashoutId", accountCashoutId);
		HttpHelper httpHelper = new HttpHelper(Tag.SubmitCashOut);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/submit-cash-out/", requestJson);
		return responseHelper;		
	}
	
	/**
	 * Reserves a job by sending its ids and customData unchanged, plus the device coordinates
	 * under latitude and longitude. jobDetail and location must both be non-null.
	 */
	public static HttpResponseHelper acceptJob(Job jobDetail, Location location) throws JSONException {
		logger("acceptJob");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("jobId", jobDetail.jobId);
        requestJson.put("jobTargetId", jobDetail.jobTargetId);
        requestJson.put("jobCustomData", jobDetail.customData);
        requestJson.put("latitude", location.getLatitude());
        requestJson.put("longitude", location.getLongitude());

		HttpHelper httpHelper = new HttpHelper(Tag.AcceptJob);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/accept-job/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Sends the four ids that identify the reservation. A null cancelReason is sent as an empty
	 * string, so the key is always present instead of being dropped.
	 */
	public static HttpResponseHelper cancelJobReservation(Job jobDetail, String cancelReason) throws JSONException {
		logger("cancelJobReservation");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("jobId", jobDetail.jobId);
        requestJson.put("objectiveId", jobDetail.objectiveId);
        requestJson.put("jobTargetId", jobDetail.jobTargetId);
        requestJson.put("responseGroupId", jobDetail.responseGroupId);
		requestJson.put("cancelReason", (cancelReason == null) ? "" : cancelReason);

		HttpHelper httpHelper = new HttpHelper(Tag.CancelJobReservation);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/cancel-job-reservation/", requestJson);
		return responseHelper;		
	}
	
	/**
	 * Sends the same four ids as cancelJobReservation, but no reason.
	 */
	public static HttpResponseHelper extendReservation(Job jobDetail) throws JSONException {
		logger("extendReservation");

		JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("jobId", jobDetail.jobId);
        requestJson.put("objectiveId", jobDetail.objectiveId);
        requestJson.put("jobTargetId", jobDetail.jobTargetId);
        requestJson.put("responseGroupId", jobDetail.responseGroupId);

		HttpHelper httpHelper = new HttpHelper(Tag.ExtendReservation);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/extend-reservation/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Submits one answer to a job question as a multipart form. The job and the question are read
	 * through the response's relations, so both targets must be loaded. Fields are added in this
	 * order: ids and custom data, capture time, answer text, location, grouping and hashes, then
	 * media details. The URL carries the question type (qt) and the media type (mt).
	 * shouldUploadMedia decides whether an already uploaded path replaces the local file.
	 */
	public static HttpResponseHelper submitJobResponse(JobInfoRequestResponse jobInfoRequestResponse, String deviceFingerprint, boolean isLastResponse, boolean shouldUploadMedia) throws JSONException {
		logger("submitJobResponse");

		Job job = jobInfoRequestResponse.job.getTarget();
		JobInfoRequest jobInfoRequest = jobInfoRequestResponse.jobInfoRequest.getTarget();

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("jobId", job.jobId);
        requestJson.put("jobCustomData", job.customData);
        requestJson.put("requestId", jobInfoRequest.infoRequestId);
        requestJson.put("requestSortOrder", jobInfoRequest.sortOrder);
        requestJson.put("requestCustomData", jobInfoRequest.customData);
		// The same changeDateTime is formatted once in GMT and once in local time, and the
		// device's default time zone id is added, so the capture moment is sent in both forms.
		requestJson.put("acquire_time_gmt", ApiUtility.gmtDateFormat().format(jobInfoRequestResponse.changeDateTime));
		requestJson.put("acquire_time_local", ApiUtility.localDateFormat().format(jobInfoRequestResponse.changeDateTime));
		requestJson.put("acquire_timezone_local", TimeZone.getDefault().getID());
		requestJson.put("isLastResponse", isLastResponse);

		// Timer responses are sent as the elapsed seconds between the linked start and end times
		String responseText = jobInfoRequestResponse.textValue;
		// For a start timer, this answer holds the start time and the linked question holds the
		// end time, so the result is end minus start. For example, 10:00:00.000 and 10:00:01.500
		// on the same day give 1500 ms and the text "1.5". If either text fails to parse, the
		// exception is logged and the raw timestamp text is sent unchanged.
		if (jobInfoRequest.infoRequestType == JobInfoRequest.InfoRequestType.START_TIMER.getValue()) {
			JobInfoRequest linkedJobInfoRequest = jobInfoRequest.linkedJobInfoRequest.getTarget();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
			try {
				Date d1 = sdf.parse(responseText);
				Date d2 = sdf.parse(linkedJobInfoRequest.getResponse().textValue);
				long diff = d2.getTime() - d1.getTime();
				// Dividing by 1000.0 keeps the milliseconds as a fraction. The result is negative
				// when the end time is earlier than the start.
				double diffInSeconds = (double) (diff / (1000.0));
				responseText = Double.valueOf(diffInSeconds).toString();
			} catch (ParseException e1) {
				FieldAgentEventLogger.logException(e1);
			}
		} else if (jobInfoRequest.infoRequestType == JobInfoRequest.InfoRequestType.END_TIMER.getValue()) {
			JobInfoRequest linkedJobInfoRequest = jobInfoRequest.linkedJobInfoRequest.getTarget();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
			try {
				Date d1 = sdf.parse(linkedJobInfoRequest.getResponse().textValue);
				Date d2 = sdf.parse(responseText);
				long diff = d2.getTime() - d1.getTime();
				double diffInSeconds = (double) (diff / (1000.0));
				responseText = Double.valueOf(diffInSeconds).toString();
			} catch (ParseException e1) {
				FieldAgentEventLogger.logException(e1);
			}
		}

		// txt carries the converted seconds for timer questions and the raw answer text for every
		// other type.
		requestJson.put("txt", responseText);
		// Coordinates are sent as strings here, unlike the numeric values in acceptJob.
		requestJson.put("latitude", Double.toString(jobInfoRequestResponse.latitude) );
		requestJson.put("longitude", Double.toString(jobInfoRequestResponse.longitude));
		// A question-level responseGroupId of 0 means none is set, so the job's group id is used
		// instead. For example, question 0 and job 7 send 7.
		requestJson.put("responseGroupId", (jobInfoRequest.responseGroupId == 0) ? job.responseGroupId : jobInfoRequest.responseGroupId);
		requestJson.put("responseOrder", jobInfoRequest.responseOrder);
		requestJson.put("subResponseOrder", jobInfoRequestResponse.subResponseOrder);
		requestJson.put("hash1", jobInfoRequestResponse.hash1);
		requestJson.put("hash2", jobInfoRequestResponse.hash2);
		requestJson.put("hash3", jobInfoRequestResponse.hash3);
		requestJson.put("responseCustomData", jobInfoRequestResponse.customData);
		// Optional fields are added only when present, so the request carries no key for them
		// otherwise.
		if (jobInfoRequestResponse.mediaSource != null) {
			requestJson.put("media_source", jobInfoRequestResponse.mediaSource);
		}
		if (jobInfoRequestResponse.explainValue != null) {
			requestJson.put("explanation", jobInfoRequestResponse.explainValue);
		}

		String uploadedMediaPath = jobInfoRequestResponse.awsMediaPath;
		// When the caller asks for uploaded media and a stored upload path exists, the path goes
		// inside uploadedMedia, under image or video depending on the question type. For any other
		// question type, the object is sent empty.
		if ((shouldUploadMedia) && (uploadedMediaPath != null)) {
			JSONObject jsonUploadedMedia = new JSONObject();
			switch (JobInfoRequest.InfoRequestType.forValue(jobInfoRequest.infoRequestType)) {
				case PICTURE:
					jsonUploadedMedia.put("image", uploadedMediaPath);
					break;
                case VIDEO:
					jsonUploadedMedia.put("video", uploadedMediaPath);
					break;
			}
			requestJson.put("uploadedMedia", jsonUploadedMedia);
		}

		// The local file path decides the media part. Pictures get type "p" and form key
		// "picture"; videos get "v" and "video". Any other type, or no local file, leaves both
		// empty, so mt is empty in the URL.
		String media = jobInfoRequestResponse.mediaFilePath;
		String mediaKey = "";
		String mediaType = "";
		if (media != null) {
			switch (JobInfoRequest.InfoRequestType.forValue(jobInfoRequest.infoRequestType)) {
				case PICTURE:
					mediaType = "p";
					mediaKey = "picture";
					break;
				case VIDEO:
					mediaType = "v";
					mediaKey = "video";
					break;
			}
		}

		requestJson.put("device_fingerprint", (deviceFingerprint == null) ? "" : deviceFingerprint);

		// qt is the question's numeric type and mt is the media letter, so a picture with a local
		// file produces "...?qt=<type>&mt=p".
		String urlParams = "/submit-job-data-collection/?qt=" + jobInfoRequestResponse.jobInfoRequest.getTarget().infoRequestType + "&mt=" + mediaType;

		HttpHelper httpHelper = new HttpHelper(Tag.SubmitJobDataCollection);

		// If the media has already been uploaded, don't resend it to the API
		if ((shouldUploadMedia) && requestJson.has("uploadedMedia")) {
			// This runs after urlParams is built. It clears the file and its form key, but mt
			// keeps its letter, so the URL still names the media type while the form carries only
			// the uploadedMedia path. requestJson has uploadedMedia only when the earlier upload
			// block ran.
			media = null;
			mediaKey = "";
		}

		return httpHelper.executeMultiPartFormRequest("POST", urlParams, requestJson, mediaKey, media);
	}
	
	/**
	 * Exempt from authentication in isAuthenticationRequired, so it can be called before login.
	 */
	public static HttpResponseHelper updateConfig() throws JSONException {
		logger("updateConfig");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.UpdateConfig);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/update-config/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Registers the push token under the key devicetoken.
	 */
	public static HttpResponseHelper registerNotificationToken(String token) throws JSONException {
		logger("registerNotificationToken");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
        requestJson.put("devicetoken", token);
		HttpHelper httpHelper = new HttpHelper(Tag.RegisterNotifications);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/register-notification-token/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Fields are set before the common attributes are loaded, so for any key both set, the common
	 * value wins because it is put last. Most other methods load the common attributes first.
	 */
	public static HttpResponseHelper forgotPassword(String email) throws JSONException {
		logger("forgotPassword");

        JSONObject requestJson = new JSONObject();
		requestJson.put("username", email);
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.ForgotPassword);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/forgot-password/", requestJson);
		return responseHelper;
	}
	
	public static HttpResponseHelper userLogin(String username, String password) throws JSONException {
		logger("userLogin");

        JSONObject requestJson = new JSONObject();
		requestJson.put("username", username);
		requestJson.put("password", password);
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.UserLogin);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/user-login/", requestJson);
		return responseHelper;
	}	
	
	/**
	 * Loads the common attributes into the caller's own JSONObject, so that object has changed
	 * after the call. linkAccount and unlinkAccount do the same.
	 */
	public static HttpResponseHelper createAccount(JSONObject json) throws JSONException {
		logger("createAccount");

		ApiUtility.loadRequestJsonWithCommonAttributes(json);
		HttpHelper httpHelper = new HttpHelper(Tag.CreateAccount);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/create-account/", json);
		return responseHelper;
	}
	
	public static HttpResponseHelper cancelAccount(String secret, String action) throws JSONException {
		logger("cancelAccount");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("secret", secret);
		requestJson.put("action", action);

		HttpHelper httpHelper = new HttpHelper(Tag.LinkAccount);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/cancel-account/", requestJson);
		return responseHelper;
	}
	
	public static HttpResponseHelper linkAccount(JSONObject json) throws JSONException {
		logger("linkAccount");

		ApiUtility.loadRequestJsonWithCommonAttributes(json);
		HttpHelper httpHelper = new HttpHelper(Tag.LinkAccount);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/link-account/", json);
		return responseHelper;
	}
	
	public static HttpResponseHelper unlinkAccount(JSONObject json) throws JSONException {
		logger("unlinkAccount");

		ApiUtility.loadRequestJsonWithCommonAttributes(json);
		HttpHelper httpHelper = new HttpHelper(Tag.UnlinkAccount);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/unlink-account/", json);
		return responseHelper;
	}
		
	public static HttpResponseHelper getAgentOverview() throws JSONException {
		logger("getAgentOverview");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetAgentOverview);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/get-agent-overview/", requestJson);
		return responseHelper;			
	}	

	/**
	 * A null filter is dropped from the JSON by org.json rather than sent as a null value.
	 */
	public static HttpResponseHelper getAgentTransactions(String filter) throws JSONException {
		logger("getAgentTransactions");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("filter", filter);

		HttpHelper httpHelper = new HttpHelper(Tag.GetAgentTransactions);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/get-agent-transactions/", requestJson);
		return responseHelper;			
	}	
	
	public static HttpResponseHelper getEmail() throws JSONException {
		logger("getEmail");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetEmail);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/get-email/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Sends the new address together with the verification code. updatePhoneNumber has the same
	 * shape, with newNumber in place of newEmail.
	 */
	public static HttpResponseHelper updateEmail(String email, String code) throws JSONException {
		logger("updateEmail");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("newEmail", email);
		requestJson.put("verificationCode", code);
		
		HttpHelper httpHelper = new HttpHelper(Tag.UpdateEmail);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/update-email/", requestJson);
		return responseHelper;
	}
	
	public static HttpResponseHelper updatePhoneNumber(String phoneNumber, String code) throws JSONException {
		logger("updatePhoneNumber");

		JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("newNumber", phoneNumber);
		requestJson.put("verificationCode", code);

		HttpHelper httpHelper = new HttpHelper(Tag.UpdatePhoneNumber);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/update-phone-number/", requestJson);
		return responseHelper;
	}

	/**
	 * Sends the enum's string form; for example, AcceptedTerms becomes "acceptedTerms".
	 */
	public static HttpResponseHelper logUserAction(UserAction userAction) throws JSONException {
		logger("logUserAction");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("userAction", userAction.getValue());

		HttpHelper httpHelper = new HttpHelper(Tag.LogUserAction);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/log-user-action/", requestJson);
		return responseHelper;
	}
	
	/**
	 * Exempt from authentication, so partner linking can happen while logged out. The member id is
	 * sent as partnerAccountId.
	 */
	public static HttpResponseHelper linkPartnerAccount(String partnerUsername, String partnerPassword, String partner, String memberId) throws JSONException {
		logger("linkPartnerAccount");

        JSONObject requestJson = new JSONObject();
		requestJson.put("username", partnerUsername);
		requestJson.put("password", partnerPassword);
		requestJson.put("partner", partner);
		requestJson.put("partnerAccountId", memberId);
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.LinkPartnerAccount);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/link-partner-account/", requestJson);
		return responseHelper;
	}	
	
	/**
	 * Requests an API token using the username and password held in UserInformation. Its tag,
	 * ApiTokenAuth, is exempt from authentication in isAuthenticationRequired.
	 */
	public static HttpResponseHelper requestToken() throws JSONException {
		logger("requestToken");

        JSONObject requestJson = new JSONObject();

		requestJson.put("username", UserInformation.getUsername());
		requestJson.put("password", UserInformation.getPassword());
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.ApiTokenAuth);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/api-token-auth/", requestJson);
		return responseHelper;		
	}	
	
	/**
	 * Uses the multipart path with the form key "database" and a null file path. HttpHelper
	 * decides what, if anything, is attached.
	 */
	public static HttpResponseHelper submitDiagnostics() throws JSONException {
		logger("submitDiagnostics");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		
		HttpHelper httpHelper = new HttpHelper(Tag.SubmitDiagnostics);
		HttpResponseHelper responseHelper = httpHelper.executeMultiPartFormRequest("POST", "/submit-diagnostics/", requestJson, "database", null);
		return responseHelper;
	}	
	
	public static HttpResponseHelper getDrawingInformation() throws JSONException {
		logger("getDrawingInformation");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		
		HttpHelper httpHelper = new HttpHelper(Tag.GetDrawingInformation);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/get-drawing-information/", requestJson);
		return responseHelper;			
	}	
	
	public static HttpResponseHelper updateSession() throws JSONException {
		logger("updateSession");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		
		HttpHelper httpHelper = new HttpHelper(Tag.UpdateSession);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/update-session/", requestJson);
		return responseHelper;
	}	

	/**
	 * verificationIntent must be non-null because equals is called on it. For
	 * "send-verification-code" with a number, the number is sent as both number and number2. For
	 * "submit-verification-code" with a code, the code is sent. Any other intent, or a missing
	 * value, sends only verification_intent.
	 */
	public static HttpResponseHelper phoneVerification(String verificationIntent, String phoneNumber, String verificationCode) throws JSONException {
		logger("phoneVerification");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("verification_intent", verificationIntent);
		
		if ((verificationIntent.equals("send-verification-code")) && (phoneNumber != null)) {
			requestJson.put("number", phoneNumber);
			requestJson.put("number2", phoneNumber);
		} else if ((verificationIntent.equals("submit-verification-code")) && (verificationCode != null)) {
			requestJson.put("code", verificationCode);
		}
		HttpHelper httpHelper = new HttpHelper(Tag.PhoneVerification);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST",  "/phone-verification/", requestJson);
		return responseHelper;
	}
	
	public static HttpResponseHelper getInviteInformation() throws JSONException {
		logger("getInviteInformation");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetInviteInformation);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/get-invite-information/", requestJson);
		return responseHelper;
	}	
	
	public static HttpResponseHelper submitInviteCode(String inviteCode, boolean autoSubmitted) throws JSONException {
		logger("submitInviteCode");

        JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("inviteCode", inviteCode);
		// autoSubmitted is sent as a JSON boolean alongside the code.
		requestJson.put("autoSubmitted", autoSubmitted);

		HttpHelper httpHelper = new HttpHelper(Tag.SubmitInviteCode);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/submit-invite-code/", requestJson);
		return responseHelper;
	}		
	
	/**
	 * The id list becomes a JSON array. An empty list sends "brief_ids": [], which is what the
	 * no-argument overload uses.
	 */
	public static HttpResponseHelper getAllBriefs(List<Integer> briefFilterList) throws JSONException {
		logger("getAllBriefs");

        JSONObject requestJson = new JSONObject();
        ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("brief_ids", new JSONArray(briefFilterList));

		HttpHelper httpHelper = new HttpHelper(Tag.GetAllBriefs);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/brief/all/", requestJson);
		return responseHelper;
	}

	public static HttpResponseHelper getAllBriefs() throws JSONException {
		return getAllBriefs(new ArrayList<>());
	}

	public static HttpResponseHelper getBriefDetails(int briefId) throws JSONException {
		logger("getBriefDetails");

		// The id goes into the path, not the body: briefId 42 posts to /brief/42/.
		String url = "/brief/" + briefId + "/";
		JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);

		HttpHelper httpHelper = new HttpHelper(Tag.GetBriefDetails);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", url, requestJson);
		return responseHelper;
	}

	public static HttpResponseHelper createBriefing(int briefId) throws JSONException {
		logger("createBriefing");

		JSONObject requestJson = new JSONObject();
		ApiUtility.loadRequestJsonWithCommonAttributes(requestJson);
		requestJson.put("brief_id", briefId);

		HttpHelper httpHelper = new HttpHelper(Tag.CreateBriefing);
		HttpResponseHelper responseHelper = httpHelper.executeRequest("POST", "/briefing/create/", requestJson);
		return responseHelper;
	}

	/**
	 * Shows nothing when context is null. Otherwise it checks for an invalid token first, then an
	 * authentication error, and only then shows the response's own message. Both error dialogs
	 * cannot be cancelled, so OK is the only way to dismiss them, and each OK calls its own logout
	 * routine.
	 */
	public static void showApiError(Context context, HttpResponseHelper responseHelper, int theme) {
		if (context != null) {
			if (responseHelper.hasInvalidToken()) {
				new AlertDialog.Builder(context, theme)
					.setCancelable(false)
					.setTitle(R.string.facore_logout_title)
					.setMessage(R.string.facore_logout_message)
					.setNegativeButton(android.R.string.ok, (dialog, which) -> FieldAgentUtilities.INSTANCE.logoutWithInvalidToken(context))
					.show();
			} else if (responseHelper.isAuthenticationError()) {
				new AlertDialog.Builder(context, theme)
					.setCancelable(false)
					.setTitle(R.string.facore_authentication_error_title)
					.setMessage(R.string.facore_authentication_error_message)
					.setNegativeButton(android.R.string.ok, (dialog, which) -> FieldAgentUtilities.INSTANCE.logoutWithAuthError(context))
					.show();
			} else {
				responseHelper.displayMessage(context, theme);
			}
		}
	}

	/**
	 * Both token errors and authentication errors lead to one dialog with a fixed style; theme
	 * applies only to the ordinary message. activity must be non-null.
	 */
	public static void showApiErrorForSDK(Activity activity, HttpResponseHelper response, int theme, int resultCode) {
		if (response.hasInvalidToken() || response.isAuthenticationError()) {
			new AlertDialog.Builder(activity, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
					.setCancelable(false)
					.setTitle(R.string.facore_oops)
					.setMessage(R.string.facore_sdk_auth_error)
					.setNegativeButton(R.string.facore_ok, (dialog, which) -> {
						// Return to the parent activity with resultCode
						activity.setResult(resultCode, new Intent());
						// Calling finish after setResult delivers resultCode to the activity that
						// started this one.
						activity.finish();
					})
					.show();
		} else {
			response.displayMessage(activity, theme);
		}
	}

	/**
	 * Identifies each request for HttpHelper and isAuthenticationRequired, with a numeric value
	 * that forValue maps back to a tag. Values are not unique: GetClosestJobs and
	 * GetJobsByPostalCode both use 3. Each constructor overwrites the map entry, so forValue(3)
	 * returns GetJobsByPostalCode.
	 */
	public enum Tag {
		GetClosestJobs (3),
		GetJobsByPostalCode (3),
		
		GetAgentStatistics (4),
		GetCashOutData (5),
		SubmitCashOut (6), 
		AcceptJob (7),
		CancelJobReservation (8), 
		SubmitJobDataCollection (9),
		UpdateConfig (10),
		RegisterNotifications (11),
		ForgotPassword (12),
		UserLogin (13),
		CreateAccount (14),
		SubmitDiagnostics (15),
		GetDrawingInformation (16),
		GetTicketCount (17),
		SendVerificationCode (18),
		SubmitVerificationCode (19),
		ExtendReservation (20),
		LinkAccount (21),
		UnlinkAccount (22),
		ApiTokenAuth (23),
		UpdateSession (24),
		PhoneVerification (25),
		GetEmail (26),
		GetInviteInformation (27),
		SubmitInviteCode (28),
		LogUserAction (29),
		GetJobDetails (30),
		LinkPartnerAccount (31),
		UpdateEmail(32),
		UpdatePhoneNumber(33),
		GetAgentOverview(34),
		GetAgentTransactions(35),
		GetAllBriefs(36),
		GetBriefDetails(37),
        CreateBriefing(38),
        CancelAgent(39);
		
		Tag(int value) {  
	        this.value = value;
	        // Enum constants are built before the class's static fields are initialized, so the
	        // map is reached through the lazy getter. mappings has no initializer, which keeps it
	        // from being reset after the constants have registered.
	        getMappings().put(value, this);
	    } 

	    // Lookup from numeric value back to its tag
	    static private SparseArray<Tag> mappings;
	    static private synchronized SparseArray<Tag> getMappings() {
	        if (mappings == null) {
	            mappings = new SparseArray<>();
	        }
	        return mappings;
	     }

	    private int value;
	      
	    public int getValue() {  
	       return value;
	    }  
	      
	    /**
	     * Returns null for any value that no tag registered, as SparseArray.get does for a missing
	     * key.
	     */
	    static public Tag forValue(int value) { 
	       return getMappings().get(value);
	    }
	}

	/**
	 * Actions reported through logUserAction; getValue gives the string the request carries.
	 */
	public enum UserAction {
		LoggedOut("loggedOut"),
		AcceptedTerms("acceptedTerms"),
		SDKOptOut("sdkOptOut");

		private final String text;

		UserAction(String text) {
			this.text = text;
		}

		public String getValue() {
			return this.text;
		}
	}

}
