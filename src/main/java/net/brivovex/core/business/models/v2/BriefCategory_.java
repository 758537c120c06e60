/*
 * Describes the BriefCategory entity to ObjectBox: the seven stored properties with their ordinals
 * and ids, the id property, the cursor factory, the id getter and the briefs to-many relation. The
 * singleton __INSTANCE is the owner that every Property and RelationInfo here refers to, and
 * BriefCategoryCursor reads its property ids from these fields. Because static fields initialise
 * in declaration order, __INSTANCE must come before the properties, and the properties must come
 * before __ALL_PROPERTIES.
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
 * ENTITY_CLASS constants for {@link BriefCategory}.
 * These can be used for QueryBuilder conditions.
 * These constants are created at compile-time by ObjectBox based on the entity class.
 */
public final class BriefCategory_ implements EntityInfo<BriefCategory> {

    public static final String __ENTITY_NAME = "BriefCategory";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 34;
    public static final String __DB_NAME = "BriefCategory";
    public static final Class<BriefCategory> __ENTITY_CLASS = BriefCategory.class;
    public static final CursorFactory<BriefCategory> __CURSOR_FACTORY = new BriefCategoryCursor.Factory();
    static final BriefCategoryIdGetter __ID_GETTER = new BriefCategoryIdGetter();

    /**
     * Created before the Property fields below because each of them takes it as owner; moving it
     * after them would hand them null during static initialisation.
     */
    public final static BriefCategory_ __INSTANCE = new BriefCategory_();

    /**
     * Arguments are owner, ordinal, property id and Java type. The ids 1 to 7 used here are what
     * BriefCategoryCursor passes to the native put, and the trailing true marks this as the id
     * property.
     */
    public final static Property<BriefCategory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BriefCategory> categoryId = new Property<>(__INSTANCE, 1, 2, long.class, "categoryId");

    public final static Property<BriefCategory> label = new Property<>(__INSTANCE, 2, 3, String.class, "label");

    public final static Property<BriefCategory> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

    public final static Property<BriefCategory> sortOrder = new Property<>(__INSTANCE, 4, 5, int.class, "sortOrder");

    public final static Property<BriefCategory> colorId = new Property<>(__INSTANCE, 5, 6, int.class, "colorId");

    public final static Property<BriefCategory> drawableId = new Property<>(__INSTANCE, 6, 7, int.class, "drawableId");

    /**
     * Listed in ordinal order, 0 to 6, matching the ordinal given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BriefCategory>[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryId,
            label,
            value,
            sortOrder,
            colorId,
            drawableId
    };

    public final static Property<BriefCategory> __ID_PROPERTY = id;

    /**
     * Defines briefs as the reverse of Brief.category: membership is not stored on this side but
     * in each Brief's categoryId column. The ToOneGetter lets the store set that link when a Brief
     * is added to or removed from the list.
     */
    public final static RelationInfo<BriefCategory, net.brivovex.core.business.models.v2.Brief> briefs = new RelationInfo<>(BriefCategory_.__INSTANCE, net.brivovex.core.business.models.v2.Brief_.__INSTANCE, new ToManyGetter<BriefCategory, net.brivovex.core.business.models.v2.Brief>() {
        @Override
        public List<net.brivovex.core.business.models.v2.Brief> getToMany(BriefCategory entity) {
            return entity.briefs;
        }
    }, net.brivovex.core.business.models.v2.Brief_.categoryId, new ToOneGetter<net.brivovex.core.business.models.v2.Brief, BriefCategory>() {
        @Override
        public ToOne<BriefCategory> getToOne(net.brivovex.core.business.models.v2.Brief entity) {
            return entity.category;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<BriefCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BriefCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        // Returns a literal that must stay equal to __ENTITY_NAME; __DB_NAME and getDbName repeat
        // the same text.
        return "BriefCategory";
    }

    @Override
    public IdGetter<BriefCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BriefCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "BriefCategory";
    }

    @Override
    public Class<BriefCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID; the two must change together.
        return 34;
    }

    /**
     * Reads the id through the entity's getter; BriefCategoryCursor.getId delegates here through
     * ID_GETTER.
     */
    static final class BriefCategoryIdGetter implements IdGetter<BriefCategory> {
        @Override
        public long getId(BriefCategory object) {
            return object.getId();
        }
    }

}
