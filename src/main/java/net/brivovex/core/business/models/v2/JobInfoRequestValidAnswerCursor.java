/*
 * Writes JobInfoRequestValidAnswer objects to the ObjectBox store. The static property ids, read
 * from JobInfoRequestValidAnswer_, tell the native collect calls which column each value fills.
 * put first stores a pending jobInfoRequest target. It then sends the fields in two collect calls
 * that must run in order, flag 1 before flag 2. Finally it writes the assigned id back and
 * attaches the store to the entity.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor used by {@link JobInfoRequestValidAnswer}'s {@link io.objectbox.Box}.
 *
 */
@SuppressWarnings("all")
public final class JobInfoRequestValidAnswerCursor extends Cursor<JobInfoRequestValidAnswer> {
    private final static JobInfoRequestValidAnswer_.JobInfoRequestValidAnswerIdGetter ID_GETTER = JobInfoRequestValidAnswer_.__ID_GETTER;

    @Override
    public long getId(JobInfoRequestValidAnswer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * These are property ids, not ordinals: label resolves to 2 and jobInfoRequestId to 10, as
     * declared in JobInfoRequestValidAnswer_.
     */
    private final static int __ID_label = JobInfoRequestValidAnswer_.label.id;
    private final static int __ID_value = JobInfoRequestValidAnswer_.value.id;
    private final static int __ID_sortOrder = JobInfoRequestValidAnswer_.sortOrder.id;
    private final static int __ID_standardImageURL = JobInfoRequestValidAnswer_.standardImageURL.id;
    private final static int __ID_standardImagePath = JobInfoRequestValidAnswer_.standardImagePath.id;
    private final static int __ID_largeImageURL = JobInfoRequestValidAnswer_.largeImageURL.id;
    private final static int __ID_largeImagePath = JobInfoRequestValidAnswer_.largeImagePath.id;
    private final static int __ID_exclusive = JobInfoRequestValidAnswer_.exclusive.id;
    private final static int __ID_jobInfoRequestId = JobInfoRequestValidAnswer_.jobInfoRequestId.id;

    public JobInfoRequestValidAnswerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobInfoRequestValidAnswer_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public long put(JobInfoRequestValidAnswer entity) {
        ToOne<JobInfoRequest> relJobInfoRequest = entity.jobInfoRequest;
        // A target that was set but not yet stored must be put first, so that getTargetId below
        // returns its real id; the target cursor is closed in finally even when that put throws.
        if (relJobInfoRequest != null && relJobInfoRequest.internalRequiresPutTarget()) {
            Cursor<JobInfoRequest> targetCursor = getRelationTargetCursor(JobInfoRequest.class);
            try {
                relJobInfoRequest.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String label = entity.label;
        // A zero property id marks a slot as unused, so null strings are left out; for example,
        // label "A" with a null value sends id 2 with "A" and 0 with null.
        int __id = label != null ? __ID_label : 0;
        String value = entity.value;
        int __id2 = value != null ? __ID_value : 0;
        String standardImageURL = entity.standardImageURL;
        int __id3 = standardImageURL != null ? __ID_standardImageURL : 0;
        String standardImagePath = entity.standardImagePath;
        int __id4 = standardImagePath != null ? __ID_standardImagePath : 0;
        // flag 1: first part of a multi-part put
        collect400000(cursor, 0, 1,
                __id, label, __id2, value, __id3, standardImageURL, __id4, standardImagePath);
        // The closing call carries entity.id, which is 0 for a new object so the store assigns
        // one, plus the relation id, sortOrder, and exclusive as 1 or 0; the trailing zeros fill
        // unused slots.
        String largeImageURL = entity.largeImageURL;
        int __id5 = largeImageURL != null ? __ID_largeImageURL : 0;
        String largeImagePath = entity.largeImagePath;
        int __id6 = largeImagePath != null ? __ID_largeImagePath : 0;
        // flag 2: last part, completes the put
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id5, largeImageURL, __id6, largeImagePath,
                0, null, 0, null,
                __ID_jobInfoRequestId, entity.jobInfoRequest.getTargetId(),
                __ID_sortOrder, entity.sortOrder,
                __ID_exclusive, entity.exclusive ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes a later put of the same object update that row instead of
        // inserting a new one.
        entity.id = __assignedId;
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(JobInfoRequestValidAnswer entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Referenced by JobInfoRequestValidAnswer_.__CURSOR_FACTORY, through which the store obtains
     * new cursors for this entity.
     */
    static final class Factory implements CursorFactory<JobInfoRequestValidAnswer> {
        @Override
        public Cursor<JobInfoRequestValidAnswer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobInfoRequestValidAnswerCursor(tx, cursor, boxStore);
        }
    }
}
