/*
 * Stores one field job as an ObjectBox entity: its listing data, its relations to objective,
 * group, triggers, questions and work tasks, its reservation and execution dates, and a numeric
 * status. Importing a reserved job's questions starts in saveJobInfoRequests, which calls
 * saveJobInfoRequest for each JSON entry, wires up parent/child and start/end timer links, marks
 * each entry processed and stores it, and then resolves jumps once every question exists. Status
 * changes set the status int and put the job back into the Job box; hiding also writes a
 * JobHiddenLookup row keyed by jobTargetId. Window and date questions go to a JobWindowHelper
 * built fresh from this job on each call.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import android.location.Location;
import android.os.Build;
import android.util.SparseArray;

import androidx.work.WorkManager;

import com.google.android.gms.maps.model.LatLng;

import fieldagent.libraries.utilities.ElapsedTime;
import fieldagent.libraries.utilities.FieldAgentContext;
import fieldagent.libraries.utilities.Progress;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.ExtensionsKt;
import net.brivovex.core.business.helpers.BarcodeFormatTypes;
import net.brivovex.core.business.helpers.DateTimeHelper;
import net.brivovex.core.business.helpers.FileUtil;
import net.brivovex.core.business.helpers.JobFilter;
import net.brivovex.core.business.helpers.JobWindowHelper;
import net.brivovex.core.business.helpers.ObjectBox;
import net.brivovex.core.helpers.FieldAgentUtilities;
import net.brivovex.core.helpers.JobSaveFailedException;
import net.brivovex.core.helpers.WorkTaskFailedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status is kept as its int code rather than the enum, so every status check in this class
 * compares against Status.value or getValue(). Most queries and writes use the shared ObjectBox
 * helper rather than a box passed in.
 */
@Entity
public class Job
{
    /**
     * canRetryReservation compares the counter against this limit with a strict less-than.
     * Counting from 0, attempts 0 through 3 pass and the fourth stored failure stops retries.
     */
    public static final int MAX_RESERVATION_SAVE_ATTEMPTS = 4;

    /**
     * The int codes are not in declaration order, and 2 and 4 are declared last, so ordinal() does
     * not match the stored value. Only getValue() gives the persisted code. The deprecated
     * DATA_CAPTURED code is still read by isExpired and isDataCaptured.
     */
    public enum Status
    {
                       AVAILABLE(0), ACCEPTED(1), EXPIRED(3), HIDDEN_BY_AGENT(5), HIDDEN_BY_ERROR(6), SUBMISSION_SUCCESSFUL(7),
                       SUBMISSION_IN_PROGRESS(8), SUBMISSION_FAILED(9), RESERVATION_IN_PROGRESS(10), RESERVATION_FAILED(11), CANCELLED(12),
        @Deprecated DATA_CAPTURED(2),
        @Deprecated ALREADY_RESERVED(4);

        private final int value;

        private Status(final int newValue)
        {
            value = newValue;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * Called from saveJobInfoRequests with a count of handled questions out of the total in the
     * JSON array.
     */
    public interface OnProgressUpdatedListener
    {
        void onProgressUpdated(Progress progress);
    }

    /**
     * Query builders match this by its name string, and JobTypeConverter turns a null or empty
     * stored string into DEFAULT.
     */
    public enum JobType
    {
        DEFAULT, BRIEF
    }

    /**
     * Local database id. Queries use it to exclude this job (Job_.id) and to find its questions
     * (JobInfoRequest_.jobId). It is separate from jobId below.
     */
    public long id;

    /**
     * getHiddenJobs uses this value to collapse grouped jobs that share one jobId into a single
     * entry.
     */
    public long jobId;
    public long sortOrder;
    /**
     * Zero means no objective, and isAtLocationWithMoreJobs then skips its sibling query and
     * returns false.
     */
    public long objectiveId;
    /**
     * Reset to 0 by clearReservedContent.
     */
    public long responseGroupId;

    public ToOne<Objective> jobObjective = new ToOne<>(this, Job_.jobObjective);

    /**
     * A job whose group relation has a target counts as grouped. Sort bounty, sort distance,
     * hiding and the hidden list then follow the group.
     */
    public ToOne<JobGroup> jobGroup = new ToOne<>(this, Job_.jobGroup);

    public ToMany<JobTrait> traits = new ToMany<>(this, Job_.traits);
    public List<Long> traitIds;

    public ToMany<JobTriggerGeoRegion> jobTriggerGeoRegions = new ToMany<>(this, Job_.jobTriggerGeoRegions);

    public ToMany<JobTriggerBeaconRegion> jobTriggerBeaconRegions = new ToMany<>(this, Job_.jobTriggerBeaconRegions);

    public ToMany<JobTriggerDateTime> jobTriggerDateTimes = new ToMany<>(this, Job_.jobTriggerDateTimes);

    public ToMany<JobInfoRequestResponse> jobInfoRequestResponses = new ToMany<>(this, Job_.jobInfoRequestResponses);

    public ToMany<JobInfoRequest> jobInfoRequests = new ToMany<>(this, Job_.jobInfoRequests);

    /**
     * clearReservedContent cancels the scheduled work of each task by its UUID before deleting
     * these rows.
     */
    public ToMany<JobWorkTask> jobWorkTasks = new ToMany<>(this, Job_.jobWorkTasks);

    public ToOne<JobDisplayGroup> jobDisplayGroup = new ToOne<>(this, Job_.jobDisplayGroup);

    /**
     * JobHiddenLookup rows are keyed by this id, not by the local id, so hidden state is found
     * through it.
     */
    public long jobTargetId;
    public long transientJobDisplayGroupId = -1;

    public int maxResponsesPerAgent;
    public int currentAgentResponsesCount;
    public boolean repeatable;
    public String awsKeyPrefix;
    public boolean travelRequired;
    public boolean distanceVisible;
    public boolean locationRequiredToReserve;
    public boolean shownOnMap;
    public boolean shownOnListView;
    public boolean hasReimbursement;
    public boolean allowedToChangeAnswers;
    public boolean ticketJob;
    public boolean showingAllQuestions;
    public boolean audioRequired;
    public boolean photoRequired;
    public boolean videoRequired;
    public boolean factDataRequired;

    /**
     * Written only by setDistance, in miles or kilometres depending on the flag passed there. It
     * is 0 when no location is known or the distance is not visible.
     */
    public double distance;
    public String nameLine1;
    public String nameLine2;
    public String nameLine3;
    public String nameLine4;
    /**
     * Degrees. setDistance converts them to radians, and getLatLng returns them unchanged.
     */
    public double latitude;
    public double longitude;
    public boolean preview;
    public int estimatedCompletionTime;
    public int ticketValue;
    /**
     * A preview job with no start date stays in preview indefinitely (isInPerpetualPreview). With
     * a start date, preview ends once that moment passes.
     */
    public Date startDateTime;
    public Date stopDateTime;
    /**
     * When null, isExpired never treats the job as expired by time. clearReservedContent sets it
     * back to null.
     */
    public Date expireDateTime;
    public double bounty;
    /**
     * Holds one Status code, compared through getValue().
     */
    public int status;
    /**
     * Passed to getClusterIdsForRepeatableQuestions to assign cluster ids to repeatable questions.
     * It defaults to 1.
     */
    public int numberOfClusters = 1;

    public long timeAllowed;
    public String jobDetailInstructions;

    // Note: Do not interact with this field. Instead call {@link updateCancelReasonErrorMessage}
    public String cancelReasonErrorMessage = null;

    public Date reservedDateTime;
    /**
     * isAvailable needs DEFAULT, so a BRIEF job is never available, reservable or executable.
     */
    public JobType type;
    public String customData;

    // dates for reserving
    public Date reserveStartDateTime;
    public Date reserveStopDateTime;
    public Date executeStartDateTime;
    public Date executeStopDateTime;

    public List<JobFilter> filters;

    // job briefs
    public List<Long> requiredBriefIds;
    public List<Long> optionalBriefIds;

    /**
     * Not persisted. ObjectBox binds the relation fields above through it.
     */
    transient BoxStore __boxStore;

    /**
     * Compared with MAX_RESERVATION_SAVE_ATTEMPTS. This class never increments it.
     */
    public int reservationSaveAttempts = 0;

    /**
     * Puts the whole job into the given box, so any other unsaved field changes on this instance
     * are written too.
     */
    public void updateCancelReasonErrorMessage(String message, Box<Job> jobBox) {
        cancelReasonErrorMessage = message;
        jobBox.put(this);
    }

    /**
     * Matches the exact name "DEFAULT" case-sensitively. Callers chain more conditions before
     * build().
     */
    public static QueryBuilder<Job> jobQueryBuilder(Box<Job> jobBox)
    {
        return jobBox.query().equal(Job_.type, JobType.DEFAULT.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
    }

    /**
     * Same as jobQueryBuilder but for BRIEF jobs. The two result sets never overlap.
     */
    public static QueryBuilder<Job> briefQueryBuilder(Box<Job> jobBox)
    {
        return jobBox.query().equal(Job_.type, JobType.BRIEF.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE);
    }

    /**
     * Save the provided jobInfoRequests from a JSON response.
     *
     * @param jobInfoRequests    The jobInfoRequests from the JSON response.
     * @param jobInfoRequestBox  The jobInfoRequestBox.
     * @param throttle           If true throttle downloads by delaying 2 seconds between each save.
     * @param workTask           The work task processing this JSON file
     * @param progressUpdatedListener callback to update progress.
     */
    public void saveJobInfoRequests(JSONArray jobInfoRequests,
                                    Box<JobInfoRequest> jobInfoRequestBox,
                                    boolean throttle,
                                    JobWorkTask workTask,
                                    OnProgressUpdatedListener progressUpdatedListener) throws JSONException, JobSaveFailedException, InterruptedException, WorkTaskFailedException {
        // Lookups keyed by the info request id narrowed to int. Children and end timers find
        // earlier parents and start timers here, by the ids that saveJobInfoRequest copied from
        // parent_id.
        SparseArray<JobInfoRequest> startTimerJobInfoRequests = new SparseArray<>();
        SparseArray<JobInfoRequest> endTimerJobInfoRequests = new SparseArray<>();
        SparseArray<JobInfoRequest> parentJobInfoRequests = new SparseArray<>();
        SparseArray<JobInfoRequest> childJobInfoRequests = new SparseArray<>();

        // caches request ID for use when throwing later
        UUID requestId = null;

        // sets up the requestId if work task is not null
        if (workTask != null && workTask.getUuid() != null) {
            requestId = workTask.getUuid();
        }

        // Map<InfoRequestId, ClusterId>
        Map<Long, Integer> clusterIds = ExtensionsKt.getClusterIdsForRepeatableQuestions(jobInfoRequests, numberOfClusters);

        // Supports resuming an interrupted import. The loop below collects ids already marked
        // processed and re-registers those top-level questions and start timers, so children and
        // end timers saved in this run can still find them.
        ArrayList<Long> processedIds = new ArrayList<>();

        for (JobInfoRequest jobInfoRequest : this.jobInfoRequests) {
            if (jobInfoRequest.processed) {
                processedIds.add(jobInfoRequest.infoRequestId);
                if (jobInfoRequest.parentLinkerId <= 0) {
                    parentJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                }
                if (jobInfoRequest.infoRequestType == JobInfoRequest.InfoRequestType.START_TIMER.getValue()) {
                    startTimerJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                }
            }
        }

        // publishing the progress to indicate how much of the data has been imported already (useful if the previous save fails)
        if (progressUpdatedListener != null) {
            progressUpdatedListener.onProgressUpdated(
                new Progress(
                    processedIds.size(),
                    jobInfoRequests.length()
                )
            );
        }

        // Every entry sleeps first when throttling, including entries already processed, so a
        // 10-entry array takes at least 20 seconds with throttle on.
        for (int i = 0; i < jobInfoRequests.length(); i++) {
            if (throttle) {
                Thread.sleep(2000);
            }

            JSONObject jobInfoRequestJSON = jobInfoRequests.getJSONObject(i);
            // Read as an int and widened to long so it boxes to the same Long values held in
            // processedIds.
            long requestID = jobInfoRequestJSON.getInt("id");

            // Attempt to throw
            FieldAgentUtilities.throwIfWorkTaskIsCancelled(requestId);

            // Check if a processed id matches the current job info request
            if (!processedIds.contains(requestID)) {

                // saveJobInfoRequest already puts the question and adds it to this job's list. The
                // put further down stores it again with processed set and its links filled in.
                JobInfoRequest jobInfoRequest = saveJobInfoRequest(jobInfoRequestJSON, jobInfoRequestBox, clusterIds.get(requestID));

                // A failed image download aborts the whole save. The question number in the
                // message is 1-based, so the entry at index 0 is reported as question #1.
                try {
                    jobInfoRequest.downloadImages(this);
                } catch (IOException e) {
                    // if images cannot be downloaded, log the error and fail the save
                    FieldAgentEventLogger.logException(e);
                    FieldAgentEventLogger.logError(String.format("failed to download images for question #%s", i + 1));
                    throw new JobSaveFailedException(String.format("failed to download images for question #%s", i + 1));
                }

                // parentLinkerId is positive only for a supported child type that arrived with a
                // parent_id, as set in saveJobInfoRequest.
                if (jobInfoRequest.parentLinkerId > 0) {
                    // Looks up a parent that was saved earlier in this loop, so each parent must
                    // appear in the array before its children. A parent already marked processed
                    // on an earlier run is added to this array before the loop.
                    JobInfoRequest parentJobInfoRequest = parentJobInfoRequests.get((int) jobInfoRequest.parentLinkerId);
                    // Sets both sides of the relation so the child's parent and the parent's
                    // children agree before the child is stored.
                    jobInfoRequest.parent.setTarget(parentJobInfoRequest);
                    parentJobInfoRequest.children.add(jobInfoRequest);
                    childJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                } else {
                    // A top-level question becomes a possible parent for entries later in the
                    // array.
                    parentJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                }

                // A start timer is registered here; an end timer looks up its start timer by the
                // id copied from parent_id. The start timer must therefore come earlier in the
                // array or have been processed in an earlier run. Both timers are then pointed at
                // each other.
                if (jobInfoRequest.infoRequestType == JobInfoRequest.InfoRequestType.START_TIMER.getValue()) {
                    startTimerJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                } else if (jobInfoRequest.infoRequestType == JobInfoRequest.InfoRequestType.END_TIMER.getValue()) {
                    JobInfoRequest startTimerJobInfoRequest = startTimerJobInfoRequests.get((int) jobInfoRequest.linkedJobInfoRequestLinkerId);
                    jobInfoRequest.linkedJobInfoRequest.setTarget(startTimerJobInfoRequest);
                    startTimerJobInfoRequest.linkedJobInfoRequest.setTarget(jobInfoRequest);
                    endTimerJobInfoRequests.put((int) jobInfoRequest.infoRequestId, jobInfoRequest);
                }

                // Set before the put so the stored row records completion and a rerun skips this
                // id.
                jobInfoRequest.processed = true;

                // Passes the work task UUID, or null when there is no task, along with the
                // question.
                ExtensionsKt.putOrThrow(jobInfoRequestBox, jobInfoRequest, requestId);

                // publish progress
                if (progressUpdatedListener != null) {
                    // Progress uses the array position, not a count of newly saved entries. If 3
                    // of 10 were processed earlier and the entry at index 3 is saved now, 4 of 10
                    // is reported.
                    progressUpdatedListener.onProgressUpdated(
                        new Progress(
                            i + 1,
                            jobInfoRequests.length()
                        )

                    );
                }
            }
        }

        // now that all the info requests have been created and persisted, we can link up all the jumps
        linkInfoRequestJumps(jobInfoRequestBox);
    }

    /**
     * Save the provided jobInfoRequest from a JSON response.
     * @param jobInfoRequestJSON The jobInfoRequest JSON from the response.
     * @param jobInfoRequestBox  The jobInfoRequestBox.
     * @return The saved JobInfoRequest instance.
     */
    public JobInfoRequest saveJobInfoRequest(JSONObject jobInfoRequestJSON, Box<JobInfoRequest> jobInfoRequestBox, Integer clusterId)
            throws JSONException, JobSaveFailedException {
        // Keys read with get* must be present or a JSONException ends the save; opt* keys fall
        // back to defaults. The question is put only at the end, after every check has passed.
        JobInfoRequest jobInfoRequest = new JobInfoRequest();
        jobInfoRequest.infoRequestId = jobInfoRequestJSON.getInt("id");
        jobInfoRequest.requestLabel = jobInfoRequestJSON.getString("expl");
        jobInfoRequest.tocLabel = jobInfoRequestJSON.optString("questionTitle");
        jobInfoRequest.rangeMax = jobInfoRequestJSON.getDouble("max");
        jobInfoRequest.rangeMin = jobInfoRequestJSON.getDouble("min");
        jobInfoRequest.allowedBarcodeTypes = BarcodeFormatTypes.Companion.parseFromJson(jobInfoRequestJSON.optJSONArray("allowedScanCodes"));
        // A deprecated type rejects the whole question with JobSaveFailedException before any
        // other field is stored.
        int type = jobInfoRequestJSON.getInt("type");
        if(JobInfoRequest.isDeprecatedQuestionType(type)) {
            throw new JobSaveFailedException("deprecated question type: " + Integer.toString(type));
        }
        jobInfoRequest.infoRequestType = type;
        // The string explainType is mapped through its enum and stored as that enum's int value.
        jobInfoRequest.explainType = JobInfoRequest.ExplainType.forValue(jobInfoRequestJSON.getString("explainType")).getValue();
        jobInfoRequest.explainLabel = jobInfoRequestJSON.getString("explainLabel");
        jobInfoRequest.helpHTML = jobInfoRequestJSON.getString("helpHtml");
        jobInfoRequest.allowedToUseCameraRoll = jobInfoRequestJSON.getInt("allowCameraRoll") != 0;

        // only set the parentId if it's not zero. without doing this we end up with a lot of children and parents
        int parentId = jobInfoRequestJSON.optInt("parent_id", 0);
        if (parentId > 0) {
            JobInfoRequest.InfoRequestType infoRequestType = jobInfoRequest.getInfoRequestType();

            // Timers reuse parent_id as the id of their paired timer rather than a parent. For
            // example, an END_TIMER with parent_id 42 gets linkedJobInfoRequestLinkerId 42, and
            // saveJobInfoRequests then pairs it with start timer 42.
            if (Arrays.asList(JobInfoRequest.InfoRequestType.START_TIMER, JobInfoRequest.InfoRequestType.END_TIMER).contains(infoRequestType)) {
                jobInfoRequest.linkedJobInfoRequestLinkerId = parentId;
            } else if (JobInfoRequest.isSupportedChildQuestionType(jobInfoRequest.getInfoRequestType())) {
                jobInfoRequest.parentLinkerId = parentId;
            } else {
                // Any other type that arrives with a parent_id fails the save.
                throw new JobSaveFailedException("unsupported child question type: " + infoRequestType.toString());
            }
        }

        jobInfoRequest.blankResponseAlertEnabled = jobInfoRequestJSON.getInt("warnIfBlank") != 0;
        jobInfoRequest.responseImageSize = jobInfoRequestJSON.getInt("imgSize");
        jobInfoRequest.scaleMinLabel = jobInfoRequestJSON.getString("minLbl");
        jobInfoRequest.scaleMaxLabel = jobInfoRequestJSON.getString("maxLbl");
        jobInfoRequest.sortOrder = jobInfoRequestJSON.getInt("sort"); // orders everything the way the client will see (includes all children & labels)
        jobInfoRequest.responseOrder = -1; // only SOME questions are answered - an unanswered question is -1 a "1" is answered first, then "2"
        // The JSON flag disables autocorrect, so it is negated here: true in JSON means
        // autocorrect off.
        jobInfoRequest.autoCorrectEnabled = !jobInfoRequestJSON.getBoolean("disableAutocorrect");
        jobInfoRequest.textValueDefault = jobInfoRequestJSON.getString("textValueDefault");
        // A missing threshold becomes 0.0.
        jobInfoRequest.blurryPhotoThreshold = jobInfoRequestJSON.optDouble("blurrinessThreshold", 0.0);
        jobInfoRequest.blurryPhotoAlertEnabled = jobInfoRequestJSON.optBoolean("showBlurryPhotoAlert");
        // Edits are allowed when allowEdits is missing.
        jobInfoRequest.allowedToEdit = jobInfoRequestJSON.optBoolean("allowEdits", true);
        jobInfoRequest.customData = jobInfoRequestJSON.optString("requestCustomData");
        jobInfoRequest.required = jobInfoRequestJSON.getInt("isRequired") != 0;
        jobInfoRequest.choicesIncludeAnswer = jobInfoRequestJSON.optBoolean("choices_include_answer", true); // defaults to true when the field is missing
        jobInfoRequest.repeatable = jobInfoRequestJSON.optBoolean("is_repeatable", false);
        jobInfoRequest.groupId = 0;
        // Comes from the cluster map built in saveJobInfoRequests for this question's id.
        jobInfoRequest.clusterId = clusterId;

        // Sets this job as the owner, which is the link that the jobId-based queries further down
        // match on.
        jobInfoRequest.job.setTarget(this);

        // question types that come with a list of choices
        List<Integer> choiceTypes = Arrays.asList(
            JobInfoRequest.InfoRequestType.SINGLE_CHOICE.getValue(), JobInfoRequest.InfoRequestType.MULTI_CHOICE.getValue(),
            JobInfoRequest.InfoRequestType.RANK.getValue(), JobInfoRequest.InfoRequestType.SINGLE_SCAN.getValue(),
            JobInfoRequest.InfoRequestType.MULTI_SCAN.getValue()
        );
        // Only these three types must carry at least one choice. Scan types may arrive with an
        // empty choice list.
        List<Integer> requiresAnswerTypes = Arrays.asList(
            JobInfoRequest.InfoRequestType.SINGLE_CHOICE.getValue(), JobInfoRequest.InfoRequestType.MULTI_CHOICE.getValue(),
            JobInfoRequest.InfoRequestType.RANK.getValue()
        );

        // Every choice type needs a non-null choicesInfo. For example, a SINGLE_SCAN with an empty
        // array passes, while a RANK with an empty array fails with "missing choices".
        if (choiceTypes.contains(jobInfoRequest.infoRequestType)) {
            if (jobInfoRequestJSON.isNull("choicesInfo")) {
                throw new JobSaveFailedException("missing choices");
            }

            JSONArray validAnswersJSON = jobInfoRequestJSON.getJSONArray("choicesInfo");

            if (requiresAnswerTypes.contains(jobInfoRequest.infoRequestType) && validAnswersJSON.length() == 0) {
                throw new JobSaveFailedException("missing choices");
            }

            // Each choice is linked to its question in both directions. The choices are not put
            // one by one here; they hang off the question's ToMany when the question is put.
            for (int i = 0; i < validAnswersJSON.length(); i++) {
                JSONObject choiceJSON = validAnswersJSON.getJSONObject(i);
                JobInfoRequestValidAnswer jobInfoRequestValidAnswer = new JobInfoRequestValidAnswer();
                jobInfoRequestValidAnswer.sortOrder = choiceJSON.getInt("sortOrder");
                jobInfoRequestValidAnswer.value = choiceJSON.getString("value");
                jobInfoRequestValidAnswer.label = choiceJSON.getString("label");
                jobInfoRequestValidAnswer.exclusive = choiceJSON.optBoolean("isExclusive");
                jobInfoRequestValidAnswer.standardImageURL = choiceJSON.optString("imageUrlStandard", "");
                jobInfoRequestValidAnswer.largeImageURL = choiceJSON.optString("imageUrlLarge", "");

                jobInfoRequestValidAnswer.jobInfoRequest.setTarget(jobInfoRequest);
                jobInfoRequest.jobInfoRequestValidAnswers.add(jobInfoRequestValidAnswer);
            }
        }

        // Each jump is stored at once through the shared box, holding only the id of its target
        // question. linkInfoRequestJumps resolves those ids after every question exists.
        if (!jobInfoRequestJSON.isNull("jumps")) {
            JSONArray jumpsJSON = jobInfoRequestJSON.getJSONArray("jumps");

            for (int i = 0; i < jumpsJSON.length(); i++) {
                JSONObject jumpJSON = jumpsJSON.getJSONObject(i);
                JobInfoRequestJump jobInfoRequestJump = new JobInfoRequestJump();
                jobInfoRequestJump.conditionAnswer = jumpJSON.getString("conditionAnswer");
                jobInfoRequestJump.conditionOperator = jumpJSON.getString("conditionOperatorType");
                jobInfoRequestJump.nextJobInfoRequestLinkerId = jumpJSON.getInt("jumpToRequestId");
                jobInfoRequestJump.sortOrder = jumpJSON.getInt("sortOrder");
                jobInfoRequestJump.jobInfoRequest.setTarget(jobInfoRequest);
                ObjectBox.boxFor(JobInfoRequestJump.class).put(jobInfoRequestJump);
                jobInfoRequest.jobInfoRequestJumps.add(jobInfoRequestJump);
            }
        }

        // Help images are shared by standard URL. An existing row is reused and this job added to
        // its jobs, so two questions naming the same URL end up with one HelpImage.
        if (!jobInfoRequestJSON.isNull("helpHtmlImages")) {
            JSONArray helpImagesJSON = jobInfoRequestJSON.getJSONArray("helpHtmlImages");

            for(int i = 0; i < helpImagesJSON.length(); i++) {
                JSONObject helpImageJSON = helpImagesJSON.getJSONObject(i);
                Box<HelpImage> helpImageBox = ObjectBox.boxFor(HelpImage.class);

                HelpImage helpImage = helpImageBox
                        .query()
                        .equal(HelpImage_.standardURL, helpImageJSON.getString("standard"), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build()
                        .findFirst();

                // A new row takes both URLs from JSON. A reused row keeps its stored large URL.
                if (helpImage == null) {
                    helpImage = new HelpImage();
                    helpImage.standardURL = helpImageJSON.getString("standard");
                    helpImage.largeURL = helpImageJSON.getString("large");
                }

                helpImage.jobs.add(this);
                ObjectBox.boxFor(HelpImage.class).put(helpImage);
                jobInfoRequest.helpImages.add(helpImage);
            }
        }

        // The input mask is built and attached by JobInfoRequestInputMask, which receives this
        // question and the mask JSON.
        if (!jobInfoRequestJSON.isNull("inputMask")) {
            JSONObject inputMaskJSON = jobInfoRequestJSON.getJSONObject("inputMask");
            JobInfoRequestInputMask.saveInputMask(jobInfoRequest, inputMaskJSON);
        }
        // The job's ToMany is updated in memory after the put, so linkInfoRequestJumps later
        // iterates this question too.
        jobInfoRequestBox.put(jobInfoRequest);

        jobInfoRequests.add(jobInfoRequest);

        return jobInfoRequest;
    }

    /**
     * Removes the job's related JSON files, then its triggers, questions and work tasks, and
     * removes the job row last.
     */
    public static void delete(Job job)
    {
        FileUtil.deleteAllRelatedJsonFiles(ExtensionsKt.getJsonFileId(job, ""));

        JobTriggerDateTime.delete(job.jobTriggerDateTimes);
        JobTriggerBeaconRegion.delete(job.jobTriggerBeaconRegions);
        JobTriggerGeoRegion.delete(job.jobTriggerGeoRegions);
        JobInfoRequest.delete(job.jobInfoRequests);
        JobWorkTask.Companion.delete(job.jobWorkTasks);

        Box<Job> jobBox = ObjectBox.boxFor(Job.class);
        jobBox.remove(job);
    }

    /**
     * Only DEFAULT jobs with distanceVisible are loaded. Distances are computed in memory and
     * written back in a single bulk put. Both API-level branches do the same work.
     */
    public static void updateDistances(Location current, boolean inMiles) {
        final List<Job> jobs = Job.jobQueryBuilder(ObjectBox.<Job>boxFor(Job.class)).equal(Job_.distanceVisible, true).build().find();
        if (Build.VERSION.SDK_INT >= 24) {
            jobs.forEach(job -> {
                job.setDistance(current, inMiles);
            });
        } else {
            for(final Job job : jobs) {
                job.setDistance(current, inMiles);
            }
        }
        ObjectBox.boxFor(Job.class).put(jobs);
    }

    /**
     * Uses the spherical law of cosines. The clamp keeps the acos argument within [-1, 1], where
     * rounding could otherwise push it just past 1 and give NaN. Example: one degree of longitude
     * apart on the equator gives a cosine of about 0.99985 and an angle of 0.01745 rad, so about
     * 111.2 km or 69.2 miles.
     */
    public void setDistance(Location current, boolean inMiles)
    {
        double distance = 0;
        if (current != null && distanceVisible) {
            double degToRad = Math.PI / 180.0;
            double currentLatRad = degToRad * current.getLatitude();
            double jobLatRad = degToRad * latitude;

            double diffLngRad = degToRad * (longitude - current.getLongitude());
            double earthRadius = inMiles ? 3963.0 : 6371.0;
            distance = earthRadius * Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(currentLatRad) * Math.sin(jobLatRad) + Math.cos(currentLatRad) * Math.cos(jobLatRad) * Math.cos(diffLngRad))));
        }

        this.distance = distance;
    }

    /**
     * Builds a new helper on every call. The getters below each call it again rather than reuse
     * one.
     */
    public JobWindowHelper getJobWindow() {
        return new JobWindowHelper(this);
    }

    public String getFormattedTimeAllowed() {
        return getJobWindow().getFormattedTimeAllowed();
    }

    /**
     * Formats the milliseconds left until the end of the reserved job.
     */
    public String getReservationElapsedTime() {
        return new ElapsedTime(getTimeUntilExpired()).format();
    }

    /**
     * The am/pm strings are replaced with lowercase ones, so a time prints like 3:05pm followed by
     * the zone abbreviation.
     */
    public String getReserveTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mma z");
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        dateFormatSymbols.setAmPmStrings(new String[]{"am", "pm"});
        simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
        return simpleDateFormat.format(getJobWindow().getReservationDateTimeForDisplay());
    }

    /**
     * Same format as the reserve time but without the zone.
     */
    public String getExecuteStartTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mma");
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        dateFormatSymbols.setAmPmStrings(new String[]{"am", "pm"});
        simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
        return simpleDateFormat.format(getJobWindow().getExecuteStartDateTimeForDisplay());
    }

    public String getExecuteStopTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mma z");
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        dateFormatSymbols.setAmPmStrings(new String[]{"am", "pm"});
        simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
        return simpleDateFormat.format(getJobWindow().getExecuteStopDateTimeForDisplay());
    }

    /**
     * True for a preview job that has no start date, so it never leaves preview.
     */
    public boolean isInPerpetualPreview()
    {
        return isPreview() && startDateTime == null;
    }

    /**
     * With a start date, the preview flag counts only while now is before that date. Without one,
     * the flag alone decides.
     */
    public boolean isPreview()
    {
        if (startDateTime != null) {
            return preview && DateTimeHelper.isNowBeforeDate(startDateTime);
        }
        return preview;
    }

    /**
     * Submission statuses and DATA_CAPTURED are never expired, and EXPIRED always is. Otherwise
     * expiry is computed from the window. A newly expired job has EXPIRED stored as a side effect,
     * so even read-only callers such as isReservable can write to the database.
     */
    public boolean isExpired()
    {
        if (status == Status.DATA_CAPTURED.value || status == Status.SUBMISSION_SUCCESSFUL.value ||
                status == Status.SUBMISSION_FAILED.value || status == Status.SUBMISSION_IN_PROGRESS.value) {
            return false;
        }

        if (status == Status.EXPIRED.value) { return true; }

        // A null expireDateTime short-circuits to false without asking the window helper.
        boolean isExpired = expireDateTime != null && (new JobWindowHelper(this)).getMillisecondsToEndOfReservedJob() <= 0;

        if (isExpired) {
            status = Status.EXPIRED.getValue();
            ObjectBox.boxFor(Job.class).put(this);
        }

        return isExpired;
    }

    public boolean isTravelRequired() {
        return travelRequired;
    }

    public boolean isDistanceVisible() {
        return distanceVisible;
    }

    public boolean isLocationRequiredToReserve() {
        return locationRequiredToReserve;
    }

    public boolean isShownOnMap() {
        return shownOnMap;
    }

    public boolean isShownOnListView() {
        return shownOnListView;
    }

    public boolean isAllowedToChangeAnswers() {
        return allowedToChangeAnswers;
    }

    public boolean isTicketJob() {
        return ticketJob;
    }

    public boolean isShowingAllQuestions() {
        return showingAllQuestions;
    }

    public boolean isAudioRequired() {
        return audioRequired;
    }

    public boolean isPhotoRequired() {
        return photoRequired;
    }

    public boolean isVideoRequired() {
        return videoRequired;
    }

    public boolean isFactDataRequired() {
        return factDataRequired;
    }

    /**
     * Adds the extra bottom padding by default.
     */
    public String getJobDetailInstructionsHTML()
    {
        return getJobDetailInstructionsHTML(true);
    }

    /**
     * The instructions are placed into the body as raw HTML. A null value prints as the text
     * "null" through string concatenation.
     */
    public String getJobDetailInstructionsHTML(boolean addExtraBottomPadding)
    {
        return "<html><head><link rel='stylesheet' type='text/css' href='file:///android_asset/info_request_html.css'/><meta name='viewport' content='initial-scale=1.0, user-scalable=no'/></head><body " +
                (addExtraBottomPadding ? "style='padding-bottom: 200px;'" : "") +
                ">" + jobDetailInstructions + "</body></html>";
    }

    public long getTimeUntilExecute()
    {
        return getJobWindow().getMillisecondsToStartOfReservedJob();
    }

    public long getTimeUntilExpired()
    {
        return getJobWindow().getMillisecondsToEndOfReservedJob();
    }

    /**
     * Returns the window helper's expiry rather than reading the expireDateTime field directly.
     */
    public Date getExpireDateTime()
    {
        return getJobWindow().getExpireDateTime();
    }

    /**
     * Formats the bounty with the currency format that Country supplies.
     */
    public String getFormattedBounty()
    {
        return Country.getCurrencyFormat().format(bounty);
    }

    /**
     * A "+" is appended when more paid jobs are available at the same objective, for example
     * "$5.00" becomes "$5.00+".
     */
    public String getSpecialFormattedBounty()
    {
        String bountyString = getFormattedBounty();
        return isAtLocationWithMoreJobs() ? String.format("%1$s+", bountyString) : bountyString;
    }

    /**
     * All of these must hold: the job has an objective, is not grouped, at least one other
     * available DEFAULT job shares the objective, and their bounties sum above 0. Two sibling jobs
     * paying 0 and 3 give a count of 2 and a sum of 3, so the result is true.
     */
    public boolean isAtLocationWithMoreJobs()
    {
        boolean isAtLocationWithMoreJobs = false;
        if (objectiveId != 0) {
            Box<Job> jobBox = ObjectBox.boxFor(Job.class);
            if (!isGrouped() && jobQueryBuilder(jobBox).notEqual(Job_.id, id).equal(Job_.objectiveId,objectiveId).equal(Job_.status, Status.AVAILABLE.getValue()).build().count() > 0 && totalExtraBountyAtLocation() > 0)
            {
                isAtLocationWithMoreJobs = true;
            }
        }
        return isAtLocationWithMoreJobs;
    }

    /**
     * Sums the bounty of other available DEFAULT jobs with the same objectiveId, excluding this
     * job. It does not check objectiveId itself.
     */
    public double totalExtraBountyAtLocation()
    {
        return jobQueryBuilder(ObjectBox.<Job>boxFor(Job.class)).notEqual(Job_.id, id).equal(Job_.objectiveId,objectiveId).equal(Job_.status, Status.AVAILABLE.getValue()).build().property(Job_.bounty).sumDouble();
    }

    public static void unhide(List<Job> jobs)
    {
        for (Job job : jobs) {
            job.unhide();
        }
    }

    /**
     * Sets AVAILABLE whatever the previous status was, then deletes the job's hidden lookup row.
     */
    public void unhide()
    {
        Box<Job> jobBox = ObjectBox.boxFor(Job.class);
        status = Status.AVAILABLE.getValue();
        jobBox.put(this);
        removeFromHiddenLookup();
    }

    public static void hide(List<Job> jobs)
    {
        for (Job job : jobs) {
            job.hide();
        }
    }

    public void hide()
    {
        hide(true);
    }

    /**
     * For a grouped job, this job is hidden without cascading and the group then hides its jobs.
     * For any other job, AGENT-hidden status is stored with a lookup expiring seven days from now.
     */
    public void hide(boolean cascadeToGroup)
    {
        if (cascadeToGroup && isGrouped()) {
            hide(false); // don't recheck if it's grouped... it is. Redundant queries back to the db are bad
            jobGroup.getTarget().hideJobs();
        } else {
            final Calendar calendar = Calendar.getInstance(); //stashing a job should come with an expiration date
            calendar.add(Calendar.DAY_OF_YEAR, 7); // hidden for a week
            status = Status.HIDDEN_BY_AGENT.getValue();
            ObjectBox.boxFor(Job.class).put(this);
            addToHiddenLookup(Status.HIDDEN_BY_AGENT, calendar.getTime());
        }
    }

    /**
     * Same as hide but marked as an error hide, with a five-minute expiry and no cascade to the
     * group.
     */
    public void hideOnError() {
        final Calendar calendar = Calendar.getInstance(); //stashing a job should come with an expiration date
        calendar.add(Calendar.MINUTE, 5); // hidden for five minutes
        status = Status.HIDDEN_BY_ERROR.getValue();
        ObjectBox.boxFor(Job.class).put(this);
        addToHiddenLookup(Status.HIDDEN_BY_ERROR, calendar.getTime());
    }

    /**
     * Inserts or updates the single lookup row for jobTargetId. A repeated hide only replaces the
     * expiry and the hiddenByUser flag, which is true only for agent hides.
     */
    private void addToHiddenLookup(Status type, Date hiddenUntilDateTime) {
        JobHiddenLookup lookupItem = ObjectBox.boxFor(JobHiddenLookup.class)
                .query()
                .equal(JobHiddenLookup_.jobTargetId, jobTargetId)
                .build()
                .findFirst();

        if (lookupItem == null) {
            lookupItem = new JobHiddenLookup();
            lookupItem.jobTargetId = jobTargetId;
        }

        lookupItem.hiddenUntilDateTime = hiddenUntilDateTime;
        lookupItem.hiddenByUser = type == Status.HIDDEN_BY_AGENT;

        ObjectBox.boxFor(JobHiddenLookup.class).put(lookupItem);
    }

    /**
     * Removes every lookup row with this jobTargetId. Nothing happens if there is none.
     */
    private void removeFromHiddenLookup() {
        ObjectBox.boxFor(JobHiddenLookup.class)
            .query()
            .equal(JobHiddenLookup_.jobTargetId, jobTargetId)
            .build()
            .remove();
    }

    /**
     * True for either hidden status, whether the agent or an error hid the job.
     */
    public boolean isHidden()
    {
        return status == Status.HIDDEN_BY_AGENT.getValue() || status == Status.HIDDEN_BY_ERROR.getValue();
    }

    /**
     * The reserve time label shows only while the job is available but outside its reserve window.
     * A perpetual preview never shows it.
     */
    public boolean isReserveDateTimeLabelVisible()
    {
        if (isInPerpetualPreview()) { return false; }
        return (isAvailable() && !isReservable());
    }

    public boolean isExecuteDateTimeLabelVisible()
    {
        if (isInPerpetualPreview()) { return false; }
        return (isAvailable() && !isExecutable());
    }

    /**
     * Calls isExpired, which can store the EXPIRED status as a side effect.
     */
    public boolean isReservable()
    {
        return isAvailable() && getJobWindow().isWithinReserveWindow() && !isExpired();
    }

    /**
     * A failed reservation still counts as reserving, so callers can offer a retry.
     */
    public boolean isReserving() {
        return Arrays.asList(
                Status.RESERVATION_IN_PROGRESS.getValue(), Status.RESERVATION_FAILED.getValue()).contains(status);
    }

    /**
     * Accepted or available jobs qualify only inside both the reserve and execute windows and when
     * not expired.
     */
    public boolean isExecutable()
    {
        JobWindowHelper window = getJobWindow();
        return (isAccepted() || isAvailable()) && window.isWithinReserveWindow() && window.isWithinExecuteWindow() && !isExpired();
    }

    /**
     * True only when status equals the DATA_CAPTURED code.
     */
    public boolean isReadyToSubmit()
    {
        return isDataCaptured();
    }

    /**
     * Drops everything downloaded for a reservation and returns the job to AVAILABLE.
     */
    public void clearReservedContent() {
        JobTriggerDateTime.delete(jobTriggerDateTimes);
        JobTriggerBeaconRegion.delete(jobTriggerBeaconRegions);
        JobTriggerGeoRegion.delete(jobTriggerGeoRegions);
        JobInfoRequest.delete(jobInfoRequests);

        // Scheduled work is cancelled by UUID before the task rows are deleted, because the UUIDs
        // are read from those rows. Tasks with no UUID are skipped.
        WorkManager manager = WorkManager.getInstance(FieldAgentContext.context);
        for(JobWorkTask task : jobWorkTasks) {
            UUID taskUUID = task.getUuid();
            if (taskUUID != null) {
                manager.cancelWorkById(taskUUID);
            }
        }
        JobWorkTask.Companion.delete(jobWorkTasks);
        // Empties the in-memory list so it no longer holds the deleted tasks when the job is put
        // below.
        jobWorkTasks.clear();

        status = Status.AVAILABLE.getValue();
        responseGroupId = 0;
        expireDateTime = null;

        ObjectBox.boxFor(Job.class).put(this);
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Orders this job's questions by responseOrder, highest first, and returns the first one's
     * value. It returns -1, the same value as an unanswered question, when the job has none.
     */
    public int largestResponseOrder() {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id);
        builder.orderDesc(JobInfoRequest_.responseOrder);
        Query<JobInfoRequest> query = builder.build();
        JobInfoRequest result = query.findFirst();
        if (result != null) {
            return result.responseOrder;
        }
        return -1;
    }

    /**
     * Returns questions with a sort order strictly greater than the given one and a responseOrder
     * above -1, meaning they were answered, ordered by sort order.
     */
    public List<JobInfoRequest> getAllViewedInfoRequestsAfterSortOrder(int sortOrder) {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id);
        builder.greater(JobInfoRequest_.sortOrder, sortOrder);
        builder.greater(JobInfoRequest_.responseOrder, -1);
        builder.order(JobInfoRequest_.sortOrder);
        Query<JobInfoRequest> query = builder.build();
        return query.find();
    }

    /**
     * parentId 0 selects top-level questions only.
     */
    public List<JobInfoRequest> getSortedJobInfoRequestsNoChildren()
    {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id);
        builder.equal(JobInfoRequest_.parentId, 0);
        builder.order(JobInfoRequest_.sortOrder);
        Query<JobInfoRequest> query = builder.build();
        return query.find();
    }

    /**
     * Top-level questions with a responseOrder above -1, meaning they were answered, ordered by
     * sort order.
     */
    public List<JobInfoRequest> getActiveSortedJobInfoRequests() {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id);
        builder.greater(JobInfoRequest_.responseOrder, -1);
        builder.equal(JobInfoRequest_.parentId, 0);
        builder.order(JobInfoRequest_.sortOrder);
        Query<JobInfoRequest> query = builder.build();
        return query.find();
    }

    /**
     * Top-level questions not excluded by skip logic, ordered by sort order.
     */
    public List<JobInfoRequest> allInfoRequestsNoChildren()
    {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id);
        builder.equal(JobInfoRequest_.parentId, 0);
        builder.equal(JobInfoRequest_.excludedBySkipLogic, false);
        builder.order(JobInfoRequest_.sortOrder);

        Query<JobInfoRequest> query = builder.build();

        return query.find();
    }

    /**
     * The database filters on job, blank-alert flag and skip logic. The Java filter then keeps
     * leaf questions that are unanswered and, when all questions are shown, not jumped over.
     */
    public List<JobInfoRequest> getUnansweredRequiredInfoRequests()
    {
        QueryBuilder<JobInfoRequest> builder = ObjectBox.boxFor(JobInfoRequest.class).query();
        builder.equal(JobInfoRequest_.jobId, id); // group the parent questions with the top level questions because we sort on it
        builder.equal(JobInfoRequest_.blankResponseAlertEnabled, true);
        builder.equal(JobInfoRequest_.excludedBySkipLogic, false);
        builder.order(JobInfoRequest_.sortOrder);
        builder.filter(jobInfoRequest -> {
            boolean wouldBeJumpedOver = showingAllQuestions && jobInfoRequest.wouldBeJumpedOver();
            boolean hasChildren = jobInfoRequest.children.size() != 0;
            return !hasChildren && !wouldBeJumpedOver && !jobInfoRequest.isAnswered();
        });
        Query<JobInfoRequest> query = builder.build();
        return query.find();
    }

    /**
     * Skips jumped-over questions, MESSAGE and START_TIMER questions. END_TIMER questions are
     * kept.
     */
    public List<JobInfoRequest> getInfoRequestsForConfirmation() {
        List<JobInfoRequest> allRequests = allInfoRequestsNoChildren();
        List<JobInfoRequest> confirmable = new ArrayList<>();
        for (JobInfoRequest request : allRequests) {
            if (request.wouldBeJumpedOver()) { continue; }
            if (request.infoRequestType == JobInfoRequest.InfoRequestType.MESSAGE.getValue()) { continue; }
            if (request.infoRequestType == JobInfoRequest.InfoRequestType.START_TIMER.getValue()) { continue; }
            confirmable.add(request);
        }
        return confirmable;
    }

    /**
     * Each question resolves its jumps against the box, then all of them are written back in one
     * bulk put.
     */
    public void linkInfoRequestJumps(Box<JobInfoRequest> jobInfoRequestBox)
    {
        for (JobInfoRequest jobInfoRequest : jobInfoRequests) {
            jobInfoRequest.linkJumps(jobInfoRequestBox);
        }

        jobInfoRequestBox.put(jobInfoRequests);
    }

    public boolean isDataCaptured()
    {
        return status == Status.DATA_CAPTURED.getValue();
    }

    /**
     * Submission statuses count as accepted, so a submitted job can still pass the accepted check
     * in isExecutable.
     */
    public boolean isAccepted()
    {
        return Arrays.asList(Status.ACCEPTED.getValue(), Status.SUBMISSION_IN_PROGRESS.getValue(),
                Status.SUBMISSION_SUCCESSFUL.getValue(), Status.SUBMISSION_FAILED.getValue()).contains(status);
    }

    public boolean isAvailable()
    {
        return type == JobType.DEFAULT && status == Status.AVAILABLE.getValue();
    }

    public boolean isGrouped()
    {
        return !jobGroup.isNull();
    }

    /**
     * A grouped job sorts by its group's up-to bounty rather than its own.
     */
    public double getBountyForSortOrder()
    {
        return isGrouped() ? jobGroup.getTarget().getUpToBounty() : bounty;
    }

    /**
     * A grouped job sorts by its group's smallest distance rather than its own.
     */
    public double getDistanceForSortOrder()
    {
        return isGrouped() ? jobGroup.getTarget().getMinDistance() : distance;
    }

    /**
     * Loads DEFAULT jobs hidden by the agent. Grouped jobs sharing a jobId keep only the first one
     * returned, while ungrouped jobs are never collapsed. Three grouped hidden jobs with jobId 7
     * yield one entry.
     */
    public static List<Job> getHiddenJobs()
    {
        List<Job> hiddenJobs = Job.jobQueryBuilder(ObjectBox.<Job>boxFor(Job.class)).equal(Job_.status, Status.HIDDEN_BY_AGENT.getValue()).build().find();

        //filter out extra jobs in a group
        List<Long> encounteredJobs = new ArrayList<>();
        for (Iterator<Job> jobIterator = hiddenJobs.iterator(); jobIterator.hasNext();) {
            Job job = jobIterator.next();
            if (job.isGrouped()) {
                if (encounteredJobs.contains(job.jobId)) {
                    jobIterator.remove();
                } else {
                    encounteredJobs.add(job.jobId);
                }
            }
        }

        return hiddenJobs;
    }

    /**
     * True while fewer than MAX_RESERVATION_SAVE_ATTEMPTS saves have been counted.
     */
    public boolean canRetryReservation() {
        return reservationSaveAttempts < MAX_RESERVATION_SAVE_ATTEMPTS;
    }

    /**
     * Stores the job right away through the shared box.
     */
    public void updateStatus(Status status, String reason) {
        // log the change before assigning the new status value so we can get the old value
        FieldAgentEventLogger.logJobStatusChanged(this, reason, this.status, status.value);
        this.status = status.getValue();
        ObjectBox.boxFor(Job.class).put(this);
    }

    /**
     * Maps JobType to its name string and back.
     */
    public static class JobTypeConverter implements PropertyConverter<JobType, String>
    {
        @Override
        public JobType convertToEntityProperty(String databaseValue)
        {
            // Null or empty reads as DEFAULT. Any other string must be an exact enum name, because
            // valueOf throws IllegalArgumentException otherwise.
            return (databaseValue == null || databaseValue.isEmpty()) ? JobType.DEFAULT : JobType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(JobType entityProperty)
        {
            return entityProperty.toString();
        }
    }
}
