/*
 * Writes CashOutOption rows into an ObjectBox store. put first stores a parent that still needs an
 * id. It then sends the two strings, optionId, parentId, the selected flag and
 * minimumAmountRequired to one native collect call. After that it writes back the id, attaches the
 * store and applies pending changes in the children list. The Factory gives the store one cursor
 * per transaction, with property ids read once from CashOutOption_.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * CURSOR Class for {@link CashOutOption}.
 * Used to commit data changes to an ObjectBox database.
 * It is created at compile-time by ObjectBox based on the entity class.
 */

public final class CashOutOptionCursor extends Cursor<CashOutOption> {
    static final class Factory implements CursorFactory<CashOutOption> {
        @Override
        public Cursor<CashOutOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CashOutOptionCursor(tx, cursor, boxStore);
        }
    }

    @SuppressWarnings("unused")
    private final static CashOutOption_.CashOutOptionIdGetter ID_GETTER = CashOutOption_.__ID_GETTER;

    private final static int __ID_optionId = CashOutOption_.optionId.id;
    private final static int __ID_childrenLabel = CashOutOption_.childrenLabel.id;
    private final static int __ID_value = CashOutOption_.value.id;
    private final static int __ID_selected = CashOutOption_.selected.id;
    private final static int __ID_minimumAmountRequired = CashOutOption_.minimumAmountRequired.id;
    private final static int __ID_parentId = CashOutOption_.parentId.id;

    public CashOutOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CashOutOption_.__INSTANCE, boxStore);
    }

    private void attachEntity(CashOutOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(CashOutOption entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(CashOutOption entity) {
        {
            ToOne<CashOutOption> parent = entity.parent;
            // A parent that is set but not yet stored is put first through a second cursor, so
            // getTargetId below returns its real id rather than 0.
            if (parent != null && parent.internalRequiresPutTarget()) {
                Cursor<CashOutOption> targetCursor = getRelationTargetCursor(CashOutOption.class);
                try {
                    parent.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String childrenLabel = entity.childrenLabel;
        // A null string is sent with property id 0 and skipped; value follows the same rule.
        int __id3 = childrenLabel != null ? __ID_childrenLabel : 0;
        String value = entity.value;
        int __id4 = value != null ? __ID_value : 0;

        // minimumAmountRequired takes the only double slot, so a value such as 0.01 is kept as a
        // double. selected is written as 1 or 0, and parentId is 0 for a root.
        long id = collect313311(cursor, entity.id, 3, __id3, childrenLabel, __id4, value, 0, null,
                0, null,
                __ID_optionId, entity.optionId,
                __ID_parentId, entity.parent.getTargetId(),
                __ID_selected, entity.selected ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                __ID_minimumAmountRequired, entity.minimumAmountRequired);
        // Set before the children step below, which needs this row's id for each child's parentId.
        entity.id = id;
        attachEntity(entity);
        // Writes pending changes in children, setting each added child's parent to this option.
        // This is how the links made in processChildrenCashoutOptions reach the database.
        checkApplyToManyToDb(entity.children, CashOutOption.class);
        return id;
    }
}
