/*
 * Writes ProfileQuestion entities into the ObjectBox store. put first stores the category target
 * when the ToOne needs it, so that the category's id is known. It then writes both strings and six
 * numeric fields in one native call and stores the returned id. Finally it binds the entity to the
 * store and applies pending changes to its valid-answers list. The categoryId it writes is the
 * column that the ProfileCategory_ questions backlink reads.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity.
 */
public final class ProfileQuestionCursor extends Cursor<ProfileQuestion> {

    public ProfileQuestionCursor(
            io.objectbox.Transaction tx, long cursor,
            BoxStore boxStore) {
        super(tx, cursor, ProfileQuestion_.__INSTANCE, boxStore);
    }

    /**
     * @internal
     */
    @Override
    public long getId(ProfileQuestion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @internal
     */
    @Override
    public long put(ProfileQuestion entity) {
        ToOne<ProfileCategory> category = entity.category;
        // internalRequiresPutTarget is true when the ToOne holds an object the store has not
        // saved. Putting it here gives it an id before getTargetId is read below.
        if (category != null && category.internalRequiresPutTarget()) {
            Cursor<ProfileCategory> targetCursor = getRelationTargetCursor(ProfileCategory.class);
            // The target cursor is opened for this put and closed in finally, even if storing the
            // category throws.
            try {
                category.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String question = entity.getQuestion();
        // Null strings go with property id 0 and are left out of the row.
        int __id = question != null ? __ID_question : 0;
        String existingAnswer = entity.getExistingAnswer();
        int __id2 = existingAnswer != null ? __ID_existingAnswer : 0;

        // Booleans are stored as 1 or 0, and the category is stored only as its target id. An
        // entity id of 0 gets a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id, question, __id2, existingAnswer, 0, null, 0, null,
                __ID_questionId, entity.getQuestionId(),
                __ID_categoryId, entity.category.getTargetId(),
                __ID_questionType, entity.getQuestionType(),
                __ID_sortOrder, entity.getSortOrder(),
                __ID_isRequired, entity.isRequired() ? 1 : 0,
                __ID_isDisabled, entity.isDisabled() ? 1 : 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs after setId so that the valid answers can be linked to this question's id.
        checkApplyToManyToDb(entity.profileQuestionValidAnswers, ProfileQuestionValidAnswer.class);
        return __assignedId;
    }

    private void attachEntity(ProfileQuestion entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    private static final ProfileQuestion_.ProfileQuestionIdGetter ID_GETTER = ProfileQuestion_.__ID_GETTER;

    private static final int __ID_question = ProfileQuestion_.question.id;
    private static final int __ID_existingAnswer = ProfileQuestion_.existingAnswer.id;
    private static final int __ID_questionId = ProfileQuestion_.questionId.id;
    private static final int __ID_questionType = ProfileQuestion_.questionType.id;
    private static final int __ID_sortOrder = ProfileQuestion_.sortOrder.id;
    private static final int __ID_categoryId = ProfileQuestion_.categoryId.id;
    private static final int __ID_isRequired = ProfileQuestion_.isRequired.id;
    private static final int __ID_isDisabled = ProfileQuestion_.isDisabled.id;

    /**
     * @internal
     */
    static final class Factory implements CursorFactory<ProfileQuestion> {
        @Override
        public Cursor<ProfileQuestion> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfileQuestionCursor(tx, cursor, boxStore);
        }
    }
}
