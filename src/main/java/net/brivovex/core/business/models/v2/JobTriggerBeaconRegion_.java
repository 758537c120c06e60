/*
 * Describes the JobTriggerBeaconRegion entity to the store: its names and entity id, the ordered
 * property list, which property is the id, how to read the id and the job relation from an object,
 * and which factory makes its cursors. All of it sits in static fields built once when the class
 * loads, and the EntityInfo getters only return them. The cursor reads its property ids from the
 * Property fields here, so changing an id here changes what the cursor writes.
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
 * Properties for entity "JobTriggerBeaconRegion". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobTriggerBeaconRegion_ implements EntityInfo<JobTriggerBeaconRegion> {

// @formatter:off
    public static final String __DB_NAME = "JobTriggerBeaconRegion";

    /**
     * getEntityId below returns the literal 21 rather than this constant, so the two must be kept
     * equal.
     */
    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "JobTriggerBeaconRegion";

    public static final Class<JobTriggerBeaconRegion> __ENTITY_CLASS = JobTriggerBeaconRegion.class;

    public static final CursorFactory<JobTriggerBeaconRegion> __CURSOR_FACTORY = new JobTriggerBeaconRegionCursor.Factory();

    @Internal
    static final JobTriggerBeaconRegionIdGetter __ID_GETTER = new JobTriggerBeaconRegionIdGetter();

    /**
     * Declared before the Property fields because their initialisers pass it in, and static fields
     * are set up in textual order.
     */
    public final static JobTriggerBeaconRegion_ __INSTANCE = new JobTriggerBeaconRegion_();

    /**
     * Arguments are the owning entity, the ordinal (the index in __ALL_PROPERTIES), the property
     * id that the cursor reads through .id, the Java type and the name. For example message has
     * ordinal 2 and id 3, so the cursor sends it under id 3. For id the last two arguments mark it
     * as the id property, with database name id.
     */
    public final static Property<JobTriggerBeaconRegion> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Kept as a Date on the object, while the cursor writes it as epoch milliseconds from getTime.
     */
    public final static Property<JobTriggerBeaconRegion> lastNotificationTime = new Property<>(__INSTANCE, 1, 2, Date.class, "lastNotificationTime");

    public final static Property<JobTriggerBeaconRegion> message = new Property<>(__INSTANCE, 2, 3, String.class, "message");

    public final static Property<JobTriggerBeaconRegion> intervalWaitSeconds = new Property<>(__INSTANCE, 3, 4, int.class, "intervalWaitSeconds");

    public final static Property<JobTriggerBeaconRegion> proximity = new Property<>(__INSTANCE, 4, 5, String.class, "proximity");

    public final static Property<JobTriggerBeaconRegion> proximityUUIDString = new Property<>(__INSTANCE, 5, 6, String.class, "proximityUUIDString");

    public final static Property<JobTriggerBeaconRegion> minorValue = new Property<>(__INSTANCE, 6, 7, int.class, "minorValue");

    public final static Property<JobTriggerBeaconRegion> majorValue = new Property<>(__INSTANCE, 7, 8, int.class, "majorValue");

    /**
     * The cursor fills this property from job.getTargetId() rather than from a plain field.
     */
    public final static Property<JobTriggerBeaconRegion> jobId = new Property<>(__INSTANCE, 8, 9, long.class, "jobId", true);

    /**
     * The order matches the ordinals 0 to 8 given above, so a property's ordinal is its index
     * here; it is a raw Property array because Java cannot create a generic array.
     */
    public final static Property<JobTriggerBeaconRegion>[] __ALL_PROPERTIES = new Property[]{
            id,
            lastNotificationTime,
            message,
            intervalWaitSeconds,
            proximity,
            proximityUUIDString,
            minorValue,
            majorValue,
            jobId
    };

    public final static Property<JobTriggerBeaconRegion> __ID_PROPERTY = id;

    /**
     * Links the job ToOne to Job through jobId; the getter lets code that holds only this metadata
     * reach an object's ToOne.
     */
    public final static RelationInfo<JobTriggerBeaconRegion, Job> job = new RelationInfo<>(__INSTANCE, Job_.__INSTANCE, jobId, new ToOneGetter<JobTriggerBeaconRegion, Job>(){
            @Override
            public ToOne<Job> getToOne(JobTriggerBeaconRegion entity) {
                return entity.job;
            }
        }
    );
    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<JobTriggerBeaconRegion> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public Property<JobTriggerBeaconRegion>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public Property<JobTriggerBeaconRegion> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public IdGetter<JobTriggerBeaconRegion> getIdGetter() {return __ID_GETTER;}

    @Override
    public CursorFactory<JobTriggerBeaconRegion> getCursorFactory() {return __CURSOR_FACTORY;}

@Internal
static final class JobTriggerBeaconRegionIdGetter implements IdGetter<JobTriggerBeaconRegion> {
    /**
     * The cursor's getId reads the id through this getter.
     */
    @Override
    public long getId(JobTriggerBeaconRegion object) {
        return object.id;
    }
}
/**
 * Must stay equal to __ENTITY_ID.
 */
@Override
public int getEntityId() {return 21;}

}
