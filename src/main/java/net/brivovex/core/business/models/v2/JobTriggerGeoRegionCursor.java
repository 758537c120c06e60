/*
 * Writes JobTriggerGeoRegion objects into the store inside a transaction. put first stores the
 * linked Job when its ToOne needs it. It then sends the properties in two native collect calls,
 * where only the second carries the entity's id and returns the assigned id. That id is written
 * back to the entity before the store is attached to it. The property ids come from
 * JobTriggerGeoRegion_, which creates these cursors through Factory.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for table "JobTriggerGeoRegion".
 */
public final class JobTriggerGeoRegionCursor extends Cursor<JobTriggerGeoRegion> {
    public JobTriggerGeoRegionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTriggerGeoRegion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JobTriggerGeoRegion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the store into the entity's transient __boxStore field so the object is tied to its
     * store after put.
     */
    private void attachEntity(JobTriggerGeoRegion entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(JobTriggerGeoRegion entity) {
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

        // The properties are written in two calls; the second one completes the put and returns the id
        collect002033(cursor, 0L, 1,
                __ID_jobId, entity.job.getTargetId(),
                __ID_enterTriggerEnabled, entity.enterTriggerEnabled ? 1L : 0L,
                0, 0.0F,
                0, 0.0F,
                0, 0.0F,
                __ID_latitude, entity.latitude,
                __ID_longitude, entity.longitude,
                __ID_radius, entity.radius);
        // exitTriggerEnabled no longer fits the first call's two long slots, so it goes here with
        // flag 2 and the entity's id. For example an entity with id 0 gets back the store's new
        // id.
        long assignedId = entity.id = collect004000(cursor, entity.id, 2,
                __ID_exitTriggerEnabled, entity.exitTriggerEnabled ? 1L : 0L,
                0, 0L,
                0, 0L,
                0, 0L);
        attachEntity(entity);
        return assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<JobTriggerGeoRegion> {
        @Override
        public Cursor<JobTriggerGeoRegion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobTriggerGeoRegionCursor(tx, cursor, boxStore);
        }
    }

    @Internal
    private static final JobTriggerGeoRegion_.JobTriggerGeoRegionIdGetter ID_GETTER = JobTriggerGeoRegion_.__ID_GETTER;

    private final static int __ID_latitude = JobTriggerGeoRegion_.latitude.id;
    private final static int __ID_longitude = JobTriggerGeoRegion_.longitude.id;
    private final static int __ID_radius = JobTriggerGeoRegion_.radius.id;
    private final static int __ID_enterTriggerEnabled = JobTriggerGeoRegion_.enterTriggerEnabled.id;
    private final static int __ID_exitTriggerEnabled = JobTriggerGeoRegion_.exitTriggerEnabled.id;
    private final static int __ID_jobId = JobTriggerGeoRegion_.jobId.id;
}
