/*
 * Describes the ProfileQuestion entity to the store: name, entity id 13, nine properties, the id
 * property, the id getter and the factory for ProfileQuestionCursor. Two relations are declared
 * here. category is a ToOne to ProfileCategory stored in categoryId. profileQuestionValidAnswers
 * is a list of answers with no property of its own, derived from each answer's profileQuestionId.
 * Cursors take property ids from the .id of these Property fields, and the EntityInfo methods
 * return the static fields unchanged.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class ProfileQuestion_ implements EntityInfo<ProfileQuestion> {

    public static final String __DB_NAME = "ProfileQuestion";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "ProfileQuestion";

    public static final Class<ProfileQuestion> __ENTITY_CLASS = ProfileQuestion.class;

    public static final io.objectbox.internal.CursorFactory<ProfileQuestion> __CURSOR_FACTORY = new ProfileQuestionCursor.Factory();

    @Internal
    static final ProfileQuestionIdGetter __ID_GETTER = new ProfileQuestionIdGetter();

    /**
     * Must stay above the Property fields, because each Property receives __INSTANCE and static
     * fields are initialized in textual order.
     */
    public final static ProfileQuestion_ __INSTANCE = new ProfileQuestion_();

    public final static io.objectbox.Property<ProfileQuestion> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * questionId is a plain long separate from id: id is the store's own key, while questionId is
     * just another stored value.
     */
    public final static io.objectbox.Property<ProfileQuestion> questionId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "questionId");

    public final static io.objectbox.Property<ProfileQuestion> question = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "question");

    public final static io.objectbox.Property<ProfileQuestion> questionType = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "questionType");

    public final static io.objectbox.Property<ProfileQuestion> existingAnswer = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "existingAnswer");

    public final static io.objectbox.Property<ProfileQuestion> sortOrder = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "sortOrder");

    /**
     * From here on, ordinals and property ids part ways: ordinal 6 carries id 9 and ordinal 7 id
     * 10. The array position follows the ordinal, while cursors read the id, so neither number can
     * be changed without the other code that depends on it.
     */
    public final static io.objectbox.Property<ProfileQuestion> isRequired = new io.objectbox.Property<>(__INSTANCE, 6, 9, boolean.class, "isRequired");

    public final static io.objectbox.Property<ProfileQuestion> isDisabled = new io.objectbox.Property<>(__INSTANCE, 7, 10, boolean.class, "isDisabled");

    /**
     * Holds the id of the related ProfileCategory; the category RelationInfo below uses it as the
     * ToOne's target id.
     */
    public final static io.objectbox.Property<ProfileQuestion> categoryId = new io.objectbox.Property<>(__INSTANCE, 8, 11, long.class, "categoryId", true);

    /**
     * Listed in ordinal order 0 to 8; the answers list has no entry here because it is not stored
     * as a property of ProfileQuestion.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ProfileQuestion>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            questionId,
            question,
            questionType,
            existingAnswer,
            sortOrder,
            isRequired,
            isDisabled,
            categoryId,
    };

    public final static io.objectbox.Property<ProfileQuestion> __ID_PROPERTY = id;
    /**
     * The getter gives the library the entity's own category ToOne, which is what reads and writes
     * categoryId.
     */
    public final static io.objectbox.relation.RelationInfo<ProfileQuestion, ProfileCategory> category = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ProfileCategory_.__INSTANCE,
            categoryId, new io.objectbox.internal.ToOneGetter<ProfileQuestion, ProfileCategory>() {
        @Override
        public io.objectbox.relation.ToOne<ProfileCategory> getToOne(ProfileQuestion entity) {
            return entity.category;
        }
    });

    /**
     * Backlink list. The answers of a question are the ProfileQuestionValidAnswer objects whose
     * profileQuestionId equals this question's id. Setting an answer's profileQuestion ToOne and
     * putting the answer is therefore what places it in this list. The second getter returns that
     * ToOne, the same one ProfileQuestionValidAnswer_ declares.
     */
    public final static io.objectbox.relation.RelationInfo<ProfileQuestion, ProfileQuestionValidAnswer> profileQuestionValidAnswers = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ProfileQuestionValidAnswer_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<ProfileQuestion, ProfileQuestionValidAnswer>() {
                @Override
                public List<ProfileQuestionValidAnswer> getToMany(ProfileQuestion entity) {
                    return entity.profileQuestionValidAnswers;
                }
            }, net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer_.profileQuestionId, new io.objectbox.internal.ToOneGetter<ProfileQuestionValidAnswer, ProfileQuestion>() {
        @Override
        public io.objectbox.relation.ToOne<ProfileQuestion> getToOne(ProfileQuestionValidAnswer entity) {
            return entity.profileQuestion;
        }
    });

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<ProfileQuestion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ProfileQuestion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProfileQuestion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<ProfileQuestion> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    @Override
    public io.objectbox.internal.CursorFactory<ProfileQuestion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal ID getter for the ObjectBox property ID.
     */
    @Internal
    static final class ProfileQuestionIdGetter implements IdGetter<ProfileQuestion> {

        @Override
        public long getId(ProfileQuestion entity) {
            // Returns the stored id through the entity's getter; cursors use it via __ID_GETTER.
            return entity.getId();
        }
    }
}
