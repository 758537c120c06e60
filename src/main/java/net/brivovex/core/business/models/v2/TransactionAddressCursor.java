/*
 * Writes TransactionAddress entities into the store, which gets this cursor through Factory,
 * registered as the cursor factory in TransactionAddress_. put splits the six string fields across
 * two collect calls. The first opens the record, and the second finishes it with the entity id and
 * returns the id the store assigned.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

public final class TransactionAddressCursor extends Cursor<TransactionAddress> {

    static final class Factory implements CursorFactory<TransactionAddress> {
        @Override
        public Cursor<TransactionAddress> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new TransactionAddressCursor(tx, cursor, boxStore);
        }
    }

    private static final TransactionAddress_.TransactionAddressIdGetter ID_GETTER = TransactionAddress_.__ID_GETTER;

    /**
     * Property ids are copied once from TransactionAddress_, so they follow whatever ids are
     * declared there.
     */
    private static final int __ID_description = TransactionAddress_.description.id;
    private static final int __ID_line1 = TransactionAddress_.line1.id;
    private static final int __ID_line2 = TransactionAddress_.line2.id;
    private static final int __ID_city = TransactionAddress_.city.id;
    private static final int __ID_state = TransactionAddress_.state.id;
    private static final int __ID_postalCode = TransactionAddress_.postalCode.id;

    public TransactionAddressCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TransactionAddress_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TransactionAddress entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TransactionAddress entity) {
        String description = entity.getDescription();
        // A null field gets property id 0 in place of its real id, which marks that slot as
        // unused, so null values are not written.
        int __id2 = description != null ? __ID_description : 0;
        String line1 = entity.getLine1();
        int __id3 = line1 != null ? __ID_line1 : 0;
        String line2 = entity.getLine2();
        int __id4 = line2 != null ? __ID_line2 : 0;
        String city = entity.getCity();
        int __id5 = city != null ? __ID_city : 0;

        // PUT_FLAG_FIRST with an id of 0 starts the record; the entity id is only supplied in the
        // closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, description, __id3, line1, __id4, line2, __id5, city);

        long __id = entity.getId();
        String state = entity.getState();
        int __id6 = state != null ? __ID_state : 0;
        String postalCode = entity.getPostalCode();
        int __id7 = postalCode != null ? __ID_postalCode : 0;

        // The trailing nulls and zeros fill slots this entity has no use for, since only two
        // strings remain to be written.
        __id = collect313311(cursor, __id, PUT_FLAG_COMPLETE, __id6, state, __id7, postalCode, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back means a new entity with id 0 takes its assigned id (for
        // example, 0 becomes 7), so a later put updates that row instead of adding another.
        entity.setId(__id);

        return __id;
    }
}
