/*
 * Describes the DynamicDrawerItem entity to ObjectBox: each static Property records a field's
 * position, property id, Java type and name, and the EntityInfo getters hand these same constants
 * to the store. The store reads rows through the cursor factory and reads ids through the nested
 * getter, so both must agree with the DynamicDrawerItem fields listed here.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DynamicDrawerItem_ implements EntityInfo<DynamicDrawerItem> {

    // __INSTANCE must be initialised before the properties that reference it
    public final static DynamicDrawerItem_ __INSTANCE = new DynamicDrawerItem_();

    /**
     * The trailing true marks id as the primary key, and __ID_PROPERTY points at it; the second
     * number is the index within __ALL_PROPERTIES (0 here, 8 for enabled).
     */
    public final static Property<DynamicDrawerItem> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DynamicDrawerItem> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public final static Property<DynamicDrawerItem> webViewUrl = new Property<>(__INSTANCE, 2, 3, String.class, "webViewUrl");

    public final static Property<DynamicDrawerItem> imageUrl = new Property<>(__INSTANCE, 3, 4, String.class, "imageUrl");

    public final static Property<DynamicDrawerItem> badgeText = new Property<>(__INSTANCE, 4, 5, String.class, "badgeText");

    public final static Property<DynamicDrawerItem> badgeApiUrl = new Property<>(__INSTANCE, 5, 6, String.class, "badgeApiUrl");

    public final static Property<DynamicDrawerItem> sectionIndex = new Property<>(__INSTANCE, 6, 7, int.class, "sectionIndex");

    public final static Property<DynamicDrawerItem> rowIndex = new Property<>(__INSTANCE, 7, 8, int.class, "rowIndex");

    public final static Property<DynamicDrawerItem> enabled = new Property<>(__INSTANCE, 8, 9, boolean.class, "enabled");
    /**
     * The array order must follow each property's second constructor argument, so adding a field
     * means appending it with the next index.
     */
    public final static Property<DynamicDrawerItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            webViewUrl,
            imageUrl,
            badgeText,
            badgeApiUrl,
            sectionIndex,
            rowIndex,
            enabled
    };

    public final static Property<DynamicDrawerItem> __ID_PROPERTY = id;
    public final static String __DB_NAME = "DynamicDrawerItem";
    /**
     * The entity id must stay equal to the literal returned by getEntityId.
     */
    public final static int __ENTITY_ID = 19;
    public final static Class<DynamicDrawerItem> __ENTITY_CLASS = DynamicDrawerItem.class;
    public final static String __ENTITY_NAME = "DynamicDrawerItem";
    public final static CursorFactory<DynamicDrawerItem> __CURSOR_FACTORY = new DynamicDrawerItemCursor.Factory();

    static final DynamicDrawerItemIdGetter __ID_GETTER = new DynamicDrawerItemIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DynamicDrawerItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DynamicDrawerItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DynamicDrawerItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DynamicDrawerItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DynamicDrawerItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 19 rather than __ENTITY_ID, so both places have to change together.
        return 19;
    }

    /**
     * Stateless and shared through __ID_GETTER, it lets the store fetch an entity's key without
     * reflection.
     */
    static final class DynamicDrawerItemIdGetter implements IdGetter<DynamicDrawerItem> {
        @Override
        public long getId(DynamicDrawerItem object) {
            // Reads the public id field directly, so the entity class must keep that field
            // accessible from this package.
            return object.id;
        }
    }
}
