/*
 * Writes Brief objects into an ObjectBox store. put first stores any category or job target that
 * still needs storing, so each has an id. It then passes the title, briefId, both foreign keys,
 * estimatedCompletionTime and the completion flag to one native collect call. Finally it stores
 * the returned id and the store reference on the entity. The Factory lets the store build one
 * cursor per transaction, with property ids taken once from Brief_.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * CURSOR Class for {@link Brief}.
 * Used to commit data changes to an ObjectBox database.
 * It is created at compile-time by ObjectBox based on the entity class.
 */

public final class BriefCursor extends Cursor<Brief> {
    static final class Factory implements CursorFactory<Brief> {
        @Override
        public Cursor<Brief> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BriefCursor(tx, cursor, boxStore);
        }
    }

    @SuppressWarnings("unused")
    private final static Brief_.BriefIdGetter ID_GETTER = Brief_.__ID_GETTER;

    private final static int __ID_briefId = Brief_.briefId.id;
    private final static int __ID_title = Brief_.title.id;
    private final static int __ID_estimatedCompletionTime = Brief_.estimatedCompletionTime.id;
    private final static int __ID_isComplete = Brief_.isComplete.id;
    private final static int __ID_categoryId = Brief_.categoryId.id;
    private final static int __ID_jobId = Brief_.jobId.id;

    public BriefCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Brief_.__INSTANCE, boxStore);
    }

    private void attachEntity(Brief entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(Brief entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Brief entity) {
        {
            ToOne<BriefCategory> category = entity.category;
            // A target that has been set but not yet stored has no id. Putting it here first gives
            // getTargetId below a real id instead of 0.
            if (category != null && category.internalRequiresPutTarget()) {
                Cursor<BriefCategory> targetCursor = getRelationTargetCursor(BriefCategory.class);
                try {
                    category.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally so that a failing put does not leave the extra cursor
                    // open.
                    targetCursor.close();
                }
            }
            // Same step for the job link, so both foreign keys are resolved before the row is
            // written.
            ToOne<Job> job = entity.job;
            if (job != null && job.internalRequiresPutTarget()) {
                Cursor<Job> targetCursor = getRelationTargetCursor(Job.class);
                try {
                    job.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String title = entity.getTitle();
        // A null title is sent with property id 0, so no title column is written.
        int __id3 = title != null ? __ID_title : 0;

        // The foreign keys are the relation target ids, 0 when no target is set. isComplete is
        // stored as 1 or 0, so a completed brief writes 1. An entity id of 0 gets a new id.
        long id = collect313311(cursor, entity.getId(), 3, __id3, title, 0, null, 0, null,
                0, null,
                __ID_briefId, entity.getBriefId(),
                __ID_categoryId, entity.category.getTargetId(),
                __ID_jobId, entity.job.getTargetId(),
                __ID_estimatedCompletionTime, entity.getEstimatedCompletionTime(),
                __ID_isComplete, entity.isComplete() ? 1 : 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Written back so that a later put of the same object updates this row instead of
        // inserting another.
        entity.setId(id);

        // Lets the category and job links resolve through the store when they are read later.
        attachEntity(entity);
        return id;
    }
}
