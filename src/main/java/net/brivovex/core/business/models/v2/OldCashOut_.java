/*
 * Describes the OldCashOut entity to ObjectBox. It defines the stored properties with their
 * ordinals and model ids, the id property, two standalone to-many relations (to CashOutOption and
 * CashOutTransaction), and the id getter and cursor factory. OldCashOutCursor reads the property
 * ids from here when writing. OldCashOut builds its ToMany fields from the two RelationInfo
 * values. __INSTANCE comes first because every Property and RelationInfo below refers to it.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "OldCashOut". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OldCashOut_ implements EntityInfo<OldCashOut> {

public static final OldCashOut_ __INSTANCE = new OldCashOut_();

/**
 * The two ints are the ordinal, matching the position in __ALL_PROPERTIES, and the model property
 * id. Here they run in step: ordinals 0 to 7 map to ids 1 to 8.
 */
public static final Property<OldCashOut> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<OldCashOut> balance = new Property<>(__INSTANCE, 1, 2, double.class, "balance");
public static final Property<OldCashOut> earnedTotal = new Property<>(__INSTANCE, 2, 3, double.class, "earnedTotal");
public static final Property<OldCashOut> earnedYTD = new Property<>(__INSTANCE, 3, 4, double.class, "earnedYTD");
public static final Property<OldCashOut> cashOutInfoText = new Property<>(__INSTANCE, 4, 5, String.class, "cashOutInfoText");
public static final Property<OldCashOut> lastCashOutProviderId = new Property<>(__INSTANCE, 5, 6, String.class, "lastCashOutProviderId");
public static final Property<OldCashOut> lastCashOutProviderDescription = new Property<>(__INSTANCE, 6, 7, String.class, "lastCashOutProviderDescription");
public static final Property<OldCashOut> lastCashOutEmail = new Property<>(__INSTANCE, 7, 8, String.class, "lastCashOutEmail");
/**
 * The order here must match the ordinals given to each Property.
 */
@SuppressWarnings("unchecked")
public static final Property<OldCashOut>[] __ALL_PROPERTIES = new Property[] {
        id,
        balance,
        earnedTotal,
        earnedYTD,
        cashOutInfoText,
        lastCashOutProviderId,
        lastCashOutProviderDescription,
        lastCashOutEmail
};
public static final Property<OldCashOut> __ID_PROPERTY = id;

/**
 * Standalone relation: the trailing number is the relation id in the model. The links are kept in
 * the relation itself rather than in a field of CashOutOption, so CashOutOption needs no pointer
 * back.
 */
public static final RelationInfo<OldCashOut, CashOutOption> cashOutOptions =
new RelationInfo<>(__INSTANCE, CashOutOption_.__INSTANCE,
        new ToManyGetter<OldCashOut, CashOutOption>() {
            @Override
            public List<CashOutOption> getToMany(OldCashOut entity) {
                return entity.cashOutOptions;
            }
        },
        10);

/**
 * The same kind of standalone relation for transactions, with its own relation id.
 */
public static final RelationInfo<OldCashOut, CashOutTransaction> cashOutTransactions =
new RelationInfo<>(__INSTANCE, CashOutTransaction_.__INSTANCE,
        new ToManyGetter<OldCashOut, CashOutTransaction>() {
            @Override
            public List<CashOutTransaction> getToMany(OldCashOut entity) {
                return entity.cashOutTransactions;
            }
        },
        11);

static final OldCashOutIdGetter __ID_GETTER = new OldCashOutIdGetter();

/**
 * Reads the public id field directly, while OldCashOutCursor writes the assigned id back into the
 * same field.
 */
final static class OldCashOutIdGetter implements IdGetter<OldCashOut> {
    @Override
    public long getId(OldCashOut object) {
        return object.id;
    }
}

@Override
public String getEntityName() {
    return "OldCashOut";
}

@Override
public Class<OldCashOut> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return "OldCashOut";
}

@Override
public Property<OldCashOut>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<OldCashOut> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<OldCashOut> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<OldCashOut> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

/**
 * Model entity id, returned by getEntityId.
 */
public static final int __ENTITY_ID = 9;
public static final String __ENTITY_NAME = "OldCashOut";
public static final String __DB_NAME = "OldCashOut";
public static final Class<OldCashOut> __ENTITY_CLASS = OldCashOut.class;
/**
 * Links this info to OldCashOutCursor, which the store uses for every put of an OldCashOut.
 */
public static final CursorFactory<OldCashOut> __CURSOR_FACTORY = new OldCashOutCursor.Factory();

}
