/*
 * Writes Statistic objects. put sends the three long counters in one collect call, keyed by
 * property ids read from Statistic_. It stores the returned id and the store reference on the
 * entity, and then applies pending changes of the statisticJobs ToMany.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StatisticCursor extends Cursor<Statistic> {
    private static final Statistic_.StatisticIdGetter ID_GETTER = Statistic_.__ID_GETTER;

    private static final int __ID_score = Statistic_.score.id;
    private static final int __ID_completedJobs = Statistic_.completedJobs.id;
    private static final int __ID_acceptedJobs = Statistic_.acceptedJobs.id;

    public StatisticCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Statistic_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Statistic entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Statistic entity) {
        // An entity id of 0 asks the store for a new id; the returned id is written back before
        // the ToMany is applied.
        long __assignedId = collect004000(cursor, entity.id, 3, __ID_score, entity.score, __ID_completedJobs, entity.completedJobs, __ID_acceptedJobs, entity.acceptedJobs, 0, 0);
        entity.id = __assignedId;
        entity.__boxStore = boxStoreForEntities;

        // Runs after the id is set, because the list's links need this Statistic's id; jobs added
        // to or removed from statisticJobs since the last put are written here.
        checkApplyToManyToDb(entity.statisticJobs, StatisticJob.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Statistic> {
        @Override
        public Cursor<Statistic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StatisticCursor(tx, cursor, boxStore);
        }
    }
}
