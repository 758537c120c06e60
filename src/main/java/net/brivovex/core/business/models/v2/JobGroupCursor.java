/*
 * Writes JobGroup entities into an ObjectBox store. put splits the fields over two collect calls
 * on the native cursor. The first call opens the record and the second completes it and returns
 * the id. put then stores that id on the entity, gives the entity its box store and applies
 * pending changes to its jobs list. Factory builds the cursor for a transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class JobGroupCursor extends Cursor<JobGroup> {
    private static final JobGroup_.JobGroupIdGetter ID_GETTER = JobGroup_.__ID_GETTER;






    private static final int __ID_jobId = JobGroup_.jobId.id;
    private static final int __ID_title = JobGroup_.title.id;
    private static final int __ID_timeAllowed = JobGroup_.timeAllowed.id;
    private static final int __ID_maxReservations = JobGroup_.maxReservations.id;
    private static final int __ID_currentReservations = JobGroup_.currentReservations.id;
    private static final int __ID_minDistance = JobGroup_.minDistance.id;
    private static final int __ID_upToBounty = JobGroup_.upToBounty.id;

    public JobGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobGroup_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(JobGroup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(JobGroup entity) {
        String title = entity.getTitle();
        // A null title gets id 0, so it is left out of the record.
        int __id3 = title != null ? __ID_title : 0;

        collect313311(cursor, 0, 1, __id3, title, 0, null, 0, null, 0, null,
                __ID_jobId, entity.getJobId(), __ID_timeAllowed, entity.getTimeAllowed(), __ID_maxReservations, entity.getMaxReservations(), __ID_currentReservations, entity.getCurrentReservations(),
                0, 0, 0, 0, 0, 0,
                __ID_minDistance, entity.getMinDistance());
        // Flag 2 completes the record; an entity.getId() of 0 makes the store assign a new id,
        // which is returned.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                __ID_upToBounty, entity.getUpToBounty());
        entity.setId(__assignedId);
        attachEntity(entity);
        // Comes after setId so the jobs' links can refer to this group's id.
        checkApplyToManyToDb(entity.jobs, Job.class);
        return __assignedId;
    }

    private void attachEntity(JobGroup entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<JobGroup> {
        @Override
        public Cursor<JobGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobGroupCursor(tx, cursor, boxStore);
        }
    }
}
