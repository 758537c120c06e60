/*
 * Describes DrawingWinner to ObjectBox: its names, entity id, four properties, id property, id
 * getter and cursor factory. DrawingWinnerCursor reads the property ids to label stored values.
 * Drawing_ uses __INSTANCE as the target of its winner relation. The getters return the static
 * fields as they are.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DrawingWinner_ implements EntityInfo<DrawingWinner> {

    /**
     * Must stay above the Property fields, which take it as their owner while static fields
     * initialize in order.
     */
    public static final DrawingWinner_ __INSTANCE = new DrawingWinner_();

    public static final String __DB_NAME = "DrawingWinner";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "DrawingWinner";

    public static final Class<DrawingWinner> __ENTITY_CLASS = DrawingWinner.class;

    /**
     * Builds a DrawingWinnerCursor for each transaction.
     */
    public static final CursorFactory<DrawingWinner> __CURSOR_FACTORY = new DrawingWinnerCursor.Factory();

    static final DrawingWinnerIdGetter __ID_GETTER = new DrawingWinnerIdGetter();

    /**
     * The arguments give the position in __ALL_PROPERTIES (0 to 3) and the id that cursors read as
     * .id (1 to 4). Only id is flagged true as the id property.
     */
    public final static Property<DrawingWinner> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true,"id");

    public final static Property<DrawingWinner> winner =
            new Property<>(__INSTANCE, 1, 2, String.class, "winner");

    public final static Property<DrawingWinner> date =
            new Property<>(__INSTANCE, 2, 3, String.class, "date");

    public final static Property<DrawingWinner> prize =
            new Property<>(__INSTANCE, 3, 4, String.class, "prize");

    /**
     * Kept in the same order as each property's position argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DrawingWinner>[] __ALL_PROPERTIES = new Property[]{
            id,
            winner,
            date,
            prize
    };

    public final static Property<DrawingWinner> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DrawingWinner> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DrawingWinner>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DrawingWinner> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DrawingWinner> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DrawingWinner> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id field directly, without consulting the store.
     */
    static final class DrawingWinnerIdGetter implements IdGetter<DrawingWinner> {
        @Override
        public long getId(DrawingWinner object) {
            return object.id;
        }
    }

}
