/*
 * Writes ProfileCategory entities into the ObjectBox store. put sends the label and the two
 * numeric fields in one native call and stores the returned id on the entity. It then binds the
 * entity to the store and writes pending changes to its questions list. The Factory lets
 * ProfileCategory_ supply this cursor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity.
 */
public final class ProfileCategoryCursor extends Cursor<ProfileCategory> {

    public ProfileCategoryCursor(
            io.objectbox.Transaction tx, long cursor,
            BoxStore boxStore) {
        super(tx, cursor, ProfileCategory_.__INSTANCE, boxStore);
    }

    /**
     * @internal
     */
    @Override
    public long getId(ProfileCategory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @internal
     */
    @Override
    public long put(ProfileCategory entity) {
        String categoryLabel = entity.getCategoryLabel();
        // A null label is sent under property id 0, so the field is left out of the row.
        int __id2 = categoryLabel != null ? __ID_categoryLabel : 0;

        // A single call carries all fields, so it is both first and complete, and an id of 0 gets
        // a new id. Slots with no field are passed as 0 or null.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, categoryLabel, 0, null, 0, null, 0, null,
                __ID_categoryId, entity.getCategoryId(),
                __ID_sortOrder, entity.getSortOrder(),
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        // The questions list is a backlink, so applying it updates the category link of each
        // ProfileQuestion rather than this row.
        checkApplyToManyToDb(entity.questions, ProfileQuestion.class);
        return __assignedId;
    }

    private void attachEntity(ProfileCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    private static final ProfileCategory_.ProfileCategoryIdGetter ID_GETTER = ProfileCategory_.__ID_GETTER;

    private static final int __ID_categoryLabel = ProfileCategory_.categoryLabel.id;
    private static final int __ID_categoryId = ProfileCategory_.categoryId.id;
    private static final int __ID_sortOrder = ProfileCategory_.sortOrder.id;

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<ProfileCategory> {
        @Override
        public Cursor<ProfileCategory> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfileCategoryCursor(tx, cursor, boxStore);
        }
    }
}
