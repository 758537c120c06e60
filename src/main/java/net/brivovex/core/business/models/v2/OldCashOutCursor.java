/*
 * Writes OldCashOut entities into the ObjectBox store within a transaction. put sends the four
 * text fields in one native collect call and the three doubles in a second call. The second call
 * completes the row and returns its id. put then stores that id on the entity, binds the entity to
 * the store and writes pending changes of its two to-many lists. The Factory lets OldCashOut_ hand
 * this cursor to the store.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity.
 */
public final class OldCashOutCursor extends Cursor<OldCashOut> {

    public OldCashOutCursor(
            io.objectbox.Transaction tx, long cursor,
            BoxStore boxStore) {
        super(tx, cursor, OldCashOut_.__INSTANCE, boxStore);
    }

    /**
     * @internal
     */
    @Override
    public long getId(OldCashOut entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @internal
     */
    @Override
    public long put(OldCashOut entity) {
        String cashOutInfoText = entity.cashOutInfoText;
        // A null string is sent with property id 0, which leaves the field out of the row instead
        // of storing a value.
        int __id12 = cashOutInfoText != null ? __ID_cashOutInfoText : 0;
        String lastCashOutProviderId = entity.lastCashOutProviderId;
        int __id6 = lastCashOutProviderId != null ? __ID_lastCashOutProviderId : 0;
        String lastCashOutProviderDescription = entity.lastCashOutProviderDescription;
        int __id7 = lastCashOutProviderDescription != null ? __ID_lastCashOutProviderDescription : 0;
        String lastCashOutEmail = entity.lastCashOutEmail;
        int __id8 = lastCashOutEmail != null ? __ID_lastCashOutEmail : 0;

        // PUT_FLAG_FIRST opens the row with the string fields; the row is finished only by the
        // next call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id12, cashOutInfoText, __id6, lastCashOutProviderId, __id7, lastCashOutProviderDescription,
                __id8, lastCashOutEmail);


        // An entity id of 0 asks for a new id, and any other id overwrites that row. The zero
        // pairs fill slots this entity has no fields for.
        long __assignedId = collect002033(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                __ID_balance, entity.balance,
                __ID_earnedTotal, entity.earnedTotal,
                __ID_earnedYTD, entity.earnedYTD);
        entity.id = __assignedId;

        // This runs after the id is set because the to-many updates below need the owner's id and
        // box store.
        attachEntity(entity);
        checkApplyToManyToDb(entity.cashOutOptions, CashOutOption.class);
        checkApplyToManyToDb(entity.cashOutTransactions, CashOutTransaction.class);
        return __assignedId;
    }

    private void attachEntity(OldCashOut entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Shares OldCashOut_'s getter, which reads the public id field.
     */
    private static final OldCashOut_.OldCashOutIdGetter ID_GETTER = OldCashOut_.__ID_GETTER;

    /**
     * Property ids are resolved once from OldCashOut_, so put passes plain ints.
     */
    private static final int __ID_cashOutInfoText = OldCashOut_.cashOutInfoText.id;
    private static final int __ID_lastCashOutProviderId = OldCashOut_.lastCashOutProviderId.id;
    private static final int __ID_lastCashOutProviderDescription = OldCashOut_.lastCashOutProviderDescription.id;
    private static final int __ID_lastCashOutEmail = OldCashOut_.lastCashOutEmail.id;
    private static final int __ID_balance = OldCashOut_.balance.id;
    private static final int __ID_earnedTotal = OldCashOut_.earnedTotal.id;
    private static final int __ID_earnedYTD = OldCashOut_.earnedYTD.id;

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<OldCashOut> {
        @Override
        public Cursor<OldCashOut> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new OldCashOutCursor(tx, cursor, boxStore);
        }
    }
}
