/*
 * Writes JobHiddenLookup entities into an ObjectBox store with one collect call that both opens
 * and completes the record. The id that call returns is then stored on the entity. Factory builds
 * the cursor for a transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class JobHiddenLookupCursor extends Cursor<JobHiddenLookup> {
    private static final JobHiddenLookup_.JobHiddenLookupIdGetter ID_GETTER = JobHiddenLookup_.__ID_GETTER;






    private static final int __ID_jobTargetId = JobHiddenLookup_.jobTargetId.id;
    private static final int __ID_hiddenUntilDateTime = JobHiddenLookup_.hiddenUntilDateTime.id;
    private static final int __ID_hiddenByUser = JobHiddenLookup_.hiddenByUser.id;

    public JobHiddenLookupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobHiddenLookup_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(JobHiddenLookup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(JobHiddenLookup entity) {
        Date hiddenUntilDateTime = entity.hiddenUntilDateTime;
        // A null date is stored as absent, with id 0 and value 0. Otherwise the date goes in as
        // milliseconds since the epoch, taken from getTime().
        int __id2 = hiddenUntilDateTime != null ? __ID_hiddenUntilDateTime : 0;

        // Flag 3 makes this call both first and last. An entity.id of 0 makes the store assign a
        // new id, and hiddenByUser is stored as 1 or 0.
        long __assignedId = collect004000(cursor, entity.id, 3, __ID_jobTargetId, entity.jobTargetId, __id2,
                __id2 != 0 ? hiddenUntilDateTime.getTime() : 0, __ID_hiddenByUser, entity.hiddenByUser ? 1 : 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<JobHiddenLookup> {
        @Override
        public Cursor<JobHiddenLookup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobHiddenLookupCursor(tx, cursor, boxStore);
        }
    }
}
