/*
 * Describes Drawing to ObjectBox: its names, entity id, five properties, id getter, cursor factory
 * and the to-many relation to DrawingWinner. DrawingCursor reads the property ids here to label
 * stored values. The drawingWinners RelationInfo links __INSTANCE to DrawingWinner_.__INSTANCE,
 * with a getter that hands back the entity's ToMany field. Drawing builds its own ToMany from that
 * RelationInfo.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class Drawing_ implements EntityInfo<Drawing> {

    /**
     * Declared first because the Property fields and the relation below take it as owner, and
     * static fields initialize in order.
     */
    public static final Drawing_ __INSTANCE = new Drawing_();

    public static final String __DB_NAME = "Drawing";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "Drawing";

    public static final Class<Drawing> __ENTITY_CLASS = Drawing.class;

    public static final CursorFactory<Drawing> __CURSOR_FACTORY = new DrawingCursor.Factory();

    /**
     * Package-private so DrawingCursor can cache it.
     */
    static final DrawingIdGetter __ID_GETTER = new DrawingIdGetter();

    /**
     * Each Property takes its position in __ALL_PROPERTIES (0 to 4), then the id that cursors read
     * as .id (1 to 5). Only id is marked true as the id property.
     */
    public final static Property<Drawing> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true,"id");

    public final static Property<Drawing> ticketCount =
            new Property<>(__INSTANCE, 1, 2, long.class, "ticketCount");

    public final static Property<Drawing> drawingDate =
            new Property<>(__INSTANCE, 2, 3, String.class, "drawingDate");

    public final static Property<Drawing> potentialPrize =
            new Property<>(__INSTANCE, 3, 4, String.class, "potentialPrize");

    public final static Property<Drawing> phoneVerified =
            new Property<>(__INSTANCE, 4, 5, boolean.class, "phoneVerified");

    /**
     * The order matches the position arguments.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Drawing>[] __ALL_PROPERTIES = new Property[]{
            id,
            ticketCount,
            drawingDate,
            potentialPrize,
            phoneVerified
    };

    public final static Property<Drawing> __ID_PROPERTY = id;

    /** Standalone to-many relation from Drawing to DrawingWinner (relation id 14). */
    public static final RelationInfo<Drawing, DrawingWinner> drawingWinners =
            new RelationInfo<>(__INSTANCE, DrawingWinner_.__INSTANCE,
                    new ToManyGetter<Drawing, DrawingWinner>() {
                        // Hands back the entity's own drawingWinners field.
                        @Override
                        public List<DrawingWinner> getToMany(Drawing drawing) {
                            return drawing.drawingWinners;
                        }
                    }, 14);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Drawing> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Drawing>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Drawing> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Drawing> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Drawing> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id field as is, without consulting the store.
     */
    static final class DrawingIdGetter implements IdGetter<Drawing> {
        @Override
        public long getId(Drawing object) {
            return object.id;
        }
    }

}
