/*
 * Describes the JobGroup entity to ObjectBox: its database and entity names, its entity id, one
 * Property per stored field with ordinal, property id and Java type, the id property, and a
 * to-many relation to Job. The store and its queries use these static objects. JobGroupCursor
 * reads its property ids from the Property fields here, and getCursorFactory and getIdGetter hand
 * out the factory and id getter used to write and identify entities.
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

import java.util.List;

public final class JobGroup_ implements EntityInfo<JobGroup> {

    public static final String __DB_NAME = "JobGroup";

    /**
     * Entity id 29 in the store's model; getEntityId returns the same literal, so both must change
     * together.
     */
    public static final int __ENTITY_ID = 29;

    public static final String __ENTITY_NAME = "JobGroup";

    public static final Class<JobGroup> __ENTITY_CLASS = JobGroup.class;

    public static final CursorFactory<JobGroup> __CURSOR_FACTORY = new JobGroupCursor.Factory();

    static final JobGroupIdGetter __ID_GETTER = new JobGroupIdGetter();

    /**
     * Must be created before the Property fields below, because each passes __INSTANCE to its
     * constructor. Java runs static initializers in textual order, so moving this line down would
     * hand them null.
     */
    public static final JobGroup_ __INSTANCE = new JobGroup_();

    /**
     * Arguments are entity info, ordinal, property id, type and name, and the extra true and name
     * mark the id property. Ordinals 0 to 7 follow the order of __ALL_PROPERTIES, and property ids
     * run from 1 to 8.
     */
    public static final Property<JobGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<JobGroup> jobId = new Property<>(__INSTANCE, 1, 2, long.class, "jobId");

    public static final Property<JobGroup> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<JobGroup> timeAllowed = new Property<>(__INSTANCE, 3, 4, long.class, "timeAllowed");

    public static final Property<JobGroup> maxReservations = new Property<>(__INSTANCE, 4, 5, int.class, "maxReservations");

    public static final Property<JobGroup> currentReservations = new Property<>(__INSTANCE, 5, 6, int.class, "currentReservations");

    public static final Property<JobGroup> minDistance = new Property<>(__INSTANCE, 6, 7, double.class, "minDistance");

    public static final Property<JobGroup> upToBounty = new Property<>(__INSTANCE, 7, 8, double.class, "upToBounty");

    public static final Property<JobGroup>[] __ALL_PROPERTIES = new Property[]{
            id,
            jobId,
            title,
            timeAllowed,
            maxReservations,
            currentReservations,
            minDistance,
            upToBounty
    };

    public static final Property<JobGroup> __ID_PROPERTY = id;

    /**
     * Backlink: JobGroup.jobs holds the Jobs whose jobGroupId property points at this group, and
     * the second getter reaches each Job's jobGroup ToOne.
     */
    public static final RelationInfo<JobGroup, Job> jobs = new RelationInfo<>(
            __INSTANCE,
            Job_.__INSTANCE,
            new ToManyGetter<JobGroup, Job>() {
                @Override
                public List<Job> getToMany(JobGroup entity) {
                    return entity.jobs;
                }
            }, Job_.jobGroupId,
            new ToOneGetter<Job, JobGroup>() {
                @Override
                public ToOne<JobGroup> getToOne(Job entity) {
                    return entity.jobGroup;
                }
            });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<JobGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<JobGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 29;
    }

    /**
     * The IdGetter handed out by getIdGetter and used by JobGroupCursor.getId; it reads the id
     * through the entity's getter.
     */
    static final class JobGroupIdGetter implements IdGetter<JobGroup> {
        @Override
        public long getId(JobGroup object) {
            return object.getId();
        }
    }
}
