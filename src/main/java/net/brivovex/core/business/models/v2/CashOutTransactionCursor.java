/*
 * Writes CashOutTransaction objects into the ObjectBox store. CashOutTransaction_ supplies the
 * property ids cached in the static fields and the id getter, and the nested Factory builds one
 * cursor for each transaction. put splits one object across two native collect calls and writes
 * the id that the store returns back onto the object.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CashOutTransactionCursor extends Cursor<CashOutTransaction> {

    /**
     * Same instance that CashOutTransaction_ returns from getIdGetter; it reads the entity's id
     * field.
     */
    private final static CashOutTransaction_.CashOutTransactionIdGetter ID_GETTER = CashOutTransaction_.__ID_GETTER;

    /**
     * Property ids from CashOutTransaction_, cached once per class load. put pairs each id with a
     * value, and an id of 0 marks a slot with nothing to write.
     */
    private final static int __ID_transactionId = CashOutTransaction_.transactionId.id;
    private final static int __ID_amount = CashOutTransaction_.amount.id;
    private final static int __ID_cashOutEmail = CashOutTransaction_.cashOutEmail.id;
    private final static int __ID_created = CashOutTransaction_.created.id;
    private final static int __ID_description = CashOutTransaction_.description.id;
    private final static int __ID_providerId = CashOutTransaction_.providerId.id;
    private final static int __ID_provider = CashOutTransaction_.provider.id;
    private final static int __ID_status = CashOutTransaction_.status.id;
    private final static int __ID_completed = CashOutTransaction_.completed.id;

    public CashOutTransactionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CashOutTransaction_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CashOutTransaction entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(CashOutTransaction entity) {
        String cashOutEmail = entity.cashOutEmail;
        // A null string gets id 0 instead of its property id, so that property gets no value in
        // this write rather than stored text.
        int __id4 = cashOutEmail != null ? __ID_cashOutEmail : 0;
        String created = entity.created;
        int __id5 = created != null ? __ID_created : 0;
        String description = entity.description;
        int __id6 = description != null ? __ID_description : 0;
        String provider = entity.provider;
        int __id7 = provider != null ? __ID_provider : 0;

        // First of two calls. Flag 1 opens the write, and the key 0 is a placeholder because the
        // entity id goes with the closing call. It carries four of the five strings.
        collect400000(cursor, 0, 1,
                __id4, cashOutEmail, __id5, created, __id6, description, __id7, provider);

        String status = entity.status;
        int __id9 = status != null ? __ID_status : 0;

        // Closing call with flag 2 and the entity's own id. It carries the last string,
        // transactionId, providerId, completed as 1 or 0, and amount, and returns the id the store
        // used. For an object whose id is 0, that is a freshly assigned id.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id9, status, 0, null, 0, null, 0, null,
                __ID_transactionId, entity.transactionId, __ID_providerId, entity.providerId, __ID_completed, entity.completed?1:0, 0, 0, 0, 0,
                0, 0, 0, 0,
                __ID_amount, entity.amount);

        // Writing the id back means a later put of the same object updates this row instead of
        // adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CashOutTransaction> {
        @Override
        public Cursor<CashOutTransaction> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CashOutTransactionCursor(tx, cursor, boxStore);
        }
    }
}
