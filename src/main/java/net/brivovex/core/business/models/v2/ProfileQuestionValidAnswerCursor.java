/*
 * Writes ProfileQuestionValidAnswer objects to the store. put first saves a pending related
 * ProfileQuestion through the entity's ToOne. It then sends the label, value, sortOrder and the
 * question's target id in one collect call, and writes the returned id back into the entity.
 * Property ids and the id getter come from ProfileQuestionValidAnswer_, which also exposes the
 * Factory the store uses to build this cursor for a transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ProfileQuestionValidAnswerCursor extends Cursor<ProfileQuestionValidAnswer> {
    private static final ProfileQuestionValidAnswer_.ProfileQuestionValidAnswerIdGetter ID_GETTER = ProfileQuestionValidAnswer_.__ID_GETTER;

    private static final int __ID_label = ProfileQuestionValidAnswer_.label.id;
    private static final int __ID_value = ProfileQuestionValidAnswer_.value.id;
    private static final int __ID_sortOrder = ProfileQuestionValidAnswer_.sortOrder.id;
    private static final int __ID_profileQuestionId = ProfileQuestionValidAnswer_.profileQuestionId.id;

    public ProfileQuestionValidAnswerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileQuestionValidAnswer_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProfileQuestionValidAnswer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ProfileQuestionValidAnswer entity) {
        ToOne<ProfileQuestion> profileQuestion = entity.profileQuestion;
        // When the ToOne holds a target object that still needs saving, it is put through a
        // ProfileQuestion cursor taken from this cursor's transaction, and the finally block
        // closes that cursor even if the put throws; this runs before the collect call so
        // getTargetId below sees the saved question's id.
        if (profileQuestion != null && profileQuestion.internalRequiresPutTarget()) {
            // store the related question first when it needs to be put
            Cursor<ProfileQuestion> targetCursor =
                    getRelationTargetCursor(ProfileQuestion.class);
            try {
                profileQuestion.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String label = entity.getLabel();
        // A null label or value is sent with property id 0 instead of its own id, so that string
        // is not written as that property.
        int __id1 = label != null ? __ID_label : 0;
        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        // entity.profileQuestion is read here without the null check used above, so it must be
        // non-null; an entity id of 0 makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, label, __id2, value, 0, null, 0, null, __ID_profileQuestionId, entity.profileQuestion.getTargetId(), __ID_sortOrder, entity.getSortOrder(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ProfileQuestionValidAnswer> {
        @Override
        public Cursor<ProfileQuestionValidAnswer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfileQuestionValidAnswerCursor(tx, cursor, boxStore);
        }
    }
}
