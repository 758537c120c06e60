/*
 * Writes StatisticJob objects in two collect calls. The first carries the four name lines. The
 * second carries the entity's id and its status, and returns the id that put stores back into the
 * entity. Property ids come from StatisticJob_, which also exposes the Factory the store uses to
 * create this cursor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StatisticJobCursor extends Cursor<StatisticJob> {
    private static final StatisticJob_.StatisticJobIdGetter ID_GETTER = StatisticJob_.__ID_GETTER;

    private static final int __ID_nameLine1 = StatisticJob_.nameLine1.id;
    private static final int __ID_nameLine2 = StatisticJob_.nameLine2.id;
    private static final int __ID_nameLine3 = StatisticJob_.nameLine3.id;
    private static final int __ID_nameLine4 = StatisticJob_.nameLine4.id;
    private static final int __ID_status = StatisticJob_.status.id;

    public StatisticJobCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StatisticJob_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StatisticJob entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(StatisticJob entity) {
        String nameLine1 = entity.nameLine1;
        // A null name line is sent with property id 0 instead of its own id, so it is not written
        // as that property.
        int __id1 = nameLine1 != null ? __ID_nameLine1 : 0;
        String nameLine2 = entity.nameLine2;
        int __id2 = nameLine2 != null ? __ID_nameLine2 : 0;
        String nameLine3 = entity.nameLine3;
        int __id3 = nameLine3 != null ? __ID_nameLine3 : 0;
        String nameLine4 = entity.nameLine4;
        int __id4 = nameLine4 != null ? __ID_nameLine4 : 0;

        // This call passes 0 where the next one passes entity.id, and its result is not kept. The
        // strings go first and the status call finishes the put; keep that order.
        collect400000(cursor, 0, 1, __id1,nameLine1, __id2, nameLine2, __id3, nameLine3, __id4, nameLine4);
        // An entity id of 0 asks the store for a new id; for example, a new job with id 0 gets
        // back a fresh id, which becomes entity.id.
        long __assignedId = collect004000(cursor, entity.id,  2, __ID_status, entity.status, 0, 0, 0, 0, 0, 0);
        // Unlike StatisticCursor, no store reference is set on the entity, since StatisticJob has
        // no __boxStore field.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StatisticJob> {
        @Override
        public Cursor<StatisticJob> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StatisticJobCursor(tx, cursor, boxStore);
        }
    }
}
