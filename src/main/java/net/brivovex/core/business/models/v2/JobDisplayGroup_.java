/*
 * Describes the JobDisplayGroup entity to ObjectBox: its names, entity id, properties, cursor
 * factory, ID getter and the backlink to Job. JobDisplayGroupCursor reads the property ids
 * declared here, and queries can refer to the Property fields.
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

/**
 * Properties for entity "JobDisplayGroup". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobDisplayGroup_ implements EntityInfo<JobDisplayGroup> {
    public static final String __DB_NAME = "JobDisplayGroup";
    /**
     * Same value that getEntityId returns.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "JobDisplayGroup";
    public static final Class<JobDisplayGroup> __ENTITY_CLASS = JobDisplayGroup.class;
    public static final CursorFactory<JobDisplayGroup> __CURSOR_FACTORY = new JobDisplayGroupCursor.Factory();
    static final JobDisplayGroupIdGetter __ID_GETTER = new JobDisplayGroupIdGetter();
    // Must be created before the properties below, which reference it.
    public static final JobDisplayGroup_ __INSTANCE = new JobDisplayGroup_();

    /**
     * The arguments are the entity info, the property's position in __ALL_PROPERTIES, the property
     * id that JobDisplayGroupCursor reads via .id, the Java type and the name. The id property
     * also passes true and its database name.
     */
    public static final Property<JobDisplayGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");
    public static final Property<JobDisplayGroup> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");
    public static final Property<JobDisplayGroup> groupType = new Property<>(__INSTANCE, 2, 3, long.class, "groupType");
    public static final Property<JobDisplayGroup> sortOrder = new Property<>(__INSTANCE, 3, 4, long.class, "sortOrder");
    public static final Property<JobDisplayGroup> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");
    public static final Property<JobDisplayGroup> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");
    /**
     * The order of this array matches each property's position argument, 0 through 5.
     */
    public static final Property<JobDisplayGroup>[] __ALL_PROPERTIES = new Property[] {
            id,
            groupId,
            groupType,
            sortOrder,
            title,
            description
    };

    public static final Property<JobDisplayGroup> __ID_PROPERTY = id;

    /**
     * Backlink: a group's jobs are the Job records whose jobDisplayGroupId holds this group's ID,
     * a value that JobCursor.put writes from Job.jobDisplayGroup. The to-many getter reads the
     * list from the group. The to-one getter reaches each Job's relation, so changes made through
     * the list can update that Job's side.
     */
    public static final RelationInfo<JobDisplayGroup, Job> jobs = new RelationInfo<>(__INSTANCE,
            Job_.__INSTANCE,
            new ToManyGetter<JobDisplayGroup, Job>() {
                @Override
                public List<Job> getToMany(JobDisplayGroup entity) {
                    return entity.getJobs();
                }
            },
            Job_.jobDisplayGroupId,
            new ToOneGetter<Job, JobDisplayGroup>() {
                @Override
                public ToOne<JobDisplayGroup> getToOne(Job entity) {
                    return entity.jobDisplayGroup;
                }
            });

    @Override
    public Property<JobDisplayGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobDisplayGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns the same text as __DB_NAME and __ENTITY_NAME; changing only one of them makes
        // them disagree.
        return "JobDisplayGroup";
    }

    @Override
    public Class<JobDisplayGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "JobDisplayGroup";
    }

    @Override
    public IdGetter<JobDisplayGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobDisplayGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * Reads the id through the entity's getter, the same value that JobDisplayGroupCursor.put
     * passes as its key.
     */
    static final class JobDisplayGroupIdGetter implements IdGetter<JobDisplayGroup> {
        @Override
        public long getId(JobDisplayGroup object) {
            return object.getId();
        }
    }
}
