/*
 * Describes the JobHiddenLookup entity to ObjectBox: its names, entity id 23, the four stored
 * properties and the id property. It also supplies the cursor factory and id getter the store uses
 * to write and identify entities. JobHiddenLookupCursor reads its property ids from the Property
 * fields here.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class JobHiddenLookup_ implements EntityInfo<JobHiddenLookup> {

    public static final String __DB_NAME = "JobHiddenLookup";

    /**
     * getEntityId returns the literal 23, so it must change together with this constant.
     */
    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "JobHiddenLookup";

    public static final Class<JobHiddenLookup> __ENTITY_CLASS = JobHiddenLookup.class;

    public static final CursorFactory<JobHiddenLookup> __CURSOR_FACTORY = new JobHiddenLookupCursor.Factory();

    static final JobHiddenLookupIdGetter __ID_GETTER = new JobHiddenLookupIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors while static
     * initialization runs in textual order.
     */
    public static final JobHiddenLookup_ __INSTANCE = new JobHiddenLookup_();

    public static final Property<JobHiddenLookup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<JobHiddenLookup> jobTargetId = new Property<>(__INSTANCE, 1, 2, long.class, "jobTargetId");

    public static final Property<JobHiddenLookup> hiddenUntilDateTime = new Property<>(__INSTANCE, 2, 3, Date.class, "hiddenUntilDateTime");

    /**
     * Ordinal 3 but property id 5: ids are not contiguous, so code must use the .id field, as the
     * cursor does, not the position.
     */
    public static final Property<JobHiddenLookup> hiddenByUser = new Property<>(__INSTANCE, 3, 5, boolean.class, "hiddenByUser");

    public static final Property<JobHiddenLookup>[] __ALL_PROPERTIES = new Property[]{
            id,
            jobTargetId,
            hiddenUntilDateTime,
            hiddenByUser
    };

    public static final Property<JobHiddenLookup> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<JobHiddenLookup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<JobHiddenLookup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobHiddenLookup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobHiddenLookup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobHiddenLookup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    /**
     * Reads the public id field directly; JobHiddenLookupCursor.getId calls it.
     */
    static final class JobHiddenLookupIdGetter implements IdGetter<JobHiddenLookup> {
        @Override
        public long getId(JobHiddenLookup object) {
            return object.id;
        }
    }
}
