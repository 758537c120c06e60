/*
 * Describes the ProfileCategory entity to ObjectBox. It defines four stored properties, the id
 * property, a backlink relation to ProfileQuestion, and the id getter and cursor factory the store
 * uses. ProfileCategoryCursor reads the property ids from here, and ProfileCategory builds its
 * questions list on the questions relation. __INSTANCE is declared first so that the properties
 * and relation below receive a non-null owner.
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
 * Properties for entity "ProfileCategory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProfileCategory_ implements EntityInfo<ProfileCategory> {

public static final ProfileCategory_ __INSTANCE = new ProfileCategory_();

public static final Property<ProfileCategory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * Ordinal and model id differ here. categoryId is at position 1 in __ALL_PROPERTIES but has
 * property id 4, while categoryLabel is at position 2 with id 2. Cursors write by id; the array
 * follows the ordinal.
 */
public static final Property<ProfileCategory> categoryId = new Property<>(__INSTANCE, 1, 4, long.class, "categoryId");
public static final Property<ProfileCategory> categoryLabel = new Property<>(__INSTANCE, 2, 2, String.class, "categoryLabel");
public static final Property<ProfileCategory> sortOrder = new Property<>(__INSTANCE, 3, 3, int.class, "sortOrder");
@SuppressWarnings("unchecked")
public static final Property<ProfileCategory>[] __ALL_PROPERTIES = new Property[] {
        id,
        categoryId,
        categoryLabel,
        sortOrder
};
public static final Property<ProfileCategory> __ID_PROPERTY = id;

/**
 * Backlink: a category's questions are the ProfileQuestion rows whose categoryId holds this
 * category's id. ProfileQuestionCursor writes that column from the question's category ToOne, so
 * nothing is stored on the category itself.
 */
public static final RelationInfo<ProfileCategory, ProfileQuestion> questions =
new RelationInfo<>(__INSTANCE, ProfileQuestion_.__INSTANCE,
        new ToManyGetter<ProfileCategory, ProfileQuestion>() {
            @Override
            public List<ProfileQuestion> getToMany(ProfileCategory entity) {
                return entity.questions;
            }
        },
        ProfileQuestion_.categoryId,
        new ToOneGetter<ProfileQuestion, ProfileCategory>() {
            @Override
            public ToOne<ProfileCategory> getToOne(ProfileQuestion entity) {
                return entity.category;
            }
        }
);

static final ProfileCategoryIdGetter __ID_GETTER = new ProfileCategoryIdGetter();

/**
 * Goes through getId(), matching ProfileCategoryCursor, which writes the assigned id back with
 * setId.
 */
final static class ProfileCategoryIdGetter implements IdGetter<ProfileCategory> {
    @Override
    public long getId(ProfileCategory object) {
        return object.getId();
    }
}

@Override
public String getEntityName() {
    return "ProfileCategory";
}

@Override
public Class<ProfileCategory> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return "ProfileCategory";
}

@Override
public Property<ProfileCategory>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<ProfileCategory> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<ProfileCategory> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<ProfileCategory> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

/**
 * Model entity id, returned by getEntityId.
 */
public static final int __ENTITY_ID = 36;
public static final String __ENTITY_NAME = "ProfileCategory";
public static final String __DB_NAME = "ProfileCategory";
public static final Class<ProfileCategory> __ENTITY_CLASS = ProfileCategory.class;
public static final CursorFactory<ProfileCategory> __CURSOR_FACTORY = new ProfileCategoryCursor.Factory();

}
