/*
 * Describes the JobTriggerGeoRegion entity to the store: its names and entity id, the ordered
 * property list, the id property, how to read the id and the job relation from an object, and the
 * factory for its cursors. Every value is a static field built once when the class loads, and the
 * EntityInfo getters only return them. JobTriggerGeoRegionCursor takes its property ids from the
 * Property fields here, so they decide under which id each value is written.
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

/**
 * Properties for entity "JobTriggerGeoRegion". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobTriggerGeoRegion_ implements EntityInfo<JobTriggerGeoRegion> {

// @formatter:off
    public static final String __DB_NAME = "JobTriggerGeoRegion";

    /**
     * getEntityId below returns the literal 22, not this constant, so the two must be kept equal.
     */
    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "JobTriggerGeoRegion";

    public static final Class<JobTriggerGeoRegion> __ENTITY_CLASS = JobTriggerGeoRegion.class;

    public static final CursorFactory<JobTriggerGeoRegion> __CURSOR_FACTORY = new JobTriggerGeoRegionCursor.Factory();

    @Internal
    static final JobTriggerGeoRegionIdGetter __ID_GETTER = new JobTriggerGeoRegionIdGetter();

    /**
     * Declared before the Property fields because their initialisers pass it in, and static fields
     * are set up in textual order.
     */
    public final static JobTriggerGeoRegion_ __INSTANCE = new JobTriggerGeoRegion_();

    /**
     * Arguments are the owning entity, the ordinal, the property id that the cursor reads through
     * .id, the Java type and the name. For example radius has ordinal 3 and id 4, so its double
     * goes under id 4.
     */
    public final static Property<JobTriggerGeoRegion> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<JobTriggerGeoRegion> latitude = new Property<>(__INSTANCE, 1, 2, double.class, "latitude");

    public final static Property<JobTriggerGeoRegion> longitude = new Property<>(__INSTANCE, 2, 3, double.class, "longitude");

    public final static Property<JobTriggerGeoRegion> radius = new Property<>(__INSTANCE, 3, 4, double.class, "radius");

    /**
     * Both flags are booleans here, and the cursor writes each of them as 1 or 0 in a long slot.
     */
    public final static Property<JobTriggerGeoRegion> enterTriggerEnabled = new Property<>(__INSTANCE, 4, 5, boolean.class, "enterTriggerEnabled");

    public final static Property<JobTriggerGeoRegion> exitTriggerEnabled = new Property<>(__INSTANCE, 5, 6, boolean.class, "exitTriggerEnabled");

    /**
     * The cursor fills this from job.getTargetId().
     */
    public final static Property<JobTriggerGeoRegion> jobId = new Property<>(__INSTANCE, 6, 7, long.class, "jobId", true);

    /**
     * The order matches the ordinals 0 to 6 above; it is a raw Property array because Java cannot
     * create a generic array.
     */
    public final static Property<JobTriggerGeoRegion>[] __ALL_PROPERTIES = new Property[]{
            id,
            latitude,
            longitude,
            radius,
            enterTriggerEnabled,
            exitTriggerEnabled,
            jobId
    };

    public final static Property<JobTriggerGeoRegion> __ID_PROPERTY = id;

    /**
     * Links the job ToOne to Job through jobId; the getter returns an object's ToOne to code that
     * holds only this metadata.
     */
    public final static RelationInfo<JobTriggerGeoRegion, Job> job = new RelationInfo<>(__INSTANCE, Job_.__INSTANCE, jobId, new ToOneGetter<JobTriggerGeoRegion, Job>(){
            @Override
            public ToOne<Job> getToOne(JobTriggerGeoRegion entity) {
                return entity.job;
            }
        }
    );
    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<JobTriggerGeoRegion> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public Property<JobTriggerGeoRegion>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public Property<JobTriggerGeoRegion> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public IdGetter<JobTriggerGeoRegion> getIdGetter() {return __ID_GETTER;}

    @Override
    public CursorFactory<JobTriggerGeoRegion> getCursorFactory() {return __CURSOR_FACTORY;}

@Internal
static final class JobTriggerGeoRegionIdGetter implements IdGetter<JobTriggerGeoRegion> {
    @Override
    public long getId(JobTriggerGeoRegion object) {
        return object.id;
    }
}
/**
 * Must stay equal to __ENTITY_ID.
 */
@Override
public int getEntityId() {return 22;}

}
