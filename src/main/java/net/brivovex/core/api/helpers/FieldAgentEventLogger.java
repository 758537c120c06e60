/*
 * Turns app events into analytics calls: each event method fills a fresh Android Bundle with named
 * parameters and hands it, with an event-name constant, to FieldAgentAnalytics through the private
 * logEvent funnel. Most event methods first call loadWithUserInfo for the hashed user id and
 * device id. They then add job, job-group, info-request, UI-element, system-event, task-result,
 * permission or filter-change keys through the private loadWith helpers, and a few write their
 * keys inline. No state is held between calls beyond static constants, so the methods can be
 * called in any order. A separate group of pass-through methods sets the analytics user, user
 * properties and debug, error and exception logs.
 */
package net.brivovex.core.api.helpers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;

import fieldagent.libraries.analytics.FieldAgentAnalytics;
import fieldagent.libraries.api.ApiResult;
import fieldagent.libraries.utilities.FieldAgentContext;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.brivovex.core.api.ApiUtility;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.business.helpers.JobFilter;
import net.brivovex.core.business.models.v2.ExpandableGroup;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobGroup;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.Objective;

@SuppressWarnings("unused")
public class FieldAgentEventLogger {
    /**
     * Event name for logDuplicateJobTargetReceived, whose Bundle carries only user info and the
     * raw job target id, with no other job fields.
     */
    private static final String DUPLICATE_JOB_RECEIVED = "duplicate_job_received";
    
    /**
     * Job lifecycle event names. JOB_GROUP_VIEWED is filled by loadWithJobGroupInfo; the rest are
     * filled by loadWithJobInfo, so their Bundles share the same id and timestamp keys.
     */
    private static final String JOB_VIEWED = "job_viewed";
    private static final String JOB_GROUP_VIEWED = "job_group_viewed";
    private static final String JOB_RESERVED = "job_reserved";
    private static final String JOB_ALREADY_ACCEPTED = "job_already_accepted";
    private static final String JOB_QUICK_RESERVED = "job_quick_reserved";
    private static final String JOB_CANCELED = "job_canceled";
    private static final String JOB_EXPIRED = "job_expired";
    private static final String JOB_STARTED = "job_started";

    /**
     * Shared by several unrelated methods, so a system_event_id key cannot be assumed:
     * logReservationFailedWithNoData puts task-result keys under this name, and
     * logUserMapRendererType sends only mapType.
     */
    private static final String SYSTEM_EVENT = "system_event";
    /**
     * Task-result events always carry task_id, task_origin and task_successful, but
     * task_result_detail is written only when loadWithTaskResultInfo is used; the image-download
     * and job-worker methods set the keys directly and leave the detail out.
     */
    private static final String TASK_RESULT = "task_result";
    private static final String INFO_REQUEST_VIEWED = "info_request_viewed";
    private static final String INFO_REQUEST_SKIPPED = "info_request_skipped";
    private static final String INFO_REQUEST_ANSWERED = "info_request_answered";
    private static final String INFO_REQUEST_ANSWER_CHANGED = "info_request_answer_changed";
    private static final String FILTER_OPTIONS_CHANGED = "filter_options_changed";
    private static final String REFRESHED_JOBS = "refreshed_jobs";
    private static final String JOB_MISSING_JOB = "job_missing_job";
    private static final String JOB_GROUP_MISSING_JOB = "job_group_missing_job";
    private static final String USER_LOGIN = "user_login";
    private static final String USER_LOGOUT = "user_logout";
    private static final String USER_CREATE_ACCOUNT = "user_create_account";
    /**
     * Package-private rather than private, like loadWithUserInterfaceInfo, so code elsewhere in
     * the package can read it. All UI events share this single name and are told apart only by
     * element_id, element_type and element_parent.
     */
    static final String USER_INTERFACE = "user_interface";
    private static final String NOTIFICATION_PERMISSION = "notification_permission";
    private static final String COMPLETED_PROFILE = "completed_profile";
    private static final String OUT_OF_MEMORY_ERROR = "out_of_memory_error";
    private static final String ON_CREATE_MISSING_JOB = "on_create_missing_job";
    private static final String ON_RESUME_MISSING_JOB = "on_resume_missing_job";
    private static final String JOB_COUNT_ACTIVE_WORK = "job_count_active_work";
    private static final String JOB_COUNT_RESPONSES = "job_count_responses";
    private static final String DEEP_LINK_RESULT = "deep_link_result";

    /**
     * Public event name, read here only by logEasterEggName.
     */
    public static final String EASTER_EGG_FOUND = "easter_egg_found";

    /**
     * Public origin labels. The methods here that take a taskOrigin or whereFrom argument write
     * whatever string the caller passes into task_origin or system_event_origin.
     */
    public static final String ORIGIN_MY_JOBS = "my_jobs";
    public static final String ORIGIN_JOB_EXECUTE = "job_execute";
    public static final String ORIGIN_JOB_SUBMISSION_WORKER = "job_submission_worker";

    /**
     * User-property key, not an event name; setUserCountry stores the country under it.
     */
    private static final String USER_PROPERTIES_COUNTRY = "user_country";
    /**
     * Public event name for logHttpStatus.
     */
    public static final String HTTP_STATUS_CODE = "http_status_code";
    private static final String LOCATION_PERMISSION = "location_permission";
    /**
     * Public event names; the two low-storage methods send them without user info.
     */
    public static final String LOW_STORAGE_ALERT_CONTINUE = "low_storage_alert_continue";
    public static final String LOW_STORAGE_ALERT_CANCEL = "low_storage_alert_cancel";


    /* Maximum length kept from the end of image URLs */
    private static final int MAX_PARAM_VALUE_LENGTH = 40;

    /**
     * Passes the id straight to the analytics singleton without hashing, unlike the user_id event
     * parameter, which loadWithUserInfo takes from ApiUtility.getHashedUsername.
     */
    public static void setUserId(String userId) {
        FieldAgentAnalytics.INSTANCE.setUserId(userId);
    }

    /**
     * Clears the analytics user set by setUserId; event Bundles are unaffected, because
     * loadWithUserInfo reads the hashed username afresh on every call.
     */
    public static void resetUser() {
        FieldAgentAnalytics.INSTANCE.resetUser();
    }

    /**
     * Stores the country as a user property under the user_country key rather than as an event
     * parameter, so it is attached by the analytics library, not by the Bundles built here.
     */
    public static void setUserCountry(String country) {
        FieldAgentAnalytics.INSTANCE.setUserProperty(USER_PROPERTIES_COUNTRY, country);
    }

    /**
     * Generic form of setUserCountry for any property key the caller chooses.
     */
    public static void setUserProperty(String key, String value) {
        FieldAgentAnalytics.INSTANCE.setUserProperty(key, value);
    }

    /**
     * Debug, error and exception logging bypass the Bundle path completely and go straight to the
     * analytics singleton with no user or device fields added.
     */
    public static void logDebug(String message) {
        FieldAgentAnalytics.INSTANCE.logDebug(message);
    }

    public static void logError(String message) {
        FieldAgentAnalytics.INSTANCE.logError(message);
    }

    public static void logException(Throwable exception) {
        FieldAgentAnalytics.INSTANCE.logException(exception);
    }

    /**
     * Single exit point for every event method in the class; each one builds its Bundle and then
     * calls this with one of the event-name constants, or with a literal name in
     * logBackgroundLocationProcessorFailure.
     */
    private static void logEvent(String eventName, Bundle eventParams) {
        FieldAgentAnalytics.INSTANCE.logEventLegacy(eventName, eventParams);
    }

    /**
     * Writes user_id and device_id. FieldAgentContext.context is dereferenced here, so it must be
     * set before any event method that calls this helper runs.
     */
    private static void loadWithUserInfo(Bundle bundle) {
        String hashedUserId = ApiUtility.getHashedUsername();
        bundle.putString("user_id", hashedUserId);

        // Lint flags reads of hardware identifiers; the annotation silences that check for this
        // local only. ANDROID_ID is read through the app's content resolver on each call.
        @SuppressLint("HardwareIds")
        String deviceId = Settings.Secure.getString(FieldAgentContext.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        bundle.putString("device_id", deviceId);
    }

    /**
     * Writes four id keys as longs and five timestamp keys as strings. Every timestamp key is
     * written even when its date is null, in which case the value is an empty string, so consumers
     * can rely on the keys being present.
     */
    private static void loadWithJobInfo(Bundle bundle, Job job) {
        bundle.putLong("job_id", job.jobId);
        bundle.putLong("job_target_id", job.jobTargetId);
        bundle.putLong("objective_id", job.objectiveId);
        bundle.putLong("response_group_id", job.responseGroupId);

        // A new SimpleDateFormat is made for every field, so no formatter instance is ever shared
        // between threads. Formatting uses the device's default locale and default time zone, so
        // the printed offset is the device zone's offset at that instant.
        String jobExpireDateTime = job.expireDateTime == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                        Locale.getDefault()).format(job.expireDateTime);
        bundle.putString("job_expire_time", jobExpireDateTime);

        String jobReserveStartDateTime = job.reserveStartDateTime == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                        job.reserveStartDateTime);
        bundle.putString("reserve_start_time", jobReserveStartDateTime);

        String jobReserveStopDateTime = job.reserveStopDateTime == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                        job.reserveStopDateTime);
        bundle.putString("reserve_stop_time", jobReserveStopDateTime);

        String jobExecuteStartDateTime = job.executeStartDateTime == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                        job.executeStartDateTime);
        bundle.putString("execute_start_time", jobExecuteStartDateTime);

        String jobExecuteStopDateTime = job.executeStopDateTime == null ? "" :
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                        job.executeStopDateTime);
        bundle.putString("execute_stop_time", jobExecuteStopDateTime);
    }

    /**
     * Job group variant. The available count comes from visibleJobs() and the total from the full
     * jobs list, and the timing keys come from the
     * first entry of the full jobs list. When that list is empty, the five time keys are left out
     * entirely, unlike loadWithJobInfo, which always writes them.
     */
    private static void loadWithJobGroupInfo(Bundle bundle, JobGroup jobGroup) {
        // job_id comes from the group's getJobId, and job_target_id, objective_id and
        // response_group_id are not written, so group events cannot be joined on those keys.
        bundle.putLong("job_id", jobGroup.getJobId());
        bundle.putInt("max_reservations", jobGroup.getMaxReservations());
        bundle.putInt("current_reservations", jobGroup.getCurrentReservations());
        // jobs must be non-null, because its size is read before the empty check below.
        bundle.putInt("number_of_jobs", jobGroup.jobs.size());
        bundle.putInt("number_of_available", jobGroup.visibleJobs().size());

        // Just use the first job we can find for the timing info
        Job job = jobGroup.jobs.size() > 0 ? jobGroup.jobs.get(0) : null;
        // job is null only when the list is empty or its first element is null; in either case the
        // Bundle gets no time keys at all.
        if(job != null) {
            // Same pattern string and locale as loadWithJobInfo, so single-job and group events
            // produce timestamps in the same format for the same dates.
            String jobExpireDateTime = job.expireDateTime == null ? "" :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                            Locale.getDefault()).format(job.expireDateTime);
            bundle.putString("job_expire_time", jobExpireDateTime);

            String jobReserveStartDateTime = job.reserveStartDateTime == null ? "" :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                            job.reserveStartDateTime);
            bundle.putString("reserve_start_time", jobReserveStartDateTime);

            String jobReserveStopDateTime = job.reserveStopDateTime == null ? "" :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                            job.reserveStopDateTime);
            bundle.putString("reserve_stop_time", jobReserveStopDateTime);

            String jobExecuteStartDateTime = job.executeStartDateTime == null ? "" :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                            job.executeStartDateTime);
            bundle.putString("execute_start_time", jobExecuteStartDateTime);

            String jobExecuteStopDateTime = job.executeStopDateTime == null ? "" :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(
                            job.executeStopDateTime);
            bundle.putString("execute_stop_time", jobExecuteStopDateTime);
        }
    }

    /**
     * Writes id, sort order and the confirm-screen answer text. The answer is shortened by
     * abbreviate to at most 100 characters, so a 250-character answer becomes its first 97
     * characters plus "...". The text must be non-null, because abbreviate calls isEmpty on it.
     */
    private static void loadWithInfoRequestInfo(Bundle bundle, JobInfoRequest infoRequest) {
        bundle.putLong("info_request_id", infoRequest.infoRequestId);
        // sortOrder is stored with putLong, so readers must fetch it as a long even if the field
        // is narrower.
        bundle.putLong("info_request_sort_order", infoRequest.sortOrder);
        bundle.putString("info_request_answer", abbreviate(infoRequest.getConfirmScreenAnswerText(), 100));
    }

    /**
     * Three free-form strings. Callers pass an element_type of "button", "list_item",
     * "alert_dialog" or "map", and the element_parent names the screen or dialog.
     */
    static void loadWithUserInterfaceInfo(Bundle bundle, String elementId, String elementType, String elementParent) {
        bundle.putString("element_id", elementId);
        bundle.putString("element_type", elementType);
        bundle.putString("element_parent", elementParent);
    }

    /**
     * Only the count of hidden jobs is sent, stored as a long; no job ids are written. An empty
     * list sends 0.
     */
    private static void loadWithHiddenJobListInfo(Bundle bundle, List<Job> hiddenJobs) {
        bundle.putLong("job_count", hiddenJobs.size());
    }

    /**
     * job_count is the number of group children, written under the same key that
     * loadWithHiddenJobListInfo uses. logUserSelectedMarker passes an Objective here, so Objective
     * must be an ExpandableGroup.
     */
    private static void loadWithExpandableGroupInfo(Bundle bundle, ExpandableGroup expandableGroup, String groupClass) {
        bundle.putLong("group_id", expandableGroup.getGroupId());
        bundle.putString("group_name", expandableGroup.getGroupTitle());
        bundle.putString("group_class", groupClass);
        bundle.putLong("job_count", expandableGroup.getGroupChildren().size());
    }

    /**
     * Writes the id and origin pair that callers use to tell apart events logged under the shared
     * SYSTEM_EVENT name.
     */
    private static void loadWithSystemEventInfo(Bundle bundle, String systemEventId, String systemEventOrigin) {
        bundle.putString("system_event_id", systemEventId);
        bundle.putString("system_event_origin", systemEventOrigin);
    }

    /**
     * taskResultDetail is cut to 100 characters with a trailing "..." and must be non-null; an
     * empty detail is stored as-is.
     */
    private static void loadWithTaskResultInfo(Bundle bundle, String taskId, String taskOrigin, boolean taskSuccessful, String taskResultDetail) {
        bundle.putString("task_id", taskId);
        bundle.putString("task_origin", taskOrigin);
        bundle.putBoolean("task_successful", taskSuccessful);
        bundle.putString("task_result_detail", abbreviate(taskResultDetail, 100));
    }

    /**
     * One boolean key shared by the notification and location permission events; the event name
     * alone says which permission was answered.
     */
    private static void loadWithPermissionInfo(Bundle bundle, boolean permissionGranted) {
        bundle.putBoolean("permission_granted", permissionGranted);
    }

    /**
     * previous_value and new_value are stored as given, with no shortening; null arguments are
     * stored as null Bundle values.
     */
    private static void loadWithFilterOptionChanges(Bundle bundle, String filterId, String previousFilterOption,
                                                    String currentFilterOption) {
        bundle.putString("filter_id", filterId);
        bundle.putString("previous_value", previousFilterOption);
        bundle.putString("new_value", currentFilterOption);
    }

    /**
     * Joins the error code and message with a pipe: code 404 with message "Not Found" gives
     * "404|Not Found". A null message prints as "null". The result later passes through
     * abbreviate, so it is capped at 100 characters.
     */
    private static String buildStringFromErrorResult(ApiResult.Error errorResult) {
        return String.format(Locale.getDefault(), "%d|%s", errorResult.getCode(), errorResult.getMessage());
    }

    /**
     * Three-part form of the same pattern: response code 503, message "Service Unavailable" and
     * detail "timeout" give "503|Service Unavailable|timeout". Any null part prints as "null", and
     * the string is later capped at 100 characters.
     */
    private static String buildResponseHelperInfoString(HttpResponseHelper httpResponseHelper) {
        return String.format(Locale.getDefault(), "%d|%s|%s",
                httpResponseHelper.getResponseCode(),
                httpResponseHelper.getResponseMessage(),
                httpResponseHelper.getResponseDetail());
    }

    /**
     * Only the job target id is known here, so no other job fields are written.
     */
    public static void logDuplicateJobTargetReceived(long jobTargetId)
    {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putLong("job_target_id", jobTargetId);
        logEvent(DUPLICATE_JOB_RECEIVED, params);
    }

    /**
     * The group path uses loadWithJobGroupInfo, whose time keys are missing for an empty group,
     * unlike the single-job view event below.
     */
    public static void logUserViewedJobGroup(JobGroup jobGroup) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobGroupInfo(params, jobGroup);
        logEvent(JOB_GROUP_VIEWED, params);
    }

    public static void logUserViewedJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        logEvent(JOB_VIEWED, params);
    }

    /**
     * Logged as a UI event with element accept_this_job on job_detail, separate from the
     * JOB_RESERVED event that logUserReservedJob sends.
     */
    public static void logUserClickedAcceptThisJobButton(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "accept_this_job", "button", "job_detail");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Uses its own event name rather than a task-result failure, so attempts on already-accepted
     * jobs are counted apart from logReservationFailed.
     */
    public static void logUserTriedToReserveAcceptedJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        logEvent(JOB_ALREADY_ACCEPTED, params);
    }

    /**
     * This method and logUserCanceledAcceptJob share element_parent accept_job_dialog and differ
     * only in element_id, continue versus cancel.
     */
    public static void logUserProceededToAcceptJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "continue", "button", "accept_job_dialog");
        logEvent(USER_INTERFACE, params);
    }

    public static void logUserCanceledAcceptJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "cancel", "button", "accept_job_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * The caller's screen name goes under the key "screen", not element_parent as in
     * logUserClickedQuickReserve, so the two events cannot be matched on one key.
     */
    public static void logUserQuickReservedJob(Job job, String elementParent) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("screen", elementParent);
        logEvent(JOB_QUICK_RESERVED, params);
    }

    /**
     * Same job fields as the quick-reserved event, but sent as a UI tap whose element_parent is
     * the caller's screen.
     */
    public static void logUserClickedQuickReserve(Job job, String elementParent) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "quick_reserve", "button", elementParent);
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Select-location tap; element_parent comes from the caller, so the same element_id can show
     * up under several screens.
     */
    public static void logUserClickedSelectLocation(Job job, String elementParent) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "select_location", "button", elementParent);
        logEvent(USER_INTERFACE, params);
    }

    /**
     * more_jobs_feature is false here and true in logUserReservedJobViaMoreJobsAtLocation; both
     * send JOB_RESERVED, so that flag is the only thing that separates the two reservation paths.
     */
    public static void  logUserReservedJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putBoolean("more_jobs_feature", false);
        logEvent(JOB_RESERVED, params);
    }

    /**
     * Free-text failure detail goes through loadWithTaskResultInfo, which caps it at 100
     * characters; task_id accept_job and task_origin job_detail match the overload below.
     */
    public static void logReservationFailed(Job job, String details) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithTaskResultInfo(params, "accept_job", "job_detail", false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Overload for HTTP outcomes: the detail becomes "code|message|detail" from
     * buildResponseHelperInfoString before the same 100-character cap.
     */
    public static void logReservationFailed(Job job, HttpResponseHelper httpResponseHelper) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);

        String details = buildResponseHelperInfoString(httpResponseHelper);
        loadWithTaskResultInfo(params, "accept_job", "job_detail", false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Carries the accept_job task-result keys with task_successful false, but is sent under
     * SYSTEM_EVENT rather than TASK_RESULT, so queries on TASK_RESULT for accept_job will not
     * include it.
     */
    public static void logReservationFailedWithNoData(Job job) {
        final String details = "success_with_no_data";

        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithTaskResultInfo(params, "accept_job", "job_detail", false, details);
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * First step of the cancel flow, a tap in active_work; the next two methods log the choice
     * made in cancel_job_dialog, and logUserCanceledJob sends the separate JOB_CANCELED event.
     */
    public static void logUserClickedCancelJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "cancel", "button", "active_work");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Confirming choice in cancel_job_dialog, element_id yes.
     */
    public static void logUserProceededToCancelJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "yes", "button", "cancel_job_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Declining choice in the same dialog, element_id never_mind; it shares its element_parent
     * with the method above.
     */
    public static void logUserCanceledCancelJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "never_mind", "button", "cancel_job_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Lifecycle event with only user and job fields; the UI taps that may come before it are
     * logged by the methods above.
     */
    public static void logUserCanceledJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        logEvent(JOB_CANCELED, params);
    }

    /**
     * Lifecycle event with no UI element; logUserClickedExpiredJob below records the list tap on
     * an expired job as a separate event.
     */
    public static void logJobExpired(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        logEvent(JOB_EXPIRED, params);
    }

    /**
     * Tap on an expired job row, logged as a list_item in active_work.
     */
    public static void logUserClickedExpiredJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "job_expired", "list_item", "active_work");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * OK tap in job_submission_complete_dialog, sent with the full job fields.
     */
    public static void logUserAcknowledgedJobSubmissionCompleteMessage(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "ok", "button", "job_submission_complete_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Lifecycle start event; the wrong-location, missing-location and not-ready paths below are
     * logged as UI events instead.
     */
    public static void logUserStartedJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        logEvent(JOB_STARTED, params);
    }

    /**
     * Wrong-location prompt on an active_work row; the next two methods log the continue or cancel
     * choice in incorrect_location_dialog.
     */
    public static void logUserAttemptedToStartJobAtWrongLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "job_user_incorrect_location", "list_item", "active_work");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Continue in incorrect_location_dialog, so the job is started even though the location check
     * did not pass.
     */
    public static void logUserStartedJobAtWrongLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "continue", "button", "incorrect_location_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Cancel in incorrect_location_dialog.
     */
    public static void logUserCanceledStartingJobAtWrongLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "cancel", "button", "incorrect_location_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Logged as a list_item in active_work, with an element_id saying the user's location was
     * missing.
     */
    public static void logUserMissingLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "job_user_missing_location", "list_item", "active_work");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Same shape as the missing-location event, with element_id job_user_execution_not_ready.
     */
    public static void logUserJobExecutionNotReady(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "job_user_execution_not_ready", "list_item", "active_work");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Exit tap inside job_execute, sent with the full job fields.
     */
    public static void logUserLeftJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "exit_job", "button", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Submit tap; element_parent comes from the caller because submission can be started from more
     * than one screen.
     */
    public static void logUserStartedSubmission(Job job, String elementParent) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "submit", "button", elementParent);
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Logs the unanswered-questions alert itself, with element_type alert_dialog; the next method
     * logs the submit_anyway choice made in it.
     */
    public static void logUserAttemptedToStartSubmissionWithUnansweredQuestions(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "job_submission_unanswered_questions", "alert_dialog", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * submit_anyway in unanswered_questions_alert_dialog, so the job is sent with questions still
     * open.
     */
    public static void logUserSubmittedJobWithUnansweredQuestions(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "submit_anyway", "button", "unanswered_questions_alert_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Cancel in submission_dialog, sent with the full job fields.
     */
    public static void logUserCanceledSubmission(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "cancel", "button", "submission_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Submission results share task_id submit_job. The origin comes from the caller, and the
     * overloads differ only in how the detail string is built.
     */
    public static void logSubmissionSuccessful(String taskOrigin, Job job, HttpResponseHelper responseResult) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        String details = buildResponseHelperInfoString(responseResult);
        loadWithTaskResultInfo(params, "submit_job", taskOrigin, true, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * ApiResult.Error overload: the detail is "code|message", for example "404|Not Found".
     */
    public static void logSubmissionFailed(String taskOrigin, Job job, ApiResult.Error response) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        String details = buildStringFromErrorResult(response);
        loadWithTaskResultInfo(params, "submit_job", taskOrigin, false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * HttpResponseHelper overload: the detail is "code|message|detail", built the same way as for
     * the success case above.
     */
    public static void logSubmissionFailed(String taskOrigin, Job job, HttpResponseHelper httpResponseHelper) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        String details = buildResponseHelperInfoString(httpResponseHelper);
        loadWithTaskResultInfo(params, "submit_job", taskOrigin, false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * The request is sent as a system event, while its outcome comes from the next two methods as
     * a task result; all three use extend_reservation and active_work, so they can be paired.
     */
    public static void logExtendReservationRequested(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithSystemEventInfo(params, "extend_reservation", "active_work");
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * Successful outcome of the extension, task_successful true.
     */
    public static void logExtendReservationSuccessful(Job job, HttpResponseHelper responseResult) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        String details = buildResponseHelperInfoString(responseResult);
        loadWithTaskResultInfo(params, "extend_reservation", "active_work", true, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Failed outcome of the extension, task_successful false.
     */
    public static void logExtendReservationFailed(Job job, HttpResponseHelper httpResponseHelper) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        String details = buildResponseHelperInfoString(httpResponseHelper);
        loadWithTaskResultInfo(params, "extend_reservation", "active_work", false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * The invite code is written in full under "code"; only the response detail is shortened.
     */
    public static void logSubmitInviteCodeSuccessful(String inviteCode, HttpResponseHelper responseResult) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("code", inviteCode);
        String details = buildResponseHelperInfoString(responseResult);
        loadWithTaskResultInfo(params, "submit_invite_code", "main_activity", true, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Failure counterpart, with the same keys and task_successful false.
     */
    public static void logSubmitInviteCodeFailed(String inviteCode, HttpResponseHelper httpResponseHelper) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("code", inviteCode);
        String details = buildResponseHelperInfoString(httpResponseHelper);
        loadWithTaskResultInfo(params, "submit_invite_code", "main_activity", false, details);
        logEvent(TASK_RESULT, params);
    }

    /**
     * The info-request events share the same three Bundle layers, user, job and info request, and
     * differ only in event name or extra keys.
     */
    public static void logUserViewedInfoRequest(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        logEvent(INFO_REQUEST_VIEWED, params);
    }

    /**
     * Skip event with the same three Bundle layers as the view event.
     */
    public static void logUserSkippedInfoRequest(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        logEvent(INFO_REQUEST_SKIPPED, params);
    }

    /**
     * Answer event; the answer text comes from getConfirmScreenAnswerText and is capped at 100
     * characters.
     */
    public static void logUserAnsweredInfoRequest(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        logEvent(INFO_REQUEST_ANSWERED, params);
    }

    /**
     * Both info_request_answer, read from infoRequest, and new_info_request_answer, from the
     * argument, are capped at 100 characters, and the argument must be non-null.
     */
    public static void logUserChangedAnswerForInfoRequest(Job job, JobInfoRequest infoRequest, String newInfoRequestAnswer) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        params.putString("new_info_request_answer", abbreviate(newInfoRequestAnswer, 100));
        logEvent(INFO_REQUEST_ANSWER_CHANGED, params);
    }

    /**
     * Previous and Next taps inside job_execute carry the info request they were pressed on.
     */
    public static void logUserClickedPreviousInfoRequestButton(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithUserInterfaceInfo(params, "previous_info_request", "button", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Next tap, shaped like the previous-button event apart from element_id.
     */
    public static void logUserClickedNextInfoRequestButton(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithUserInterfaceInfo(params, "next_info_request", "button", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Automatic advance is sent as a system event rather than a UI event, so no element_id or
     * element_type keys are written.
     */
    public static void logInfoRequestAutoAdvanced(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithSystemEventInfo(params, "info_request_auto_advance", "job_execute");
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * Opening and closing the table of contents are separate element_ids, both on job_execute.
     */
    public static void logUserOpenedTableOfContents(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithUserInterfaceInfo(params, "open_table_of_contents", "button", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Close tap on the table of contents.
     */
    public static void logUserClosedTableOfContents(Job job, JobInfoRequest infoRequest) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithUserInterfaceInfo(params, "close_table_of_contents", "button", "job_execute");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * element_parent is the caller's navigation origin rather than a fixed screen name.
     */
    public static void logUserNavigatedToInfoRequest(Job job, JobInfoRequest infoRequest, String navigationOrigin) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithInfoRequestInfo(params, infoRequest);
        loadWithUserInterfaceInfo(params, "go_to_info_request", "button", navigationOrigin);
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Hide-job tap on find_jobs; it carries the job fields, while hiding a whole group below
     * carries group fields instead.
     */
    public static void logUserHideJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "hide_job", "button", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Group version of hide: job_count is the group's child count, and group_class is whatever
     * label the caller gives.
     */
    public static void logUserHideGroup(ExpandableGroup expandableGroup, String groupClass) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithExpandableGroupInfo(params, expandableGroup, groupClass);
        loadWithUserInterfaceInfo(params, "hide_group", "button", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Unhide from the hidden_jobs screen, with full job fields.
     */
    public static void logUserUnhideJob(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "unhide_job", "button", "hidden_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Sends only how many jobs were hidden, not their ids; an empty list logs a job_count of 0.
     */
    public static void logUserUnhideAllJobs(List<Job> hiddenJobs) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithHiddenJobListInfo(params, hiddenJobs);
        loadWithUserInterfaceInfo(params, "unhide_all_jobs", "button", "hidden_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Expand and collapse are logged as list_item taps with the group's id, title and child count.
     */
    public static void logUserExpandedGroup(ExpandableGroup expandableGroup, String groupClass) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithExpandableGroupInfo(params, expandableGroup, groupClass);
        loadWithUserInterfaceInfo(params, "expand_group", "list_item", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Collapse counterpart of the expand event.
     */
    public static void logUserCollapsedGroup(ExpandableGroup expandableGroup, String groupClass) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithExpandableGroupInfo(params, expandableGroup, groupClass);
        loadWithUserInterfaceInfo(params, "collapse_group", "list_item", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Map markers are logged as Objective groups, with group_class fixed to "Objective" and
     * element_type map.
     */
    public static void logUserSelectedMarker(Objective objective) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithExpandableGroupInfo(params, objective, "Objective");
        loadWithUserInterfaceInfo(params, "select_marker", "map", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Deselect counterpart of the marker event.
     */
    public static void logUserDeselectedMarker(Objective objective) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithExpandableGroupInfo(params, objective, "Objective");
        loadWithUserInterfaceInfo(params, "deselect_marker", "map", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * User-initiated refresh, a button tap on find_jobs; logRefreshedJobs below sends the separate
     * REFRESHED_JOBS event with no UI fields.
     */
    public static void logUserRefreshedJobs() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithUserInterfaceInfo(params, "refresh_jobs", "button", "find_jobs");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Carries only user info, so it cannot say whether the user or the app started the refresh.
     */
    public static void logRefreshedJobs() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent(REFRESHED_JOBS, params);
    }

    /**
     * The filter-preference methods all send FILTER_OPTIONS_CHANGED and differ only in the fixed
     * filter_id string.
     */
    public static void logUserChangedDisplayPreference(String previousDisplay, String currentDisplay) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "display_preference", previousDisplay, currentDisplay);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Proximity change, filter_id proximity_preference.
     */
    public static void logUserChangedProximityPreference(String previousProximity, String currentProximity) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "proximity_preference", previousProximity, currentProximity);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Sort change, filter_id sort_preference.
     */
    public static void logUserChangedSortPreference(String previousSort, String currentSort) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "sort_preference", previousSort, currentSort);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Zip-code change, written as given, without shortening.
     */
    public static void logUserChangedSearchZipCode(String previousZipCode, String currentZipCode) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "search_zip_code", previousZipCode, currentZipCode);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Both Integer arguments are turned into strings with toString, so neither may be null; a
     * radius of 25 is sent as "25".
     */
    public static void logUserChangedSearchRadius(Integer previousSearchRadius, Integer currentSearchRadius) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "search_radius", previousSearchRadius.toString(), currentSearchRadius.toString());
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Single-argument form: previous_value is an empty string because no earlier choice is given.
     */
    public static void logUserChangedJobSearchPreference(String currentId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "search_preference", "", currentId);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * The second argument, filterId, is written to previous_value and currentId to new_value,
     * while the filter_id key itself stays "search_preference".
     */
    public static void logUserChangedJobSearchPreference(String currentId, String filterId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, "search_preference", filterId, currentId);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Written under the job_group_missing_job event name with job_id; contrast logMissingJob,
     * which uses job_target_id.
     */
    public static void logMissingJobGroup(long jobId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putLong("job_id", jobId);
        logEvent(JOB_GROUP_MISSING_JOB, params);
    }

    /**
     * Only the target id is known, so no other job fields are written.
     */
    public static void logMissingJob(long jobTargetId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putLong("job_target_id", jobTargetId);
        logEvent(JOB_MISSING_JOB, params);
    }

    /**
     * The URL is written at full length, and statusCode is widened to long by putLong, so readers
     * must fetch status_code as a long.
     */
    public static void logHttpStatus(String url, int statusCode) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("url", url);
        params.putLong("status_code", statusCode);
        logEvent(HTTP_STATUS_CODE, params);
    }

    /**
     * Choice in successful_reservation_dialog to open the user's jobs.
     */
    public static void logUserWentToMyJobsAfterReservation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "go_to_my_jobs", "button", "successful_reservation_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Choice in the same dialog to go back to job search.
     */
    public static void logUserWentToJobSearchAfterReservation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "go_to_job_search", "button", "successful_reservation_dialog");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * The deletion's origin comes from the caller through system_event_origin.
     */
    public static void logJobWasDeleted(Job job, String whereFrom) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithSystemEventInfo(params, "delete_job", whereFrom);
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * old_status and new_status are stored as raw ints exactly as passed.
     */
    public static void logJobStatusChanged(Job job, String whereFrom, int oldState, int newState) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putInt("old_status", oldState);
        params.putInt("new_status", newState);
        loadWithSystemEventInfo(params, "job_status_change", whereFrom);
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * View-more tap on job_detail; a reservation made through that path is logged by the next
     * method.
     */
    public static void logUserClickedViewMoreJobsAtLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        loadWithUserInterfaceInfo(params, "view_more_jobs_at_location", "button", "job_detail");
        logEvent(USER_INTERFACE, params);
    }

    /**
     * Same JOB_RESERVED event as logUserReservedJob, but with more_jobs_feature true.
     */
    public static void logUserReservedJobViaMoreJobsAtLocation(Job job) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putBoolean("more_jobs_feature", true);
        logEvent(JOB_RESERVED, params);
    }

    /**
     * Account events carry only user info; logout adds the caller's reason string.
     */
    public static void logUserLogin() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent(USER_LOGIN, params);
    }

    /**
     * The reason is written as given, with no shortening.
     */
    public static void logUserLogout(String reason) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("reason", reason);
        logEvent(USER_LOGOUT, params);
    }

    /**
     * Account creation, with user info only.
     */
    public static void logUserCreateAccount() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent(USER_CREATE_ACCOUNT, params);
    }

    /**
     * Notification and location permission events use the same permission_granted key and differ
     * only in event name.
     */
    public static void logUserGrantedNotificationPermission() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithPermissionInfo(params, true);
        logEvent(NOTIFICATION_PERMISSION, params);
    }

    /**
     * Denied counterpart, with permission_granted false.
     */
    public static void logUserDeniedNotificationPermission() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithPermissionInfo(params, false);
        logEvent(NOTIFICATION_PERMISSION, params);
    }

    /**
     * Location permission granted, under LOCATION_PERMISSION.
     */
    public static void logUserGrantedLocationPermission() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithPermissionInfo(params, true);
        logEvent(LOCATION_PERMISSION, params);
    }

    /**
     * Location permission denied, under LOCATION_PERMISSION.
     */
    public static void logUserDeniedLocationPermission() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithPermissionInfo(params, false);
        logEvent(LOCATION_PERMISSION, params);
    }

    /**
     * The event name is a string literal here rather than one of the class constants.
     */
    public static void logBackgroundLocationProcessorFailure() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent("background_location_processor_failure", params);
    }

    /**
     * Profile-completion event with user info only.
     */
    public static void logUserCompletedProfile() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent(COMPLETED_PROFILE, params);
    }

    /**
     * Carries only user info, with no details of the error.
     */
    public static void logOutOfMemoryError() {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        logEvent(OUT_OF_MEMORY_ERROR, params);
    }

    /**
     * jobTargetId may be null. When it is, the key is left out rather than written as 0, so a
     * missing id can be told apart from an id of 0.
     */
    public static void logOnCreateMissingJob(String screen, Long jobTargetId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("screen", screen);
        if (jobTargetId != null) {
            params.putLong("job_target_id", jobTargetId);
        }
        logEvent(ON_CREATE_MISSING_JOB, params);
    }

    /**
     * Same null handling as logOnCreateMissingJob, under the on_resume event name.
     */
    public static void logOnResumeMissingJob(String screen, Long jobTargetId) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("screen", screen);
        if (jobTargetId != null) {
            params.putLong("job_target_id", jobTargetId);
        }
        logEvent(ON_RESUME_MISSING_JOB, params);
    }

    /**
     * Each id array is sent as one string: {12, 34} becomes "[12, 34]", an empty array becomes
     * "[]" and a null array becomes "null".
     */
    public static void logActiveWorkJobs(long[] accepted, long[] inProgress, long[] completedSuccessful, long[] completedFailed,
                                         long[] expired) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("accepted", Arrays.toString(accepted));
        params.putString("in_progress", Arrays.toString(inProgress));
        params.putString("successful", Arrays.toString(completedSuccessful));
        params.putString("failed", Arrays.toString(completedFailed));
        params.putString("expired", Arrays.toString(expired));
        logEvent(JOB_COUNT_ACTIVE_WORK, params);
    }

    /**
     * Three response counts are written as ints next to the job fields.
     */
    public static void logNumberOfResponses(Job job, int total, int totalNeedSubmitted, int totalAlreadySubmitted) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putInt("total", total);
        params.putInt("total_need_submitted", totalNeedSubmitted);
        params.putInt("total_already_submitted", totalAlreadySubmitted);
        logEvent(JOB_COUNT_RESPONSES, params);
    }

    /**
     * The params map is sent through its toString form, for example "{id=5}", and must be
     * non-null; the action is "parsed", and handled reports the caller's flag.
     */
    public static void logDeepLinkParsed(String type, boolean handled, Map<String, Object> params) {
        Bundle writer = new Bundle();
        loadWithUserInfo(writer);
        writer.putString("action", "parsed");
        writer.putString("type", type);
        writer.putBoolean("handled", handled);
        writer.putString("params", params.toString());
        logEvent(DEEP_LINK_RESULT, writer);
    }

    /**
     * Same event as the parse case, with the action "handled" and handled always true.
     */
    public static void logDeepLinkHandled(String type, Map<String, Object> params) {
        Bundle writer = new Bundle();
        loadWithUserInfo(writer);
        writer.putString("action", "handled");
        writer.putString("type", type);
        writer.putBoolean("handled", true);
        writer.putString("params", params.toString());
        logEvent(DEEP_LINK_RESULT, writer);
    }

    /**
     * The found name goes under easter_egg, together with the user info.
     */
    public static void logEasterEggName(String type) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        params.putString("easter_egg",  type);
        logEvent(EASTER_EGG_FOUND, params);
    }

    /**
     * Keeps the start of the string and marks the cut with "...": a 150-character string with
     * maxWidth 100 becomes its first 97 characters plus "...", 100 in total. Input must be
     * non-null.
     */
    private static String abbreviate(String str, int maxWidth) {
        String defaultAbbrevMarker = "...";
        // Checked before the width check, so an empty string is returned even when maxWidth is too
        // small to be valid.
        if(str.isEmpty()) {
            return str;
        }
        // The width must leave room for at least one character before the three-character marker,
        // so the smallest allowed value is 4; a smaller width throws IllegalArgumentException.
        if(maxWidth < defaultAbbrevMarker.length() + 1) {
            throw new IllegalArgumentException(String.format("Minimum abbreviation width is %d", defaultAbbrevMarker.length() + 1));
        }
        if(str.length() <= maxWidth) {
            return str;
        }
        // maxWidth minus the marker length keeps the result exactly maxWidth long.
        return str.substring(0, maxWidth - defaultAbbrevMarker.length()) + defaultAbbrevMarker;
    }

    /**
     * Keeps the tail and adds no marker: a 100-character URL with maxLength 40 becomes its
     * characters from index 60 to the end. Input must be non-null, and a result never exceeds
     * maxLength.
     */
    private static String abbreviateFromEnd(String input, int maxLength) {
        if(input.length() <= maxLength) {
            return input;
        }

        return input.substring(input.length() - maxLength);
    }

    /**
     * General form of the filter-change events; the filter id comes from the caller.
     */
    public static void logUserChangedJobFilterPreference(String filterName, String previousFilterValue, String currentFilterValue) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithFilterOptionChanges(params, filterName, previousFilterValue, currentFilterValue);
        logEvent(FILTER_OPTIONS_CHANGED, params);
    }

    /**
     * Sends one FILTER_OPTIONS_CHANGED event per filter, with an empty previous value and the
     * enabled flag as "true" or "false"; an empty array sends nothing.
     */
    public static void logUserInitialJobFilterPreferences(JobFilter[] filters) {
        for(JobFilter filter: filters) {
            Bundle params = new Bundle();
            loadWithUserInfo(params);
            loadWithFilterOptionChanges(params, filter.getFilterLogId(), "", String.valueOf(filter.getEnabled()));
            logEvent(FILTER_OPTIONS_CHANGED, params);
        }
    }

    /**
     * Logged as a successful task result even though it marks only the start. Both URLs keep their
     * last 40 characters, and infoRequestId is unboxed by putLong, so it must be non-null.
     */
    public static void logImageDownloadStarted(Job job, String taskOrigin, String standardImageUrl, String largeImageUrl, Long infoRequestId) {
        String taskId = "help_image_download_started";
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putString("standard_image_url", abbreviateFromEnd(standardImageUrl, MAX_PARAM_VALUE_LENGTH));
        params.putString("large_image_url", abbreviateFromEnd(largeImageUrl, MAX_PARAM_VALUE_LENGTH));
        params.putBoolean("task_successful", true);
        params.putLong("inforeq_id", infoRequestId);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Same keys as the start event, with task_id help_image_download_succeeded.
     */
    public static void logImageDownloadSucceeded(Job job, String taskOrigin, String standardImageUrl, String largeImageUrl, Long infoRequestId) {
        String taskId = "help_image_download_succeeded";
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putString("standard_image_url", abbreviateFromEnd(standardImageUrl, MAX_PARAM_VALUE_LENGTH));
        params.putString("large_image_url", abbreviateFromEnd(largeImageUrl, MAX_PARAM_VALUE_LENGTH));
        params.putBoolean("task_successful", true);
        params.putLong("inforeq_id", infoRequestId);
        logEvent(TASK_RESULT, params);
    }

    /**
     * The job-worker events share the same keys and send no detail; create and start report
     * task_successful true, and stop and cancel report false.
     */
    public static void logJobWorkerCreateWorkRequest(Job job, String taskId, String taskOrigin) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putBoolean("task_successful", true);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Worker start, task_successful true.
     */
    public static void logJobWorkerStarted(Job job, String taskId, String taskOrigin) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putBoolean("task_successful", true);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Worker stop, task_successful false.
     */
    public static void logJobWorkerStopped(Job job, String taskId, String taskOrigin) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putBoolean("task_successful", false);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Worker cancel, task_successful false.
     */
    public static void logJobWorkerCanceled(Job job, String taskId, String taskOrigin) {
        Bundle params = new Bundle();
        loadWithUserInfo(params);
        loadWithJobInfo(params, job);
        params.putString("task_id", taskId);
        params.putString("task_origin", taskOrigin);
        params.putBoolean("task_successful", false);
        logEvent(TASK_RESULT, params);
    }

    /**
     * Sends no user info and only a camelCase mapType key under the shared SYSTEM_EVENT name.
     */
    public static void logUserMapRendererType(String mapType) {
        Bundle params = new Bundle();
        params.putString("mapType", mapType);
        logEvent(SYSTEM_EVENT, params);
    }

    /**
     * Both low-storage events send only the available megabytes, with no user or device fields.
     */
    public static void logLowStorageAlertContinue(long availableMegabytes) {
        Bundle params = new Bundle();
        params.putLong("megabytes", availableMegabytes);
        logEvent(LOW_STORAGE_ALERT_CONTINUE, params);
    }

    /**
     * Cancel counterpart of the low-storage alert, with the same single key.
     */
    public static void logLowStorageAlertCancel(long availableMegabytes) {
        Bundle params = new Bundle();
        params.putLong("megabytes", availableMegabytes);
        logEvent(LOW_STORAGE_ALERT_CANCEL, params);
    }

}
