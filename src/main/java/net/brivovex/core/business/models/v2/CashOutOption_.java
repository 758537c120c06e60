/*
 * Describes the CashOutOption entity to ObjectBox: seven properties with ordinals 0 to 6 and ids 1
 * to 7, the id property, the cursor factory, the id getter and a self-referencing pair of
 * relations. parent and children both rest on the single parentId column, one as a to-one and the
 * other as its reverse list, so a tree of options needs no extra table. CashOutOptionCursor reads
 * its property ids from here, and CashOutOption's queries filter on optionId and selected.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * ENTITY_CLASS constants for {@link CashOutOption}.
 * These can be used for QueryBuilder conditions.
 * These constants are created at compile-time by ObjectBox based on the entity class.
 */
public final class CashOutOption_ implements EntityInfo<CashOutOption> {

    public static final String __ENTITY_NAME = "CashOutOption";
    /**
     * Must stay equal to the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __DB_NAME = "CashOutOption";
    public static final Class<CashOutOption> __ENTITY_CLASS = CashOutOption.class;
    public static final CursorFactory<CashOutOption> __CURSOR_FACTORY = new CashOutOptionCursor.Factory();
    static final CashOutOptionIdGetter __ID_GETTER = new CashOutOptionIdGetter();

    /**
     * Must come before the Property fields, which take it as owner during static initialisation.
     */
    public final static CashOutOption_ __INSTANCE = new CashOutOption_();

    public final static Property<CashOutOption> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Separate from the row id: holds the id read from the JSON, and 0 when none is set.
     */
    public final static Property<CashOutOption> optionId = new Property<>(__INSTANCE, 1, 2, long.class, "optionId");

    public final static Property<CashOutOption> childrenLabel = new Property<>(__INSTANCE, 2, 3, String.class, "childrenLabel");

    public final static Property<CashOutOption> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

    public final static Property<CashOutOption> selected = new Property<>(__INSTANCE, 4, 5, boolean.class, "selected");

    /**
     * The only double property, carried in the cursor's double slot.
     */
    public final static Property<CashOutOption> minimumAmountRequired = new Property<>(__INSTANCE, 5, 6, double.class, "minimumAmountRequired");

    /**
     * Stores the parent row's id, 0 for a root option.
     */
    public final static Property<CashOutOption> parentId = new Property<>(__INSTANCE, 6, 7, long.class, "parentId", true);

    @SuppressWarnings("unchecked")
    public final static Property<CashOutOption>[] __ALL_PROPERTIES = new Property[]{
            id,
            optionId,
            childrenLabel,
            value,
            selected,
            minimumAmountRequired,
            parentId
    };

    public final static Property<CashOutOption> __ID_PROPERTY = id;

    /**
     * Links an option to its parent through parentId; source and target entity are both
     * CashOutOption.
     */
    public final static RelationInfo<CashOutOption, CashOutOption> parent = new RelationInfo<>(CashOutOption_.__INSTANCE, CashOutOption_.__INSTANCE, parentId, new ToOneGetter<CashOutOption, CashOutOption>() {
        @Override
        public ToOne<CashOutOption> getToOne(CashOutOption entity) {
            return entity.parent;
        }
    });

    /**
     * The reverse of parent: an option's children are the rows whose parentId equals its id. The
     * ToOneGetter lets the store set that field when the list changes.
     */
    public final static RelationInfo<CashOutOption, CashOutOption> children = new RelationInfo<>(CashOutOption_.__INSTANCE, CashOutOption_.__INSTANCE, new ToManyGetter<CashOutOption, CashOutOption>() {
        @Override
        public List<CashOutOption> getToMany(CashOutOption entity) {
            return entity.children;
        }
    }, parentId, new ToOneGetter<CashOutOption, CashOutOption>() {
        @Override
        public ToOne<CashOutOption> getToOne(CashOutOption entity) {
            return entity.parent;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<CashOutOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CashOutOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CashOutOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        // Literal kept equal to __ENTITY_NAME and __DB_NAME.
        return "CashOutOption";
    }

    @Override
    public Class<CashOutOption> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "CashOutOption";
    }

    @Override
    public CursorFactory<CashOutOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    /**
     * Reads the public id field directly, since the entity has no id getter.
     */
    static final class CashOutOptionIdGetter implements IdGetter<CashOutOption> {
        @Override
        public long getId(CashOutOption object) {
            return object.id;
        }
    }

}
