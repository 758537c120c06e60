/*
 * ObjectBox cursor that writes JobWorkTask entities. put first stores the related Job if it still
 * needs storing, then passes type, uuid and the job's target ID to one native collect call, and
 * finally writes the returned ID back onto the entity. Property IDs come from the JobWorkTask_
 * metadata. The converters turn the type and the UUID into database values. Factory creates one
 * cursor per transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.UUID;

/**
 * Cursor class for {@link JobWorkTask}.
 */
public final class JobWorkTaskCursor extends Cursor<JobWorkTask> {
    /**
     * The property IDs are read once from the metadata so each put can pass them to collect
     * without a lookup.
     */
    private static final JobWorkTask_.JobWorkTaskIdGetter ID_GETTER = JobWorkTask_.__ID_GETTER;
    private static final int __ID_type = JobWorkTask_.type.id;
    private static final int __ID_uuid = JobWorkTask_.uuid.id;
    private static final int __ID_jobId = JobWorkTask_.jobId.id;
    private final WorkTaskTypeConverter typeConverter = new WorkTaskTypeConverter();
    private final UUIDConverter uuidConverter = new UUIDConverter();

    @Override
    public long getId(JobWorkTask entity) {
        return ID_GETTER.getId(entity);
    }

    /** Called by {@link Factory}. */
    public JobWorkTaskCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobWorkTask_.__INSTANCE, boxStore);
    }

    /**
     * Puts the related {@link Job} first if it still needs to be stored, then writes the entity
     * and updates it with the ID returned by the store.
     */
    @Override
    public long put(JobWorkTask entity) {
        ToOne<Job> job = entity.job;
        // This must run before collect: a new Job has no ID until it is stored, so getTargetId at
        // the collect call would otherwise have no ID to write.
        if (job != null && job.internalRequiresPutTarget()) {
            Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
            try {
                job.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        WorkTaskType type = entity.getType();
        // A property ID of 0 tells collect to skip that slot, so a null type is not written and
        // the converter is never called with null.
        int __id_type = type != null ? __ID_type : 0;
        UUID uuid = entity.getUuid();
        int __id_uuid = uuid != null ? __ID_uuid : 0;

        // The unused slots are passed as ID 0 with default values. An entity ID of 0 makes the
        // store assign a new ID.
        long objectId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_type, __id_type != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                __id_uuid, __id_uuid != 0 ? uuidConverter.convertToDatabaseValue(uuid) : null,
                0, null,
                0, null,
                __ID_jobId, entity.job.getTargetId(),
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Storing the returned ID means a later put of the same object updates it instead of
        // inserting a copy.
        entity.setId(objectId);
        attachEntity(entity);
        return objectId;
    }

    private void attachEntity(JobWorkTask entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<JobWorkTask> {
        @Override
        public Cursor<JobWorkTask> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobWorkTaskCursor(tx, cursor, boxStore);
        }
    }
}
