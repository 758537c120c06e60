/*
 * Writes JobTriggerDateTime objects into the store inside a transaction. put first stores the
 * linked Job when its ToOne needs it, then sends the message, type, job id, date and scheduled
 * flag in one native collect call. It writes the returned id back to the entity and attaches the
 * store to it. The property ids come from JobTriggerDateTime_, which creates these cursors through
 * Factory.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for table "JobTriggerDateTime".
 */
public final class JobTriggerDateTimeCursor extends Cursor<JobTriggerDateTime> {
    public JobTriggerDateTimeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerDateTime_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JobTriggerDateTime entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the store into the entity's transient __boxStore field so the object is tied to its
     * store after put.
     */
    private void attachEntity(JobTriggerDateTime entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(JobTriggerDateTime entity) {
        ToOne<Job> job = entity.job;
        // The Job is put first so that a new Job already has an id when jobId is read below; the
        // target cursor is closed in finally.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Null values are skipped by passing a property id of 0
        String message = entity.message;
        int messageId = message != null ? __ID_message : 0;
        String dateTimeType = entity.dateTimeType;
        int dateTimeTypeId = dateTimeType != null ? __ID_dateTimeType : 0;
        Date date = entity.date;
        int dateId = date != null ? __ID_date : 0;

        // Only two of the three string slots are used. The long slots carry jobId, the date as
        // epoch milliseconds and scheduled as 1 or 0; the int, float and double slots are unused.
        // For example a null date gives dateId 0 and value 0L, so the date is skipped.
        long assignedId = entity.id = collect313311(cursor, entity.id, 3,
                messageId, message,
                dateTimeTypeId, dateTimeType,
                0, null,
                0, null,
                __ID_jobId, entity.job.getTargetId(),
                dateId, dateId != 0 ? date.getTime() : 0L,
                __ID_scheduled, entity.scheduled ? 1L : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        attachEntity(entity);
        return assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<JobTriggerDateTime> {
        @Override
        public Cursor<JobTriggerDateTime> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobTriggerDateTimeCursor(tx, cursor, boxStore);
        }
    }

    @Internal
    private static final JobTriggerDateTime_.JobTriggerDateTimeIdGetter ID_GETTER = JobTriggerDateTime_.__ID_GETTER;

    private final static int __ID_date = JobTriggerDateTime_.date.id;
    private final static int __ID_message = JobTriggerDateTime_.message.id;
    private final static int __ID_scheduled = JobTriggerDateTime_.scheduled.id;
    private final static int __ID_dateTimeType = JobTriggerDateTime_.dateTimeType.id;
    private final static int __ID_jobId = JobTriggerDateTime_.jobId.id;
}
