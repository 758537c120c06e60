/*
 * Writes JobTrait objects into the store through ObjectBox's low-level cursor. The Factory lets
 * the store create a cursor for a transaction and native handle. put splits the entity's fields
 * across two native collect calls, first the four strings, then the long traitId together with the
 * object's id, and writes the id that comes back into the object. Property ids are copied from
 * JobTrait_ once, when the class loads.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectCursor implementation for "JobTrait". Note: this is a plain {@link io.objectbox.Cursor} and {@link io.objectbox.annotation.apihint.Internal}.
 */
@SuppressWarnings("unused")
public final class JobTraitCursor extends Cursor<JobTrait> {
    /**
     * Instance of this is what JobTrait_.getCursorFactory hands to the store.
     */
    static final class Factory implements CursorFactory<JobTrait> {
        @Override
        public Cursor<JobTrait> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new JobTraitCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final JobTrait_.JobTraitIdGetter ID_GETTER = JobTrait_.__ID_GETTER;


    private static final int __ID_traitId = JobTrait_.traitId.id;
    private static final int __ID_color = JobTrait_.color.id;
    private static final int __ID_label = JobTrait_.label.id;
    private static final int __ID_shortLabel = JobTrait_.shortLabel.id;
    private static final int __ID_description = JobTrait_.description.id;

    public JobTraitCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JobTrait_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(JobTrait entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(JobTrait entity) {
        String color = entity.getColor();
        // A null string gets 0 instead of its property id, so that slot is left unused; e.g. a
        // null color gives __id4 = 0, a set color gives 3.
        int __id4 = color != null ? __ID_color : 0;
        String label = entity.getLabel();
        int __id5 = label != null ? __ID_label : 0;
        String shortLabel = entity.getShortLabel();
        int __id6 = shortLabel != null ? __ID_shortLabel : 0;
        String description = entity.getDescription();
        int __id7 = description != null ? __ID_description : 0;

        // PUT_FLAG_FIRST opens a put spread over several calls; the key here is 0 because only the
        // completing call carries the object's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id4, color, __id5, label, __id6, shortLabel, __id7, description);
        // The completing call passes the current id, 0 for an object never saved, and returns the
        // id the store settled on; the three trailing zero pairs are unused long slots.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_traitId, entity.getTraitId(),
                0, 0, 0, 0, 0, 0);
        // Writes the id back so a later put of the same object updates its row instead of adding
        // another.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
