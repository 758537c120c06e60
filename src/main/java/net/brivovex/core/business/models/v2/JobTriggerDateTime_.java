/*
 * Describes the JobTriggerDateTime entity to the store: its names and entity id, the ordered
 * property list, the id property, how to read the id and the job relation from an object, and the
 * factory for its cursors. Every value is a static field built once when the class loads, and the
 * EntityInfo getters only return them. JobTriggerDateTimeCursor takes its property ids from the
 * Property fields here.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Properties for entity "JobTriggerDateTime". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobTriggerDateTime_ implements EntityInfo<JobTriggerDateTime> {

// @formatter:off
    public static final String __DB_NAME = "JobTriggerDateTime";

    /**
     * getEntityId below returns the literal 20, not this constant, so the two must be kept equal.
     */
    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "JobTriggerDateTime";

    public static final Class<JobTriggerDateTime> __ENTITY_CLASS = JobTriggerDateTime.class;

    public static final CursorFactory<JobTriggerDateTime> __CURSOR_FACTORY = new JobTriggerDateTimeCursor.Factory();

    @Internal
    static final JobTriggerDateTimeIdGetter __ID_GETTER = new JobTriggerDateTimeIdGetter();

    /**
     * Declared before the Property fields because their initialisers pass it in, and static fields
     * are set up in textual order.
     */
    public final static JobTriggerDateTime_ __INSTANCE = new JobTriggerDateTime_();

    /**
     * Arguments are the owning entity, the ordinal, the property id read by the cursor through
     * .id, the Java type and the name. For example scheduled has ordinal 3 and id 4, so the cursor
     * writes it as 1 or 0 under id 4.
     */
    public final static Property<JobTriggerDateTime> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<JobTriggerDateTime> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    public final static Property<JobTriggerDateTime> message = new Property<>(__INSTANCE, 2, 3, String.class, "message");

    public final static Property<JobTriggerDateTime> scheduled = new Property<>(__INSTANCE, 3, 4, boolean.class, "scheduled");

    public final static Property<JobTriggerDateTime> dateTimeType = new Property<>(__INSTANCE, 4, 5, String.class, "dateTimeType");

    /**
     * The cursor fills this from job.getTargetId().
     */
    public final static Property<JobTriggerDateTime> jobId = new Property<>(__INSTANCE, 5, 6, long.class, "jobId", true);

    /**
     * The order matches the ordinals 0 to 5 above; it is a raw Property array because Java cannot
     * create a generic array.
     */
    public final static Property<JobTriggerDateTime>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            message,
            scheduled,
            dateTimeType,
            jobId
    };

    public final static Property<JobTriggerDateTime> __ID_PROPERTY = id;

    /**
     * Links the job ToOne to Job through jobId; the getter returns an object's ToOne to code that
     * holds only this metadata.
     */
    public final static RelationInfo<JobTriggerDateTime, Job> job = new RelationInfo<>(__INSTANCE, Job_.__INSTANCE, jobId, new ToOneGetter<JobTriggerDateTime, Job>(){
            @Override
            public ToOne<Job> getToOne(JobTriggerDateTime entity) {
                return entity.job;
            }
        }
    );
    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<JobTriggerDateTime> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public Property<JobTriggerDateTime>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public Property<JobTriggerDateTime> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public IdGetter<JobTriggerDateTime> getIdGetter() {return __ID_GETTER;}

    @Override
    public CursorFactory<JobTriggerDateTime> getCursorFactory() {return __CURSOR_FACTORY;}

@Internal
static final class JobTriggerDateTimeIdGetter implements IdGetter<JobTriggerDateTime> {
    @Override
    public long getId(JobTriggerDateTime object) {
        return object.id;
    }
}
/**
 * Must stay equal to __ENTITY_ID.
 */
@Override
public int getEntityId() {return 20;}

}
