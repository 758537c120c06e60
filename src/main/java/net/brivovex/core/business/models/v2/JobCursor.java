/*
 * Writes a Job entity into ObjectBox's native store and supplies cursors for it. put first stores
 * any new targets of the three to-one relations. It then streams the entity's fields to the native
 * cursor in a series of collect calls, each pairing a property id taken from Job_ with a value;
 * enums, lists and dates are converted along the way. The last call returns the assigned ID, which
 * is written back to the entity before its to-many lists are applied. The nested Factory builds a
 * JobCursor for each transaction and native cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

import net.brivovex.core.business.JobFilterConverter;
import net.brivovex.core.business.LongListConverter;
import net.brivovex.core.business.LongListStringConverter;
import net.brivovex.core.business.helpers.JobFilter;

/**
 * ObjectBox Cursor class for Job.
 */
public final class JobCursor extends Cursor<Job> {
    /**
     * Shared by every JobCursor; getId delegates to it, so reading a Job's ID goes through the
     * getter defined in Job_.
     */
    private static final Job_.JobIdGetter ID_GETTER = Job_.__ID_GETTER;

    /**
     * Turns the JobType enum into the value stored for the type property; put calls it only when
     * type is non-null.
     */
    private final Job.JobTypeConverter typeConverter = new Job.JobTypeConverter();
    /**
     * Optional and required brief ID lists each get their own LongListConverter instance.
     * traitIds, also a List of Long, goes through a different converter class,
     * LongListStringConverter.
     */
    private final LongListConverter optionalBriefIdsConverter = new LongListConverter();
    /**
     * Converts the list of JobFilter objects for storage; put calls it only when filters is
     * non-null.
     */
    private final JobFilterConverter filtersConverter = new JobFilterConverter();
    private final LongListStringConverter traitIdsConverter = new LongListStringConverter();
    private final LongListConverter requiredBriefIdsConverter = new LongListConverter();

    /**
     * Property ids are read once from Job_ and cached. put passes them to the collect calls to say
     * which property each value belongs to, and passing 0 instead leaves that slot unwritten.
     */
    private static final int __ID_jobId = Job_.jobId.id;
    private static final int __ID_jobTargetId = Job_.jobTargetId.id;
    private static final int __ID_objectiveId = Job_.objectiveId.id;
    private static final int __ID_responseGroupId = Job_.responseGroupId.id;
    private static final int __ID_status = Job_.status.id;
    private static final int __ID_type = Job_.type.id;
    private static final int __ID_sortOrder = Job_.sortOrder.id;
    private static final int __ID_startDateTime = Job_.startDateTime.id;
    private static final int __ID_stopDateTime = Job_.stopDateTime.id;
    private static final int __ID_expireDateTime = Job_.expireDateTime.id;
    private static final int __ID_reservedDateTime = Job_.reservedDateTime.id;
    private static final int __ID_reserveStartDateTime = Job_.reserveStartDateTime.id;
    private static final int __ID_reserveStopDateTime = Job_.reserveStopDateTime.id;
    private static final int __ID_executeStartDateTime = Job_.executeStartDateTime.id;
    private static final int __ID_executeStopDateTime = Job_.executeStopDateTime.id;
    private static final int __ID_nameLine1 = Job_.nameLine1.id;
    private static final int __ID_nameLine2 = Job_.nameLine2.id;
    private static final int __ID_nameLine3 = Job_.nameLine3.id;
    private static final int __ID_nameLine4 = Job_.nameLine4.id;
    private static final int __ID_jobDetailInstructions = Job_.jobDetailInstructions.id;
    private static final int __ID_timeAllowed = Job_.timeAllowed.id;
    private static final int __ID_estimatedCompletionTime = Job_.estimatedCompletionTime.id;
    private static final int __ID_latitude = Job_.latitude.id;
    private static final int __ID_longitude = Job_.longitude.id;
    private static final int __ID_distance = Job_.distance.id;
    private static final int __ID_bounty = Job_.bounty.id;
    private static final int __ID_ticketValue = Job_.ticketValue.id;
    private static final int __ID_travelRequired = Job_.travelRequired.id;
    private static final int __ID_distanceVisible = Job_.distanceVisible.id;
    private static final int __ID_locationRequiredToReserve = Job_.locationRequiredToReserve.id;
    private static final int __ID_shownOnMap = Job_.shownOnMap.id;
    private static final int __ID_allowedToChangeAnswers = Job_.allowedToChangeAnswers.id;
    private static final int __ID_ticketJob = Job_.ticketJob.id;
    private static final int __ID_preview = Job_.preview.id;
    private static final int __ID_showingAllQuestions = Job_.showingAllQuestions.id;
    private static final int __ID_audioRequired = Job_.audioRequired.id;
    private static final int __ID_photoRequired = Job_.photoRequired.id;
    private static final int __ID_videoRequired = Job_.videoRequired.id;
    private static final int __ID_factDataRequired = Job_.factDataRequired.id;
    private static final int __ID_shownOnListView = Job_.shownOnListView.id;
    private static final int __ID_hasReimbursement = Job_.hasReimbursement.id;
    private static final int __ID_maxResponsesPerAgent = Job_.maxResponsesPerAgent.id;
    private static final int __ID_currentAgentResponsesCount = Job_.currentAgentResponsesCount.id;
    private static final int __ID_customData = Job_.customData.id;
    private static final int __ID_repeatable = Job_.repeatable.id;
    private static final int __ID_numberOfClusters = Job_.numberOfClusters.id;
    private static final int __ID_reservationSaveAttempts = Job_.reservationSaveAttempts.id;
    private static final int __ID_awsKeyPrefix = Job_.awsKeyPrefix.id;
    private static final int __ID_optionalBriefIds = Job_.optionalBriefIds.id;
    private static final int __ID_filters = Job_.filters.id;
    private static final int __ID_traitIds = Job_.traitIds.id;
    private static final int __ID_requiredBriefIds = Job_.requiredBriefIds.id;
    private static final int __ID_cancelReasonErrorMessage = Job_.cancelReasonErrorMessage.id;
    /**
     * These three ids hold the target IDs of the to-one relations jobDisplayGroup, jobGroup and
     * jobObjective; JobDisplayGroup_.jobs names Job_.jobDisplayGroupId as the link from a Job back
     * to its group.
     */
    private static final int __ID_jobDisplayGroupId = Job_.jobDisplayGroupId.id;
    private static final int __ID_jobGroupId = Job_.jobGroupId.id;
    private static final int __ID_jobObjectiveId = Job_.jobObjectiveId.id;

    /**
     * Wraps a native cursor handle within the given transaction and binds it to the Job entity
     * info from Job_.
     */
    public JobCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Job_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Job entity) {
        // Returns the entity's current id field; in ObjectBox an id of 0 marks an entity that has
        // not been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * Stores the whole entity and returns its ID. The steps run in a fixed order: to-one targets
     * first, then the field collect calls, ending with the call that carries entity.id and returns
     * the ID. Attaching the store and applying the to-many lists come last, because they need that
     * ID.
     */
    @Override
    public long put(Job entity) {
        // Put new to-one targets first so their IDs are known below.
        {
            ToOne<JobDisplayGroup> relationToOne = entity.jobDisplayGroup;
            // A null relation is skipped, and a relation's target is put only when the relation
            // reports that it needs it.
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor targetCursor = getRelationTargetCursor(JobDisplayGroup.class);
                // The target cursor is closed in finally, so it is released even when putting the
                // target throws.
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<JobGroup> relationToOne = entity.jobGroup;
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor targetCursor = getRelationTargetCursor(JobGroup.class);
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Objective> relationToOne = entity.jobObjective;
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor targetCursor = getRelationTargetCursor(Objective.class);
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        // Each nullable value is paired with its property id, or with 0 when it is null. A null
        // field is therefore not written by the calls below, rather than being stored as some
        // value.
        Job.JobType type = entity.type;
        int __id_type = type != null ? __ID_type : 0;
        String nameLine1 = entity.nameLine1;
        int __id_nameLine1 = nameLine1 != null ? __ID_nameLine1 : 0;
        String nameLine2 = entity.nameLine2;
        int __id_nameLine2 = nameLine2 != null ? __ID_nameLine2 : 0;
        String nameLine3 = entity.nameLine3;
        int __id_nameLine3 = nameLine3 != null ? __ID_nameLine3 : 0;

        // This first collect call passes 0 as the key and 1 as the flag, which opens the record.
        // The following calls pass 0 for both and add more properties to the same record until
        // collect004000 completes it.
        collect400000(cursor, 0, 1,
                __id_type, __id_type != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                __id_nameLine1, nameLine1,
                __id_nameLine2, nameLine2,
                __id_nameLine3, nameLine3);

        // The remaining strings need a second call because each collect400000 call takes only four
        // object values.
        String nameLine4 = entity.nameLine4;
        int __id_nameLine4 = nameLine4 != null ? __ID_nameLine4 : 0;
        String jobDetailInstructions = entity.jobDetailInstructions;
        int __id_jobDetailInstructions = jobDetailInstructions != null ? __ID_jobDetailInstructions : 0;
        String customData = entity.customData;
        int __id_customData = customData != null ? __ID_customData : 0;
        String awsKeyPrefix = entity.awsKeyPrefix;
        int __id_awsKeyPrefix = awsKeyPrefix != null ? __ID_awsKeyPrefix : 0;

        collect400000(cursor, 0, 0,
                __id_nameLine4, nameLine4,
                __id_jobDetailInstructions, jobDetailInstructions,
                __id_customData, customData,
                __id_awsKeyPrefix, awsKeyPrefix);

        // As with the strings, a null list gets id 0 and its converter is never called, so the
        // converters below only ever receive non-null lists.
        List<Long> optionalBriefIds = entity.optionalBriefIds;
        int __id_optionalBriefIds = optionalBriefIds != null ? __ID_optionalBriefIds : 0;
        List<JobFilter> filters = entity.filters;
        int __id_filters = filters != null ? __ID_filters : 0;
        List<Long> traitIds = entity.traitIds;
        int __id_traitIds = traitIds != null ? __ID_traitIds : 0;
        List<Long> requiredBriefIds = entity.requiredBriefIds;
        int __id_requiredBriefIds = requiredBriefIds != null ? __ID_requiredBriefIds : 0;

        collect400000(cursor, 0, 0,
                __id_optionalBriefIds, __id_optionalBriefIds != 0 ? optionalBriefIdsConverter.convertToDatabaseValue(optionalBriefIds) : null,
                __id_filters, __id_filters != 0 ? filtersConverter.convertToDatabaseValue(filters) : null,
                __id_traitIds, __id_traitIds != 0 ? traitIdsConverter.convertToDatabaseValue(traitIds) : null,
                __id_requiredBriefIds, __id_requiredBriefIds != 0 ? requiredBriefIdsConverter.convertToDatabaseValue(requiredBriefIds) : null);

        String cancelReasonErrorMessage = entity.cancelReasonErrorMessage;
        int __id_cancelReasonErrorMessage = cancelReasonErrorMessage != null ? __ID_cancelReasonErrorMessage : 0;

        // Fields are spread over several collect313311 calls because each call has a fixed number
        // of slots for each kind of value. A field must sit in a slot of the matching kind, and
        // unused slots pass id 0. Here the last string shares a call with the first numeric
        // fields, and latitude takes the final slot.
        collect313311(cursor, 0, 0,
                __id_cancelReasonErrorMessage, cancelReasonErrorMessage,
                0, null,
                0, null,
                0, null,
                __ID_jobId, entity.jobId,
                __ID_jobTargetId, entity.jobTargetId,
                __ID_objectiveId, entity.objectiveId,
                __ID_status, entity.status,
                __ID_estimatedCompletionTime, entity.estimatedCompletionTime,
                __ID_ticketValue, entity.ticketValue,
                0, 0,
                __ID_latitude, entity.latitude);

        // Longitude takes the same final slot that latitude took in the previous call.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_responseGroupId, entity.responseGroupId,
                __ID_sortOrder, entity.sortOrder,
                __ID_timeAllowed, entity.timeAllowed,
                __ID_maxResponsesPerAgent, entity.maxResponsesPerAgent,
                __ID_currentAgentResponsesCount, entity.currentAgentResponsesCount,
                __ID_numberOfClusters, entity.numberOfClusters,
                0, 0,
                __ID_longitude, entity.longitude);

        // For a new target, the target IDs stored here were filled in by the to-one puts at the
        // top of this method. Booleans here and below are written as 1 or 0.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_jobDisplayGroupId, entity.jobDisplayGroup.getTargetId(),
                __ID_jobGroupId, entity.jobGroup.getTargetId(),
                __ID_jobObjectiveId, entity.jobObjective.getTargetId(),
                __ID_reservationSaveAttempts, entity.reservationSaveAttempts,
                __ID_travelRequired, entity.travelRequired ? 1 : 0,
                __ID_distanceVisible, entity.distanceVisible ? 1 : 0,
                0, 0,
                __ID_distance, entity.distance);

        // Dates are stored as milliseconds since the epoch via getTime(). A null date gets id 0,
        // and its placeholder value 0 is not written.
        Date startDateTime = entity.startDateTime;
        int __id_startDateTime = startDateTime != null ? __ID_startDateTime : 0;
        Date stopDateTime = entity.stopDateTime;
        int __id_stopDateTime = stopDateTime != null ? __ID_stopDateTime : 0;
        Date expireDateTime = entity.expireDateTime;
        int __id_expireDateTime = expireDateTime != null ? __ID_expireDateTime : 0;

        // For example, a startDateTime one second after the epoch is written as 1000 under
        // __ID_startDateTime.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id_startDateTime, __id_startDateTime != 0 ? startDateTime.getTime() : 0,
                __id_stopDateTime, __id_stopDateTime != 0 ? stopDateTime.getTime() : 0,
                __id_expireDateTime, __id_expireDateTime != 0 ? expireDateTime.getTime() : 0,
                __ID_locationRequiredToReserve, entity.locationRequiredToReserve ? 1 : 0,
                __ID_shownOnMap, entity.shownOnMap ? 1 : 0,
                __ID_allowedToChangeAnswers, entity.allowedToChangeAnswers ? 1 : 0,
                0, 0,
                __ID_bounty, entity.bounty);

        Date reservedDateTime = entity.reservedDateTime;
        int __id_reservedDateTime = reservedDateTime != null ? __ID_reservedDateTime : 0;
        Date reserveStartDateTime = entity.reserveStartDateTime;
        int __id_reserveStartDateTime = reserveStartDateTime != null ? __ID_reserveStartDateTime : 0;
        Date reserveStopDateTime = entity.reserveStopDateTime;
        int __id_reserveStopDateTime = reserveStopDateTime != null ? __ID_reserveStopDateTime : 0;

        // This call and the next leave their last two slots empty.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id_reservedDateTime, __id_reservedDateTime != 0 ? reservedDateTime.getTime() : 0,
                __id_reserveStartDateTime, __id_reserveStartDateTime != 0 ? reserveStartDateTime.getTime() : 0,
                __id_reserveStopDateTime, __id_reserveStopDateTime != 0 ? reserveStopDateTime.getTime() : 0,
                __ID_ticketJob, entity.ticketJob ? 1 : 0,
                __ID_preview, entity.preview ? 1 : 0,
                __ID_showingAllQuestions, entity.showingAllQuestions ? 1 : 0,
                0, 0,
                0, 0);

        Date executeStartDateTime = entity.executeStartDateTime;
        int __id_executeStartDateTime = executeStartDateTime != null ? __ID_executeStartDateTime : 0;
        Date executeStopDateTime = entity.executeStopDateTime;
        int __id_executeStopDateTime = executeStopDateTime != null ? __ID_executeStopDateTime : 0;

        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id_executeStartDateTime, __id_executeStartDateTime != 0 ? executeStartDateTime.getTime() : 0,
                __id_executeStopDateTime, __id_executeStopDateTime != 0 ? executeStopDateTime.getTime() : 0,
                __ID_audioRequired, entity.audioRequired ? 1 : 0,
                __ID_photoRequired, entity.photoRequired ? 1 : 0,
                __ID_videoRequired, entity.videoRequired ? 1 : 0,
                __ID_factDataRequired, entity.factDataRequired ? 1 : 0,
                0, 0,
                0, 0);

        // The final call passes entity.id as the key with flag 2, which completes the record and
        // returns its ID. For a new entity with id 0 the store assigns a new ID; for an existing
        // id the stored record is replaced.
        long __assignedId = collect004000(cursor, entity.id, 2,
                __ID_shownOnListView, entity.shownOnListView ? 1 : 0,
                __ID_hasReimbursement, entity.hasReimbursement ? 1 : 0,
                __ID_repeatable, entity.repeatable ? 1 : 0,
                0, 0);
        // Writing the ID back lets the to-many step below link to this record, and a later put of
        // the same object then updates the record instead of inserting a new one.
        entity.id = __assignedId;

        // Gives the entity a reference to the store, which its relation fields can use.
        attachEntity(entity);
        // checkApplyToManyToDb applies any pending changes held by each to-many list to this job.
        // It runs only after the ID has been assigned above.
        checkApplyToManyToDb(entity.traits, JobTrait.class);
        checkApplyToManyToDb(entity.jobInfoRequests, JobInfoRequest.class);
        checkApplyToManyToDb(entity.jobInfoRequestResponses, JobInfoRequestResponse.class);
        checkApplyToManyToDb(entity.jobTriggerDateTimes, JobTriggerDateTime.class);
        checkApplyToManyToDb(entity.jobTriggerBeaconRegions, JobTriggerBeaconRegion.class);
        checkApplyToManyToDb(entity.jobTriggerGeoRegions, JobTriggerGeoRegion.class);
        checkApplyToManyToDb(entity.jobWorkTasks, JobWorkTask.class);
        return __assignedId;
    }

    /**
     * Copies the base class's boxStoreForEntities into the entity.
     */
    private void attachEntity(Job entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Has no state; it only wraps the given transaction, handle and store in a new JobCursor.
     */
    static final class Factory implements CursorFactory<Job> {
        @Override
        public Cursor<Job> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobCursor(tx, cursor, boxStore);
        }
    }
}
