/*
 * Describes the Job entity to ObjectBox. A single static __INSTANCE is the owner that every
 * Property and RelationInfo points back to, and the EntityInfo getters at the bottom hand those
 * same static constants to the store. Each Property pairs an ordinal, which is its slot in
 * __ALL_PROPERTIES, with a model id the store uses to address the column. Some properties also
 * carry a converter that maps a Java value to a stored String. The relations are three to-ones
 * stored in long id properties, one standalone to-many, and six to-manys resolved through a jobId
 * property on the target entity.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity [Job].
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class Job_ implements EntityInfo<Job> {

    // Leave INSTANCE first: the properties below reference it.
    public static final Job_ __INSTANCE = new Job_();

    /**
     * __DB_NAME and __ENTITY_NAME are separate constants returned by getDbName and getEntityName,
     * so editing one leaves the other unchanged even though both are "Job" today.
     */
    public static final String __DB_NAME = "Job";
    public static final String __ENTITY_NAME = "Job";
    /**
     * This is the entity's id in the ObjectBox model, returned by getEntityId; it is unrelated to
     * the id of any stored Job row.
     */
    public static final int __ENTITY_ID = 1;
    public static final Class<Job> __ENTITY_CLASS = Job.class;
    /**
     * getCursorFactory returns this one shared JobCursor factory, built at class load, and cursors
     * for Job are created through it.
     */
    public static final CursorFactory<Job> __CURSOR_FACTORY = new JobCursor.Factory();
    /**
     * Package-private, like the ObjectiveIdGetter that ObjectiveCursor takes from Objective_, so
     * code in this package can reuse the same getter.
     */
    static final JobIdGetter __ID_GETTER = new JobIdGetter();

    /**
     * The second argument is the ordinal, matching the property's index in __ALL_PROPERTIES, and
     * the third is the model property id; true with "id" marks this long as the ID property that
     * __ID_PROPERTY and getIdProperty expose.
     */
    public static final Property<Job> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Job> jobId = new Property<>(__INSTANCE, 1, 2, long.class, "jobId");
    public static final Property<Job> jobTargetId = new Property<>(__INSTANCE, 2, 3, long.class, "jobTargetId");
    public static final Property<Job> objectiveId = new Property<>(__INSTANCE, 3, 4, long.class, "objectiveId");
    /**
     * Model ids need not follow ordinals. responseGroupId has ordinal 4 but id 6, and type below
     * has ordinal 6 but id 55, so code that addresses columns through Property.id, as cursors do,
     * must use the third argument, not the position.
     */
    public static final Property<Job> responseGroupId = new Property<>(__INSTANCE, 4, 6, long.class, "responseGroupId");
    public static final Property<Job> status = new Property<>(__INSTANCE, 5, 7, int.class, "status");
    /**
     * The column type is String, and JobTypeConverter converts between that stored String and the
     * Job.JobType value the entity holds.
     */
    public static final Property<Job> type = new Property<>(__INSTANCE, 6, 55, String.class, "type", false, "type", net.brivovex.core.business.models.v2.Job.JobTypeConverter.class, Job.JobType.class);
    public static final Property<Job> sortOrder = new Property<>(__INSTANCE, 7, 8, long.class, "sortOrder");
    public static final Property<Job> startDateTime = new Property<>(__INSTANCE, 8, 9, Date.class, "startDateTime");
    public static final Property<Job> stopDateTime = new Property<>(__INSTANCE, 9, 10, Date.class, "stopDateTime");
    public static final Property<Job> expireDateTime = new Property<>(__INSTANCE, 10, 11, Date.class, "expireDateTime");
    public static final Property<Job> reservedDateTime = new Property<>(__INSTANCE, 11, 12, Date.class, "reservedDateTime");
    public static final Property<Job> reserveStartDateTime = new Property<>(__INSTANCE, 12, 13, Date.class, "reserveStartDateTime");
    public static final Property<Job> reserveStopDateTime = new Property<>(__INSTANCE, 13, 14, Date.class, "reserveStopDateTime");
    public static final Property<Job> executeStartDateTime = new Property<>(__INSTANCE, 14, 15, Date.class, "executeStartDateTime");
    public static final Property<Job> executeStopDateTime = new Property<>(__INSTANCE, 15, 16, Date.class, "executeStopDateTime");
    public static final Property<Job> nameLine1 = new Property<>(__INSTANCE, 16, 17, String.class, "nameLine1");
    public static final Property<Job> nameLine2 = new Property<>(__INSTANCE, 17, 18, String.class, "nameLine2");
    public static final Property<Job> nameLine3 = new Property<>(__INSTANCE, 18, 19, String.class, "nameLine3");
    public static final Property<Job> nameLine4 = new Property<>(__INSTANCE, 19, 20, String.class, "nameLine4");
    public static final Property<Job> jobDetailInstructions = new Property<>(__INSTANCE, 20, 21, String.class, "jobDetailInstructions");
    public static final Property<Job> timeAllowed = new Property<>(__INSTANCE, 21, 22, long.class, "timeAllowed");
    /**
     * Each class argument must match the Java type of the field in Job; here
     * estimatedCompletionTime is an int, while timeAllowed above is a long.
     */
    public static final Property<Job> estimatedCompletionTime = new Property<>(__INSTANCE, 22, 45, int.class, "estimatedCompletionTime");
    public static final Property<Job> latitude = new Property<>(__INSTANCE, 23, 23, double.class, "latitude");
    public static final Property<Job> longitude = new Property<>(__INSTANCE, 24, 24, double.class, "longitude");
    public static final Property<Job> distance = new Property<>(__INSTANCE, 25, 25, double.class, "distance");
    public static final Property<Job> bounty = new Property<>(__INSTANCE, 26, 26, double.class, "bounty");
    public static final Property<Job> ticketValue = new Property<>(__INSTANCE, 27, 27, int.class, "ticketValue");
    public static final Property<Job> travelRequired = new Property<>(__INSTANCE, 28, 28, boolean.class, "travelRequired");
    public static final Property<Job> distanceVisible = new Property<>(__INSTANCE, 29, 29, boolean.class, "distanceVisible");
    public static final Property<Job> locationRequiredToReserve = new Property<>(__INSTANCE, 30, 30, boolean.class, "locationRequiredToReserve");
    public static final Property<Job> shownOnMap = new Property<>(__INSTANCE, 31, 31, boolean.class, "shownOnMap");
    public static final Property<Job> allowedToChangeAnswers = new Property<>(__INSTANCE, 32, 32, boolean.class, "allowedToChangeAnswers");
    public static final Property<Job> ticketJob = new Property<>(__INSTANCE, 33, 33, boolean.class, "ticketJob");
    public static final Property<Job> preview = new Property<>(__INSTANCE, 34, 34, boolean.class, "preview");
    public static final Property<Job> showingAllQuestions = new Property<>(__INSTANCE, 35, 35, boolean.class, "showingAllQuestions");
    public static final Property<Job> audioRequired = new Property<>(__INSTANCE, 36, 36, boolean.class, "audioRequired");
    public static final Property<Job> photoRequired = new Property<>(__INSTANCE, 37, 37, boolean.class, "photoRequired");
    public static final Property<Job> videoRequired = new Property<>(__INSTANCE, 38, 38, boolean.class, "videoRequired");
    public static final Property<Job> factDataRequired = new Property<>(__INSTANCE, 39, 39, boolean.class, "factDataRequired");
    public static final Property<Job> shownOnListView = new Property<>(__INSTANCE, 40, 44, boolean.class, "shownOnListView");
    public static final Property<Job> hasReimbursement = new Property<>(__INSTANCE, 41, 52, boolean.class, "hasReimbursement");
    public static final Property<Job> maxResponsesPerAgent = new Property<>(__INSTANCE, 42, 46, int.class, "maxResponsesPerAgent");
    public static final Property<Job> currentAgentResponsesCount = new Property<>(__INSTANCE, 43, 47, int.class, "currentAgentResponsesCount");
    public static final Property<Job> customData = new Property<>(__INSTANCE, 44, 40, String.class, "customData");
    public static final Property<Job> repeatable = new Property<>(__INSTANCE, 45, 60, boolean.class, "repeatable");
    public static final Property<Job> numberOfClusters = new Property<>(__INSTANCE, 46, 62, int.class, "numberOfClusters");
    public static final Property<Job> reservationSaveAttempts = new Property<>(__INSTANCE, 47, 59, int.class, "reservationSaveAttempts");
    public static final Property<Job> awsKeyPrefix = new Property<>(__INSTANCE, 48, 65, String.class, "awsKeyPrefix");
    /**
     * The four list properties from here on are all stored as Strings and exposed as a List
     * through a converter. optionalBriefIds and requiredBriefIds share LongListConverter, filters
     * uses JobFilterConverter, and traitIds uses LongListStringConverter.
     */
    public static final Property<Job> optionalBriefIds = new Property<>(__INSTANCE, 49, 63, String.class, "optionalBriefIds", false, "optionalBriefIds", net.brivovex.core.business.LongListConverter.class, List.class);
    public static final Property<Job> filters = new Property<>(__INSTANCE, 50, 57, String.class, "filters", false, "filters", net.brivovex.core.business.JobFilterConverter.class, List.class);
    public static final Property<Job> traitIds = new Property<>(__INSTANCE, 51, 64, String.class, "traitIds", false, "traitIds", net.brivovex.core.business.LongListStringConverter.class, List.class);
    public static final Property<Job> requiredBriefIds = new Property<>(__INSTANCE, 52, 58, String.class, "requiredBriefIds", false, "requiredBriefIds", net.brivovex.core.business.LongListConverter.class, List.class);
    public static final Property<Job> cancelReasonErrorMessage = new Property<>(__INSTANCE, 53, 66, String.class, "cancelReasonErrorMessage");
    /**
     * jobDisplayGroupId, jobGroupId and jobObjectiveId hold the target ids for the
     * jobDisplayGroup, jobGroup and jobObjective relations below, and each is passed to its
     * RelationInfo as that relation's id property.
     */
    public static final Property<Job> jobDisplayGroupId = new Property<>(__INSTANCE, 54, 41, long.class, "jobDisplayGroupId", true);
    public static final Property<Job> jobGroupId = new Property<>(__INSTANCE, 55, 49, long.class, "jobGroupId", true);
    public static final Property<Job> jobObjectiveId = new Property<>(__INSTANCE, 56, 50, long.class, "jobObjectiveId", true);

    /**
     * The order of this array fixes each ordinal: entry n must be the property constructed with
     * ordinal n. Adding or removing a property means keeping this list and the ordinal arguments
     * in step, from id at 0 to jobObjectiveId at 56.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Job>[] __ALL_PROPERTIES = new Property[]{
        id,
        jobId,
        jobTargetId,
        objectiveId,
        responseGroupId,
        status,
        type,
        sortOrder,
        startDateTime,
        stopDateTime,
        expireDateTime,
        reservedDateTime,
        reserveStartDateTime,
        reserveStopDateTime,
        executeStartDateTime,
        executeStopDateTime,
        nameLine1,
        nameLine2,
        nameLine3,
        nameLine4,
        jobDetailInstructions,
        timeAllowed,
        estimatedCompletionTime,
        latitude,
        longitude,
        distance,
        bounty,
        ticketValue,
        travelRequired,
        distanceVisible,
        locationRequiredToReserve,
        shownOnMap,
        allowedToChangeAnswers,
        ticketJob,
        preview,
        showingAllQuestions,
        audioRequired,
        photoRequired,
        videoRequired,
        factDataRequired,
        shownOnListView,
        hasReimbursement,
        maxResponsesPerAgent,
        currentAgentResponsesCount,
        customData,
        repeatable,
        numberOfClusters,
        reservationSaveAttempts,
        awsKeyPrefix,
        optionalBriefIds,
        filters,
        traitIds,
        requiredBriefIds,
        cancelReasonErrorMessage,
        jobDisplayGroupId,
        jobGroupId,
        jobObjectiveId
    };

    /**
     * This alias of id is what getIdProperty returns, so the ID property is chosen in one place.
     */
    public static final Property<Job> __ID_PROPERTY = id;

    /**
     * To-one relation whose target id is stored in jobDisplayGroupId; the getter hands ObjectBox
     * the entity's ToOne field so it can read or set the target object.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobDisplayGroup> jobDisplayGroup =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobDisplayGroup_.__INSTANCE, jobDisplayGroupId, new ToOneGetter<Job,net.brivovex.core.business.models.v2.JobDisplayGroup>() {
            @Override
            public ToOne<net.brivovex.core.business.models.v2.JobDisplayGroup> getToOne(Job entity) {
                return entity.jobDisplayGroup;
            }
        });

    /**
     * Same to-one pattern, with the JobGroup target id kept in jobGroupId and the object in the
     * jobGroup ToOne.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobGroup> jobGroup =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobGroup_.__INSTANCE, jobGroupId, new ToOneGetter<Job,net.brivovex.core.business.models.v2.JobGroup>() {
            @Override
            public ToOne<net.brivovex.core.business.models.v2.JobGroup> getToOne(Job entity) {
                return entity.jobGroup;
            }
        });

    /**
     * Same to-one pattern, linking to Objective through jobObjectiveId and the jobObjective ToOne.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.Objective> jobObjective =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.Objective_.__INSTANCE, jobObjectiveId, new ToOneGetter<Job,net.brivovex.core.business.models.v2.Objective>() {
            @Override
            public ToOne<net.brivovex.core.business.models.v2.Objective> getToOne(Job entity) {
                return entity.jobObjective;
            }
        });

    /**
     * Standalone to-many, so no property on either entity stores the link. The trailing 17 is the
     * relation's model id, under which ObjectBox keeps the Job-JobTrait pairs, and the getter
     * exposes the entity's traits list.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobTrait> traits =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobTrait_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobTrait>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobTrait> getToMany(Job entity) {
                return entity.traits;
            }
        }, 17);

    /**
     * Backlink to-many. JobInfoRequest rows point at a Job through their jobId property and job
     * ToOne, and this relation gathers every such row into jobInfoRequests; the Job row stores
     * nothing for it.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobInfoRequest> jobInfoRequests =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobInfoRequest_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobInfoRequest>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobInfoRequest> getToMany(Job entity) {
                return entity.jobInfoRequests;
            }
        }, net.brivovex.core.business.models.v2.JobInfoRequest_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobInfoRequest,Job>() {
        	// This reverse getter gives the store each JobInfoRequest's job ToOne, which it reads
        	// or sets when the list is resolved or changed.
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobInfoRequest entity) {
                return entity.job;
            }
        });

    /**
     * Same backlink pattern as jobInfoRequests, keyed on JobInfoRequestResponse_.jobId and that
     * entity's job ToOne.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobInfoRequestResponse> jobInfoRequestResponses =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobInfoRequestResponse_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobInfoRequestResponse>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobInfoRequestResponse> getToMany(Job entity) {
                return entity.jobInfoRequestResponses;
            }
        }, net.brivovex.core.business.models.v2.JobInfoRequestResponse_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobInfoRequestResponse,Job>() {
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobInfoRequestResponse entity) {
                return entity.job;
            }
        });

    /**
     * Backlink keyed on JobTriggerDateTime_.jobId; a JobTriggerDateTime belongs to this Job's list
     * when its job ToOne targets it.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobTriggerDateTime> jobTriggerDateTimes =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobTriggerDateTime_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobTriggerDateTime>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobTriggerDateTime> getToMany(Job entity) {
                return entity.jobTriggerDateTimes;
            }
        }, net.brivovex.core.business.models.v2.JobTriggerDateTime_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobTriggerDateTime,Job>() {
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobTriggerDateTime entity) {
                return entity.job;
            }
        });

    /**
     * Backlink keyed on JobTriggerBeaconRegion_.jobId, following the same pattern.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobTriggerBeaconRegion> jobTriggerBeaconRegions =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobTriggerBeaconRegion_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobTriggerBeaconRegion>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobTriggerBeaconRegion> getToMany(Job entity) {
                return entity.jobTriggerBeaconRegions;
            }
        }, net.brivovex.core.business.models.v2.JobTriggerBeaconRegion_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobTriggerBeaconRegion,Job>() {
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobTriggerBeaconRegion entity) {
                return entity.job;
            }
        });

    /**
     * Backlink keyed on JobTriggerGeoRegion_.jobId, following the same pattern.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobTriggerGeoRegion> jobTriggerGeoRegions =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobTriggerGeoRegion_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobTriggerGeoRegion>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobTriggerGeoRegion> getToMany(Job entity) {
                return entity.jobTriggerGeoRegions;
            }
        }, net.brivovex.core.business.models.v2.JobTriggerGeoRegion_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobTriggerGeoRegion,Job>() {
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobTriggerGeoRegion entity) {
                return entity.job;
            }
        });

    /**
     * Last of the six backlinks. Each target class must keep both a jobId property in its
     * generated info and a public job ToOne field, because both are named here.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<Job, net.brivovex.core.business.models.v2.JobWorkTask> jobWorkTasks =
        new RelationInfo<>(__INSTANCE, net.brivovex.core.business.models.v2.JobWorkTask_.__INSTANCE, new ToManyGetter<Job,net.brivovex.core.business.models.v2.JobWorkTask>() {
            @Override
            public List<net.brivovex.core.business.models.v2.JobWorkTask> getToMany(Job entity) {
                return entity.jobWorkTasks;
            }
        }, net.brivovex.core.business.models.v2.JobWorkTask_.jobId, new ToOneGetter<net.brivovex.core.business.models.v2.JobWorkTask,Job>() {
        	@Override
            public ToOne<Job> getToOne(net.brivovex.core.business.models.v2.JobWorkTask entity) {
                return entity.job;
            }
        });

    /**
     * The EntityInfo methods from here on only return the static constants above, so every Job_
     * instance reports identical metadata.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Job> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    @Override
    public Property<Job>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Job> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Job> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Job> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field directly rather than through a getter; passing a null Job throws
     * NullPointerException.
     */
    static final class JobIdGetter implements IdGetter<Job> {
        @Override
        public long getId(Job object) {
            return object.id;
        }
    }

}
