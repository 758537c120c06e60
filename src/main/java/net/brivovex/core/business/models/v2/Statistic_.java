/*
 * Describes the Statistic entity to the ObjectBox store: its names, its entity id, four long
 * properties, the id accessor, the cursor factory used to read and write rows, and a to-many
 * relation to StatisticJob. Every member is a static constant built around the single __INSTANCE.
 * The EntityInfo methods only hand those constants back, so the store and query building share one
 * description of the entity.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class Statistic_ implements EntityInfo<Statistic> {

    public static final String __DB_NAME = "Statistic";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Statistic";

    public static final Class<Statistic> __ENTITY_CLASS = Statistic.class;

    public static final CursorFactory<Statistic> __CURSOR_FACTORY = new StatisticCursor.Factory();

    static final StatisticIdGetter __ID_GETTER = new StatisticIdGetter();

    /**
     * This must stay above the Property fields because static fields initialize in source order.
     * If it were moved below them, each Property would receive a null entity.
     */
    public static final Statistic_ __INSTANCE = new Statistic_();

    // Constants for Java query properties
    public static final Property<Statistic> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the property's position in __ALL_PROPERTIES and the third is the
     * property id that cursors read through .id. Here they run 0 to 3 and 1 to 4 in step.
     */
    public static final Property<Statistic> score = new Property<>(__INSTANCE, 1, 2, long.class, "score");

    public static final Property<Statistic> completedJobs = new Property<>(__INSTANCE, 2, 3, long.class, "completedJobs");

    public static final Property<Statistic> acceptedJobs = new Property<>(__INSTANCE, 3, 4, long.class, "acceptedJobs");

    /**
     * This is declared after the four properties it lists; placed earlier, it would capture nulls
     * for the same initialization-order reason.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Statistic>[] __ALL_PROPERTIES = new Property[]{
            id,
            score,
            completedJobs,
            acceptedJobs
    };

    public static final Property<Statistic> __ID_PROPERTY = id;

    // ToMany relation details: Constants for Java query building
    public static final RelationInfo<Statistic, StatisticJob> statisticJobs =
            new RelationInfo<>(__INSTANCE, StatisticJob_.__INSTANCE,
            new ToManyGetter<Statistic, StatisticJob>() {
                @Override
                public List<StatisticJob> getToMany(Statistic entity) {
                    // This reads the statisticJobs field directly, so whatever list the entity
                    // holds at call time is what the relation works with.
                    return entity.statisticJobs;
                }
            }, 12);

    @Override
    public String getEntityName() {
        return "Statistic";
    }

    @Override
    public Class<Statistic> getEntityClass() {
        return Statistic.class;
    }

    @Override
    public String getDbName() {
        return "Statistic";
    }

    @Override
    public Property<Statistic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Statistic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Statistic> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Statistic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // This repeats the literal 12 instead of using __ENTITY_ID, so a change to one must also
        // be made to the other.
        return 12;
    }

    static final class StatisticIdGetter implements IdGetter<Statistic> {
        @Override
        public long getId(Statistic object) {
            // This reads the id field directly rather than through a getter, unlike the
            // Transaction and TransactionAddress id getters.
            return object.id;
        }
    }
}
