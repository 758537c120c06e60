/*
 * Writes JobDisplayGroup entities to ObjectBox in a single collect call that pairs each property
 * id from JobDisplayGroup_ with a value. It sets the returned ID on the entity and then applies
 * the entity's jobs list.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for JobDisplayGroup.
 */
public final class JobDisplayGroupCursor extends Cursor<JobDisplayGroup> {
    private static final JobDisplayGroup_.JobDisplayGroupIdGetter ID_GETTER = JobDisplayGroup_.__ID_GETTER;

    private static final int __ID_groupId = JobDisplayGroup_.groupId.id;
    private static final int __ID_groupType = JobDisplayGroup_.groupType.id;
    private static final int __ID_sortOrder = JobDisplayGroup_.sortOrder.id;
    private static final int __ID_title = JobDisplayGroup_.title.id;
    private static final int __ID_description = JobDisplayGroup_.description.id;

    public JobDisplayGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobDisplayGroup_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(JobDisplayGroup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(JobDisplayGroup entity) {
        // Title and description may be null; a null one gets id 0 and is not written.
        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;

        // One call both opens and completes the record (flag 3), keyed by the entity's id, and
        // returns the ID; for an id of 0 the store assigns a new one. Only groupId, groupType and
        // sortOrder use numeric slots.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id_title, title,
                __id_description, description,
                0, null,
                0, null,
                __ID_groupId, entity.groupId,
                __ID_groupType, entity.getGroupType(),
                __ID_sortOrder, entity.getSortOrder(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Set before the jobs list is applied, because that step links the jobs to this ID.
        entity.setId(__assignedId);

        attachEntity(entity);
        checkApplyToManyToDb(entity.getJobs(), Job.class);
        return __assignedId;
    }

    private void attachEntity(JobDisplayGroup entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Has no state; JobDisplayGroup_.__CURSOR_FACTORY holds the instance in use.
     */
    static final class Factory implements CursorFactory<JobDisplayGroup> {
        @Override
        public Cursor<JobDisplayGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JobDisplayGroupCursor(tx, cursor, boxStore);
        }
    }
}
