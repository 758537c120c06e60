/*
 * Describes the StatisticJob entity to the store: name, entity id 11, six properties, the id
 * property, an id getter reading the public id field and the Factory for StatisticJobCursor.
 * StatisticJobCursor builds its __ID_ constants from the .id of these Property fields. The
 * EntityInfo methods return the static fields unchanged. No relation is declared here; Statistic_
 * owns the statisticJobs list.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.IdGetter;

public final class StatisticJob_ implements EntityInfo<StatisticJob> {

    public static final String __DB_NAME = "StatisticJob";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "StatisticJob";

    public static final Class<StatisticJob> __ENTITY_CLASS = StatisticJob.class;

    public static final io.objectbox.internal.CursorFactory<StatisticJob> __CURSOR_FACTORY = new StatisticJobCursor.Factory();

    @Internal
    static final StatisticJobIdGetter __ID_GETTER = new StatisticJobIdGetter();

    /**
     * Must stay above the Property fields, because each Property receives __INSTANCE and static
     * fields initialize in textual order.
     */
    public final static StatisticJob_ __INSTANCE = new StatisticJob_();

    /**
     * Ordinals 0 to 5 follow the order of __ALL_PROPERTIES, and here each property id is one more
     * than its ordinal, so id is 1 and status is 6.
     */
    public final static io.objectbox.Property<StatisticJob> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<StatisticJob> nameLine1 = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "nameLine1");

    public final static io.objectbox.Property<StatisticJob> nameLine2 = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "nameLine2");

    public final static io.objectbox.Property<StatisticJob> nameLine3 = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "nameLine3");

    public final static io.objectbox.Property<StatisticJob> nameLine4 = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "nameLine4");

    /**
     * status is stored as the int from StatisticJob.Status.getValue, not as the enum, so turning
     * it back into a constant needs Status.forValue(int).
     */
    public final static io.objectbox.Property<StatisticJob> status = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "status");

    /**
     * Kept in ordinal order; getAllProperties returns this same array.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<StatisticJob>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            nameLine1,
            nameLine2,
            nameLine3,
            nameLine4,
            status,
    };

    public final static io.objectbox.Property<StatisticJob> __ID_PROPERTY = id;

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<StatisticJob>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<StatisticJob> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<StatisticJob> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<StatisticJob> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    @Override
    public io.objectbox.internal.CursorFactory<StatisticJob> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal ID getter for the ObjectBox property ID.
     */
    @Internal
    static final class StatisticJobIdGetter implements IdGetter<StatisticJob> {

        @Override
        public long getId(StatisticJob entity) {
            // Reads the public id field directly, the same field StatisticJobCursor.put writes the
            // assigned id into.
            return entity.id;
        }
    }
}
