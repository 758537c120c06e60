/*
 * Writes BriefCategory objects into an ObjectBox store. The Factory lets the store build one
 * cursor per transaction. The property ids are read once from BriefCategory_ into static ints. put
 * flattens the entity's fields into a single native collect call, writes the returned id back,
 * attaches the store and then applies pending changes in the briefs list.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR Class for {@link BriefCategory}.
 * Used to commit data changes to an ObjectBox database.
 * It is created at compile-time by ObjectBox based on the entity class.
 */

public final class BriefCategoryCursor extends Cursor<BriefCategory> {
    static final class Factory implements CursorFactory<BriefCategory> {
        @Override
        public Cursor<BriefCategory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BriefCategoryCursor(tx, cursor, boxStore);
        }
    }

    @SuppressWarnings("unused")
    private final static BriefCategory_.BriefCategoryIdGetter ID_GETTER = BriefCategory_.__ID_GETTER;

    private final static int __ID_categoryId = BriefCategory_.categoryId.id;
    private final static int __ID_label = BriefCategory_.label.id;
    private final static int __ID_value = BriefCategory_.value.id;
    private final static int __ID_sortOrder = BriefCategory_.sortOrder.id;
    private final static int __ID_colorId = BriefCategory_.colorId.id;
    private final static int __ID_drawableId = BriefCategory_.drawableId.id;

    public BriefCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BriefCategory_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity a store reference so its briefs list can later load from and write to the
     * database.
     */
    private void attachEntity(BriefCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(BriefCategory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     * @return The ID of the object within its box.
     */
    @Override
    public long put(BriefCategory entity) {

        String label = entity.getLabel();
        // A null label is sent with property id 0, so that slot is skipped and no label column is
        // written; value follows the same rule.
        int __id3 = label != null ? __ID_label : 0;
        String value = entity.getValue();
        int __id4 = value != null ? __ID_value : 0;

        // An entity id of 0 asks the store for a new id. The int fields sortOrder and colorId ride
        // in long slots and drawableId in an int slot; each pair with id 0 is an unused slot.
        long id = collect313311(cursor, entity.getId(), 3, __id3, label, __id4, value, 0, null,
                0, null,
                __ID_categoryId, entity.getCategoryId(),
                __ID_sortOrder, entity.getSortOrder(),
                __ID_colorId, entity.getColorId(),
                __ID_drawableId, entity.getDrawableId(),
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Must follow the collect call: a new entity only learns its id here, and the to-many step
        // below needs that id.
        entity.setId(id);

        attachEntity(entity);
        // Runs after the id is set, so each Brief added to or removed from briefs gets this
        // category's id written as its categoryId.
        checkApplyToManyToDb(entity.briefs, Brief.class);
        return id;
    }

}
