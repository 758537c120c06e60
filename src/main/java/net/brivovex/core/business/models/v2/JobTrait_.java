/*
 * Metadata for the JobTrait entity: its name and model id, its six persisted properties, and the
 * singletons the store fetches through the EntityInfo getters. JobTraitCursor copies the property
 * ids from here and reuses __ID_GETTER, so changing a Property's id changes which column the
 * cursor writes. Static fields initialize in order: __INSTANCE precedes the properties that take
 * it as owner, and the array follows them.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "JobTrait". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobTrait_ implements EntityInfo<JobTrait> {

    public static final String __ENTITY_NAME = "JobTrait";

    /**
     * Model id of the entity; a fixed key, unrelated to the number of properties.
     */
    public static final int __ENTITY_ID = 37;

    public static final String __DB_NAME = "JobTrait";

    public static final Class<JobTrait> __ENTITY_CLASS = JobTrait.class;

    public static final CursorFactory<JobTrait> __CURSOR_FACTORY = new JobTraitCursor.Factory();

    /**
     * Package-private because JobTraitCursor keeps its own reference to it in ID_GETTER.
     */
    static final JobTraitIdGetter __ID_GETTER = new JobTraitIdGetter();

    public static final JobTrait_ __INSTANCE = new JobTrait_();

    /**
     * see {@link JobTrait#id}
     */
    public static final Property<JobTrait> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * see {@link JobTrait#traitId}
     */
    public static final Property<JobTrait> traitId = new Property<>(__INSTANCE, 1, 2, long.class, "traitId");

    /**
     * see {@link JobTrait#color}
     */
    public static final Property<JobTrait> color = new Property<>(__INSTANCE, 2, 3, String.class, "color");

    /**
     * see {@link JobTrait#label}
     */
    public static final Property<JobTrait> label = new Property<>(__INSTANCE, 3, 4, String.class, "label");

    /**
     * see {@link JobTrait#shortLabel}
     */
    public static final Property<JobTrait> shortLabel = new Property<>(__INSTANCE, 4, 5, String.class, "shortLabel");

    /**
     * see {@link JobTrait#description}
     */
    public static final Property<JobTrait> description = new Property<>(__INSTANCE, 5, 6, String.class, "description");

    /**
     * Array order matches each Property's second constructor argument, ordinals 0 to 5; the third
     * argument, ids 1 to 6, is what JobTraitCursor reads, e.g. color's id 3 becomes its
     * __ID_color.
     */
    @SuppressWarnings("unchecked")
    public static final Property<JobTrait>[] __ALL_PROPERTIES = new Property[]{
            id,
            traitId,
            color,
            label,
            shortLabel,
            description,
    };

    /**
     * The key property is id, the one whose constructor passes true with a database name.
     */
    public static final Property<JobTrait> __ID_PROPERTY = id;

    static final class JobTraitIdGetter implements IdGetter<JobTrait> {
        public long getId(JobTrait object) {
            // Reads the key through getId() rather than a field, unlike the JobInfoRequest getter.
            return object.getId();
        }
    }

    /**
     * Each getter below returns a shared static constant, so nothing is built per call.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<JobTrait> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the shared array itself, so writes into it affect every caller.
     */
    @Override
    public Property<JobTrait>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobTrait> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobTrait> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobTrait> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
