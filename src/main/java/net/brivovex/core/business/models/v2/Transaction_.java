/*
 * Describes the Transaction entity to the store: twelve properties, the id getter, the cursor
 * factory, and the to-one relation to TransactionAddress held in transactionAddressId.
 * TransactionCursor copies property ids from here, so each Property's third argument is the id
 * tagged on stored values, while the second is its index in __ALL_PROPERTIES. Type and status are
 * enums stored as strings through their converter classes. The EntityInfo methods return these
 * static constants.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class Transaction_ implements EntityInfo<Transaction> {

    public static final String __DB_NAME = "Transaction";

    public static final int __ENTITY_ID = 28;

    public static final String __ENTITY_NAME = "Transaction";

    public static final Class<Transaction> __ENTITY_CLASS = Transaction.class;

    public static final CursorFactory<Transaction> __CURSOR_FACTORY = new TransactionCursor.Factory();

    static final TransactionIdGetter __ID_GETTER = new TransactionIdGetter();

    /**
     * This is created before the Property fields and the RelationInfo that take it. Static
     * initialization runs top to bottom, so a later placement would pass them null.
     */
    public static final Transaction_ __INSTANCE = new Transaction_();

    // Constants for Java query properties
    public static final Property<Transaction> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * This uses a wrapped Long, unlike the primitive id, so it can be null; TransactionCursor then
     * skips the value.
     */
    public static final Property<Transaction> transactionId = new Property<>(__INSTANCE, 1, 2, Long.class, "transactionId");

    /**
     * The column is a String, and the last two arguments pair it with TransactionTypeConverter and
     * the TransactionType enum it maps from.
     */
    public static final Property<Transaction> type = new Property<>(__INSTANCE, 2, 3, String.class, "type", false, "type", net.brivovex.core.business.models.v2.TransactionTypeConverter.class, net.brivovex.core.business.models.v2.TransactionType.class);

    /**
     * This has ordinal 3 but property id 14, because ordinals follow field order while ids need
     * not. The cursor tags status values with 14, and denialReasons is likewise ordinal 10 with id
     * 15.
     */
    public static final Property<Transaction> status = new Property<>(__INSTANCE, 3, 14, String.class, "status", false, "status", net.brivovex.core.business.models.v2.TransactionStatusConverter.class, net.brivovex.core.business.models.v2.TransactionStatus.class);

    public static final Property<Transaction> date = new Property<>(__INSTANCE, 4, 5, Date.class, "date");

    public static final Property<Transaction> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");

    public static final Property<Transaction> amount = new Property<>(__INSTANCE, 6, 7, Double.class, "amount");

    public static final Property<Transaction> reimbursement = new Property<>(__INSTANCE, 7, 8, Double.class, "reimbursement");

    public static final Property<Transaction> fee = new Property<>(__INSTANCE, 8, 9, Double.class, "fee");

    public static final Property<Transaction> requiresTravel = new Property<>(__INSTANCE, 9, 10, Boolean.class, "requiresTravel");

    public static final Property<Transaction> denialReasons = new Property<>(__INSTANCE, 10, 15, String.class, "denialReasons");

    /**
     * This holds the TransactionAddress id that TransactionCursor writes from
     * transactionAddress.getTargetId(), and the relation below uses it as its link property.
     */
    public static final Property<Transaction> transactionAddressId = new Property<>(__INSTANCE, 11, 11, long.class, "transactionAddressId", true);

    /**
     * The entries are in ordinal order 0 to 11. They must be declared after all twelve fields, or
     * they would be captured as null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Transaction>[] __ALL_PROPERTIES = new Property[]{
            id,
            transactionId,
            type,
            status,
            date,
            title,
            amount,
            reimbursement,
            fee,
            requiresTravel,
            denialReasons,
            transactionAddressId
    };

    public static final Property<Transaction> __ID_PROPERTY = id;

    // ToOne details: Constants for Java query building
    public static final RelationInfo<Transaction, TransactionAddress> transactionAddress =
            new RelationInfo<>(__INSTANCE, TransactionAddress_.__INSTANCE, transactionAddressId,
            new ToOneGetter<Transaction, TransactionAddress>() {
                @Override
                public ToOne<TransactionAddress> getToOne(Transaction entity) {
                    // This returns the entity's own ToOne field, the same object
                    // TransactionCursor.put checks and saves before writing.
                    return entity.transactionAddress;
                }
            });

    @Override
    public String getEntityName() {
        return "Transaction";
    }

    @Override
    public Class<Transaction> getEntityClass() {
        return Transaction.class;
    }

    @Override
    public String getDbName() {
        return "Transaction";
    }

    @Override
    public Property<Transaction>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Transaction> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Transaction> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Transaction> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // The literal 28 repeats __ENTITY_ID, so change both together.
        return 28;
    }

    static final class TransactionIdGetter implements IdGetter<Transaction> {
        @Override
        public long getId(Transaction object) {
            return object.getId();
        }
    }
}
