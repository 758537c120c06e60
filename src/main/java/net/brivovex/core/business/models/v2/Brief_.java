/*
 * Describes the Brief entity to ObjectBox: seven properties with ordinals 0 to 6 and ids 1 to 7,
 * the id property, the cursor factory, the id getter and two to-one relations. BriefCursor reads
 * the property ids from here, and queries use the Property fields as conditions. The category and
 * job relations each name the long column holding the target's id, along with a getter for the
 * entity's ToOne field.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ENTITY_CLASS constants for {@link Brief}.
 * These can be used for QueryBuilder conditions.
 * These constants are created at compile-time by ObjectBox based on the entity class.
 */
public final class Brief_ implements EntityInfo<Brief> {

    public static final String __ENTITY_NAME = "Brief";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 35;
    public static final String __DB_NAME = "Brief";
    public static final Class<Brief> __ENTITY_CLASS = Brief.class;
    public static final CursorFactory<Brief> __CURSOR_FACTORY = new BriefCursor.Factory();
    static final BriefIdGetter __ID_GETTER = new BriefIdGetter();

    /**
     * Declared before the Property fields that take it as owner, since static fields initialise in
     * order.
     */
    public final static Brief_ __INSTANCE = new Brief_();

    public final static Property<Brief> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Brief> briefId = new Property<>(__INSTANCE, 1, 2, long.class, "briefId");

    public final static Property<Brief> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<Brief> estimatedCompletionTime = new Property<>(__INSTANCE, 3, 4, int.class, "estimatedCompletionTime");

    public final static Property<Brief> isComplete = new Property<>(__INSTANCE, 4, 5, boolean.class, "isComplete");

    /**
     * Holds the id of the linked BriefCategory; BriefCategory_.briefs uses this same column for
     * its reverse list.
     */
    public final static Property<Brief> categoryId = new Property<>(__INSTANCE, 5, 6, long.class, "categoryId", true);

    /**
     * Holds the id of the linked Job, filled on put from the job relation's target id.
     */
    public final static Property<Brief> jobId = new Property<>(__INSTANCE, 6, 7, long.class, "jobId", true);

    /**
     * Array order follows the ordinals, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Brief>[] __ALL_PROPERTIES = new Property[]{
            id,
            briefId,
            title,
            estimatedCompletionTime,
            isComplete,
            categoryId,
            jobId
    };

    public final static Property<Brief> __ID_PROPERTY = id;

    /**
     * Ties Brief.category to the categoryId column, so reading or setting the ToOne goes through
     * that stored id.
     */
    public final static RelationInfo<Brief, BriefCategory> category = new RelationInfo<>(Brief_.__INSTANCE, BriefCategory_.__INSTANCE, categoryId, new ToOneGetter<Brief, BriefCategory>() {
        @Override
        public ToOne<BriefCategory> getToOne(Brief entity) {
            return entity.category;
        }
    });

    /**
     * Same shape for the job link, backed by the jobId column.
     */
    public final static RelationInfo<Brief, Job> job = new RelationInfo<>(Brief_.__INSTANCE, net.brivovex.core.business.models.v2.Job_.__INSTANCE, jobId, new ToOneGetter<Brief, Job>() {
        @Override
        public ToOne<Job> getToOne(Brief entity) {
            return entity.job;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<Brief>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Brief> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Brief> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Literal copy of __ENTITY_NAME and __DB_NAME; change them together.
        return "Brief";
    }

    @Override
    public Class<Brief> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Brief";
    }

    @Override
    public CursorFactory<Brief> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 35;
    }

    /**
     * Uses the entity's getter, as BriefCursor.getId does through ID_GETTER.
     */
    static final class BriefIdGetter implements IdGetter<Brief> {
        @Override
        public long getId(Brief object) {
            return object.getId();
        }
    }

}
