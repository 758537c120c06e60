/*
 * Describes the CashOutTransaction entity to ObjectBox: its names, entity id, ten properties, id
 * property, id getter and cursor factory. One shared __INSTANCE is handed to each Property, and
 * CashOutTransactionCursor passes it to its base constructor. The getters return the static fields
 * unchanged. CashOutTransactionCursor reads the properties' ids to label the values it writes, so
 * changing an id here changes which stored property a value lands in.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CashOutTransaction_ implements EntityInfo<CashOutTransaction> {

    /**
     * Must come before the Property fields below, which take it as their owner. Static fields
     * initialize in text order, so moving this line below them would hand them null.
     */
    public static final CashOutTransaction_ __INSTANCE = new CashOutTransaction_();

    public static final String __DB_NAME = "CashOutTransaction";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "CashOutTransaction";

    public static final Class<CashOutTransaction> __ENTITY_CLASS = CashOutTransaction.class;

    /**
     * Makes one CashOutTransactionCursor for each transaction and native cursor handle it is
     * given.
     */
    public static final CursorFactory<CashOutTransaction> __CURSOR_FACTORY = new CashOutTransactionCursor.Factory();

    /**
     * Package-private so CashOutTransactionCursor can cache it in its ID_GETTER field.
     */
    static final CashOutTransactionIdGetter __ID_GETTER = new CashOutTransactionIdGetter();

    /**
     * Each Property takes its position in __ALL_PROPERTIES (0 to 9) and then the id that cursors
     * read as .id (1 to 10). Only id passes true, which marks it as the id property.
     */
    public final static Property<CashOutTransaction> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true,"id");

    public final static Property<CashOutTransaction> transactionId =
            new Property<>(__INSTANCE, 1, 2, long.class, "transactionId");

    public final static Property<CashOutTransaction> amount =
            new Property<>(__INSTANCE, 2, 3, double.class, "amount");

    public final static Property<CashOutTransaction> cashOutEmail =
            new Property<>(__INSTANCE, 3, 4, String.class, "cashOutEmail");

    public final static Property<CashOutTransaction> created =
            new Property<>(__INSTANCE, 4, 5, String.class, "created");

    public final static Property<CashOutTransaction> description =
            new Property<>(__INSTANCE, 5, 6, String.class, "description");

    public final static Property<CashOutTransaction> providerId =
            new Property<>(__INSTANCE, 6, 7, long.class, "providerId");

    public final static Property<CashOutTransaction> provider =
            new Property<>(__INSTANCE, 7, 8, String.class, "provider");

    public final static Property<CashOutTransaction> status =
            new Property<>(__INSTANCE, 8, 9, String.class, "status");

    public final static Property<CashOutTransaction> completed =
            new Property<>(__INSTANCE, 9, 10, boolean.class, "completed");

    /**
     * The order here matches each property's position argument, so index i holds the property
     * built with i. The unchecked cast is needed because Java cannot create a generic array
     * directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CashOutTransaction>[] __ALL_PROPERTIES = new Property[]{
            id,
            transactionId,
            amount,
            cashOutEmail,
            created,
            description,
            providerId,
            provider,
            status,
            completed
    };

    /**
     * Same object as id; getIdProperty returns it.
     */
    public final static Property<CashOutTransaction> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CashOutTransaction> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CashOutTransaction>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CashOutTransaction> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CashOutTransaction> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CashOutTransaction> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id field as it stands, 0 included, with no lookup in the store.
     */
    static final class CashOutTransactionIdGetter implements IdGetter<CashOutTransaction> {
        @Override
        public long getId(CashOutTransaction object) {
            return object.id;
        }
    }

}
