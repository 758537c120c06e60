/*
 * Describes the stored JobInfoRequestInputMask entity to ObjectBox: five property descriptors (a
 * long id and four strings), the entity's ids and names, the cursor factory used to read and write
 * rows, and an id getter. The static constants are built once at class load, and each interface
 * method simply returns one of them, so queries can reference the Property fields directly.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "JobInfoRequestInputMask". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class JobInfoRequestInputMask_ implements EntityInfo<JobInfoRequestInputMask> {

    /**
     * The singleton has to come first, because every Property below passes __INSTANCE to its
     * constructor. Static fields initialize in textual order, so moving it lower would hand them
     * null.
     */
    @SuppressWarnings("unchecked")
    public static final JobInfoRequestInputMask_ __INSTANCE = new JobInfoRequestInputMask_();
    /**
     * After the owner come the ordinal (the position within __ALL_PROPERTIES), the property id in
     * the model, the Java type and the name; the id property also passes true to mark it as the id
     * and repeats its database name.
     */
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestInputMask> id = new Property<JobInfoRequestInputMask>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestInputMask> mask = new Property<JobInfoRequestInputMask>(__INSTANCE, 1, 2, String.class, "mask");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestInputMask> example = new Property<JobInfoRequestInputMask>(__INSTANCE, 2, 3, String.class, "example");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestInputMask> pattern = new Property<JobInfoRequestInputMask>(__INSTANCE, 3, 4, String.class, "pattern");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestInputMask> helpText = new Property<JobInfoRequestInputMask>(__INSTANCE, 4, 5, String.class, "helpText");
    /**
     * Listed in ordinal order, so each property's ordinal equals its index here.
     */
    public static final Property<JobInfoRequestInputMask>[] __ALL_PROPERTIES = new Property[]{
            id,
            mask,
            example,
            pattern,
            helpText
    };
    public static final Property<JobInfoRequestInputMask> __ID_PROPERTY = id;
    public static final CursorFactory<JobInfoRequestInputMask> __CURSOR_FACTORY = new JobInfoRequestInputMaskCursor.Factory();
    public final static int __ENTITY_ID = 30;
    @Internal
    final static JobInfoRequestInputMaskIdGetter __ID_GETTER = new JobInfoRequestInputMaskIdGetter();
    public static final Class<JobInfoRequestInputMask> __ENTITY_CLASS = JobInfoRequestInputMask.class;
    public static final String __DB_NAME = "JobInfoRequestInputMask";
    public static final String __ENTITY_NAME = "JobInfoRequestInputMask";

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<JobInfoRequestInputMask> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<JobInfoRequestInputMask>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobInfoRequestInputMask> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobInfoRequestInputMask> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobInfoRequestInputMask> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through the entity's getId accessor so ObjectBox can tell new objects (id 0)
     * from stored ones.
     */
    @Internal
    static final class JobInfoRequestInputMaskIdGetter implements IdGetter<JobInfoRequestInputMask> {

        @Override
        public long getId(JobInfoRequestInputMask object) {
            return object.getId();
        }
    }
}
