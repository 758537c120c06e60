/*
 * Writes Transaction entities, including their link to a TransactionAddress. put first saves a
 * pending address through that entity's own cursor, then sends the fields in three collect calls.
 * These carry the strings (with type and status turned into strings by the converters), then the
 * numbers and the address id, and finally the date and flag along with the entity id, which
 * returns the stored id. The entity then receives that id and a reference to the store.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class TransactionCursor extends Cursor<Transaction> {

    static final class Factory implements CursorFactory<Transaction> {
        @Override
        public Cursor<Transaction> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new TransactionCursor(tx, cursor, boxStore);
        }
    }

    private static final Transaction_.TransactionIdGetter ID_GETTER = Transaction_.__ID_GETTER;

    private static final int __ID_transactionId = Transaction_.transactionId.id;
    private static final int __ID_type = Transaction_.type.id;
    private static final int __ID_status = Transaction_.status.id;
    private static final int __ID_date = Transaction_.date.id;
    private static final int __ID_title = Transaction_.title.id;
    private static final int __ID_amount = Transaction_.amount.id;
    private static final int __ID_reimbursement = Transaction_.reimbursement.id;
    private static final int __ID_fee = Transaction_.fee.id;
    private static final int __ID_requiresTravel = Transaction_.requiresTravel.id;
    private static final int __ID_denialReasons = Transaction_.denialReasons.id;
    private static final int __ID_transactionAddressId = Transaction_.transactionAddressId.id;

    /**
     * One converter pair exists per cursor and is reused for every put.
     */
    private final TransactionTypeConverter typeConverter = new TransactionTypeConverter();
    private final TransactionStatusConverter statusConverter = new TransactionStatusConverter();

    public TransactionCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Transaction_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Transaction entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Transaction entity) {
        ToOne<TransactionAddress> transactionAddress = entity.transactionAddress;
        // The address is saved first so that its id exists before getTargetId is read in the
        // second collect call. Otherwise, a new address would be linked with id 0.
        if (transactionAddress != null && transactionAddress.internalRequiresPutTarget()) {
            Cursor<TransactionAddress> targetCursor = this.getRelationTargetCursor(TransactionAddress.class);

            try {
                transactionAddress.internalPutTarget(targetCursor);
            } finally {
                // Closing in finally releases the target cursor even when putting the address
                // throws.
                targetCursor.close();
            }
        }

        TransactionType type = entity.getType();
        // A null value gets property id 0 so its slot is skipped. The converters below are only
        // called when the id is non-zero, so they never see null.
        int __id2 = type != null ? __ID_type : 0;
        TransactionStatus status = entity.getStatus();
        int __id3 = status != null ? __ID_status : 0;
        String title = entity.getTitle();
        int __id2_2 = title != null ? __ID_title : 0;
        String denialReasons = entity.getDenialReasons();
        int __id3_2 = denialReasons != null ? __ID_denialReasons : 0;

        // PUT_FLAG_FIRST with an id of 0 opens the record; the closing call supplies the entity id
        // later.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id2, __id2 != 0 ? (String)typeConverter.convertToDatabaseValue(type) : null, __id3, __id3 != 0 ? (String)statusConverter.convertToDatabaseValue(status) : null, __id2_2, title, __id3_2, denialReasons);
        Long transactionId = entity.getTransactionId();
        // Wrapped numbers are only unboxed when their id is non-zero, so a null transactionId,
        // amount, reimbursement or fee sends 0 under id 0 rather than throwing.
        int __id4 = transactionId != null ? __ID_transactionId : 0;
        Double amount = entity.getAmount();
        int __id5 = amount != null ? __ID_amount : 0;
        Double reimbursement = entity.getReimbursement();
        int __id6 = reimbursement != null ? __ID_reimbursement : 0;
        Double fee = entity.getFee();
        int __id7 = fee != null ? __ID_fee : 0;

        // Flags of 0 mark this as a middle call between the first call and the completing one.
        collect002033(this.cursor, 0, 0, __id4, __id4 != 0 ? transactionId : 0, __ID_transactionAddressId, entity.transactionAddress.getTargetId(), 0, 0, 0, 0, 0, 0, __id5, __id5 != 0 ? amount : 0, __id6, __id6 != 0 ? reimbursement : 0, __id7, __id7 != 0 ? fee : 0);
        java.util.Date date = entity.getDate();
        // The date is stored as epoch milliseconds from getTime(); for example, a Date one second
        // past the epoch is sent as 1000.
        int __id = date != null ? __ID_date : 0;
        Boolean requiresTravel = entity.getRequiresTravel();
        // requiresTravel is sent as 1 or 0. Boolean.FALSE still sends __ID_requiresTravel with the
        // value 0, while null sends id 0 so the field is skipped.
        int __id9 = requiresTravel != null ? __ID_requiresTravel : 0;

        long __id2_1 = entity.getId();
        long __id3_1 = collect004000(this.cursor, __id2_1, PUT_FLAG_COMPLETE, __id, __id != 0 ? date.getTime() : 0, __id9, __id9 != 0 && requiresTravel ? 1 : 0, 0, 0, 0, 0);
        // The returned id is written back so a new entity with id 0 keeps the id the store gave
        // it.
        entity.setId(__id3_1);

        // Setting __boxStore ties the entity to the store so its to-one relation can be resolved
        // after the put.
        this.attachEntity(entity);
        return __id3_1;
    }

    private void attachEntity(Transaction entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }
}
