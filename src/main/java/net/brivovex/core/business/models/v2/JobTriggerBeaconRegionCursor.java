/*
 * Writes JobTriggerBeaconRegion objects into the store inside a transaction. put first stores the
 * linked Job when its ToOne needs it. It then passes every property to one native collect call as
 * pairs of property id and value, writes the returned id back to the entity and attaches the store
 * to it. The property ids come from the JobTriggerBeaconRegion_ metadata, and that metadata hands
 * out new cursors for a transaction through Factory.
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
 * Cursor for table "JobTriggerBeaconRegion".
 */
public final class JobTriggerBeaconRegionCursor extends Cursor<JobTriggerBeaconRegion> {
    /**
     * Binds the cursor to the transaction and the native cursor handle, with
     * JobTriggerBeaconRegion_ as the entity metadata.
     */
    public JobTriggerBeaconRegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerBeaconRegion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JobTriggerBeaconRegion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the store into the entity's transient __boxStore field, which is not a stored property,
     * so the object is tied to its store after put.
     */
    private void attachEntity(JobTriggerBeaconRegion entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(JobTriggerBeaconRegion entity) {
        ToOne<Job> job = entity.job;
        // The Job has to be put before jobId is read below, so that a Job not yet stored already
        // has an id when getTargetId is called; the target cursor is closed in finally even if
        // that put throws.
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
        String proximity = entity.proximity;
        int proximityId = proximity != null ? __ID_proximity : 0;
        String proximityUUIDString = entity.proximityUUIDString;
        int proximityUUIDStringId = proximityUUIDString != null ? __ID_proximityUUIDString : 0;
        Date lastNotificationTime = entity.lastNotificationTime;
        int lastNotificationTimeId = lastNotificationTime != null ? __ID_lastNotificationTime : 0;

        // Strings come first, then an unused byte-array slot, then long slots (jobId, the date as
        // epoch milliseconds, intervalWaitSeconds widened to long), then int slots, then unused
        // float and double slots. An entity with id 0 gets back the id the store assigns, and a
        // later put of the same object passes that id again.
        long assignedId = entity.id = collect313311(cursor, entity.id, 3,
                messageId, message,
                proximityId, proximity,
                proximityUUIDStringId, proximityUUIDString,
                0, null,
                __ID_jobId, entity.job.getTargetId(),
                lastNotificationTimeId, lastNotificationTimeId != 0 ? lastNotificationTime.getTime() : 0L,
                __ID_intervalWaitSeconds, entity.intervalWaitSeconds,
                __ID_minorValue, entity.minorValue,
                __ID_majorValue, entity.majorValue,
                0, 0,
                0, 0.0F,
                0, 0.0);
        attachEntity(entity);
        return assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<JobTriggerBeaconRegion> {
        @Override
        public Cursor<JobTriggerBeaconRegion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobTriggerBeaconRegionCursor(tx, cursor, boxStore);
        }
    }

    @Internal
    private static final JobTriggerBeaconRegion_.JobTriggerBeaconRegionIdGetter ID_GETTER = JobTriggerBeaconRegion_.__ID_GETTER;

    private final static int __ID_lastNotificationTime = JobTriggerBeaconRegion_.lastNotificationTime.id;
    private final static int __ID_message = JobTriggerBeaconRegion_.message.id;
    private final static int __ID_intervalWaitSeconds = JobTriggerBeaconRegion_.intervalWaitSeconds.id;
    private final static int __ID_proximity = JobTriggerBeaconRegion_.proximity.id;
    private final static int __ID_proximityUUIDString = JobTriggerBeaconRegion_.proximityUUIDString.id;
    private final static int __ID_minorValue = JobTriggerBeaconRegion_.minorValue.id;
    private final static int __ID_majorValue = JobTriggerBeaconRegion_.majorValue.id;
    private final static int __ID_jobId = JobTriggerBeaconRegion_.jobId.id;
}
