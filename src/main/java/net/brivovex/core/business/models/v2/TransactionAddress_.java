/*
 * Describes the TransactionAddress entity to the store: an id plus six optional string fields that
 * make up an address. TransactionAddressCursor copies its property ids from here, and Transaction_
 * names __INSTANCE as the target of its to-one relation, so these constants are shared by both.
 * The EntityInfo methods return the static constants built around __INSTANCE.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TransactionAddress_ implements EntityInfo<TransactionAddress> {

    public static final String __DB_NAME = "TransactionAddress";

    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "TransactionAddress";

    public static final Class<TransactionAddress> __ENTITY_CLASS = TransactionAddress.class;

    public static final CursorFactory<TransactionAddress> __CURSOR_FACTORY = new TransactionAddressCursor.Factory();

    static final TransactionAddressIdGetter __ID_GETTER = new TransactionAddressIdGetter();

    /**
     * This must precede the Property fields, which pass it to their constructors, because static
     * fields initialize in source order.
     */
    public static final TransactionAddress_ __INSTANCE = new TransactionAddress_();

    // Constants for Java query properties
    public static final Property<TransactionAddress> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The third argument is the id the cursor reads via .id. Description is 2, so
     * TransactionAddressCursor tags the description value with 2.
     */
    public static final Property<TransactionAddress> description = new Property<>(__INSTANCE, 1, 2, String.class, "description");

    public static final Property<TransactionAddress> line1 = new Property<>(__INSTANCE, 2, 3, String.class, "line1");

    public static final Property<TransactionAddress> line2 = new Property<>(__INSTANCE, 3, 4, String.class, "line2");

    public static final Property<TransactionAddress> city = new Property<>(__INSTANCE, 4, 5, String.class, "city");

    public static final Property<TransactionAddress> state = new Property<>(__INSTANCE, 5, 6, String.class, "state");

    public static final Property<TransactionAddress> postalCode = new Property<>(__INSTANCE, 6, 7, String.class, "postalCode");

    /**
     * The entries follow the ordinals 0 to 6 given as each Property's second argument. They must
     * come after all seven fields, or they would be captured as null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TransactionAddress>[] __ALL_PROPERTIES = new Property[]{
            id,
            description,
            line1,
            line2,
            city,
            state,
            postalCode
    };

    public static final Property<TransactionAddress> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "TransactionAddress";
    }

    @Override
    public Class<TransactionAddress> getEntityClass() {
        return TransactionAddress.class;
    }

    @Override
    public String getDbName() {
        return "TransactionAddress";
    }

    @Override
    public Property<TransactionAddress>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TransactionAddress> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TransactionAddress> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TransactionAddress> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // The literal 27 duplicates __ENTITY_ID; keep the two equal.
        return 27;
    }

    static final class TransactionAddressIdGetter implements IdGetter<TransactionAddress> {
        @Override
        public long getId(TransactionAddress object) {
            // This goes through getId(), the same accessor TransactionAddressCursor.put reads
            // before its closing collect call.
            return object.getId();
        }
    }
}
