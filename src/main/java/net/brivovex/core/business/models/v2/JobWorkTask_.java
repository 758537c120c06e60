package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.UUID;

/**
 * ObjectBox metadata holder for entity class {@link JobWorkTask}.
 */
public final class JobWorkTask_ implements EntityInfo<JobWorkTask> {

    /** Points to the top-level class of this entity. */
    public static final Class<JobWorkTask> __ENTITY_CLASS = JobWorkTask.class;

    /** Name of the entity class. */
    public static final String __ENTITY_NAME = "JobWorkTask";

    /** Name of the entity in the database. */
    public static final String __DB_NAME = "JobWorkTask";

    /** Identifies the entity within ObjectBox. */
    public static final int __ENTITY_ID = 33;

    static final JobWorkTaskCursor.Factory __CURSOR_FACTORY = new JobWorkTaskCursor.Factory();

    /**
     * These statics are initialised in declaration order, so __INSTANCE must come before the
     * properties and the relation, which all take it as their owner.
     */
    static final JobWorkTaskIdGetter __ID_GETTER = new JobWorkTaskIdGetter();

    /** Shared instance of this entity info. */
    public static final JobWorkTask_ __INSTANCE = new JobWorkTask_();

    /** Properties of {@link JobWorkTask}. */
    public static final Property<JobWorkTask> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as a String through WorkTaskTypeConverter while the entity field is a WorkTaskType; 1
     * and 2 are this property's ordinal and its ID, and JobWorkTaskCursor reads the ID.
     */
    public static final Property<JobWorkTask> type = new Property<>(__INSTANCE, 1, 2, String.class, "type",
            false, "type", WorkTaskTypeConverter.class, WorkTaskType.class);

    public static final Property<JobWorkTask> uuid = new Property<>(__INSTANCE, 2, 3, String.class, "uuid",
            false, "uuid", UUIDConverter.class, UUID.class);

    /**
     * jobId holds the target ID of the job relation; the cursor fills it from entity.job rather
     * than from a field of its own.
     */
    public static final Property<JobWorkTask> jobId = new Property<>(__INSTANCE, 3, 4, long.class, "jobId", true);

    /**
     * Entries follow the ordinals 0 to 3 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<JobWorkTask>[] __ALL_PROPERTIES = new Property[]{
        id,
        type,
        uuid,
        jobId
    };

    /** The ID property of this entity. */
    public static final Property<JobWorkTask> __ID_PROPERTY = id;

    /** Relation from {@link JobWorkTask} to its {@link Job}, stored in jobId. */
    public static final RelationInfo<JobWorkTask, Job> job = new RelationInfo<>(__INSTANCE, Job_.__INSTANCE,
            jobId, new ToOneGetter<JobWorkTask, Job>() {
        // Gives ObjectBox access to the entity's ToOne field for this relation.
        @Override
        public ToOne<Job> getToOne(JobWorkTask entity) {
            return entity.job;
        }
    });

    @Override
    public String getEntityName() { return __ENTITY_NAME; }

    @Override
    public Class<JobWorkTask> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public String getDbName() { return __DB_NAME; }

    @Override
    public Property<JobWorkTask>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<JobWorkTask> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<JobWorkTask> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<JobWorkTask> getCursorFactory() { return __CURSOR_FACTORY; }

    @Override
    public int getEntityId() { return __ENTITY_ID; }

    /** Reads the ID of a {@link JobWorkTask}. */
    static final class JobWorkTaskIdGetter implements IdGetter<JobWorkTask> {
        @Override
        public long getId(JobWorkTask entity) {
            return entity.getId();
        }
    }

}
