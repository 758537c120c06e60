/*
 * Describes the ProfileQuestionValidAnswer entity to the store: its name, entity id 14, the five
 * persisted properties with their ids, which property is the id, how to read an object's id and
 * which factory builds its cursor. ProfileQuestionValidAnswerCursor reads its property ids from
 * the static Property fields here. The profileQuestion RelationInfo ties each answer's ToOne to
 * the profileQuestionId property, and ProfileQuestion_ reuses that same property for its list of
 * answers. The EntityInfo methods only return these static fields.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.IdGetter;

public final class ProfileQuestionValidAnswer_ implements EntityInfo<ProfileQuestionValidAnswer> {

    public static final String __DB_NAME = "ProfileQuestionValidAnswer";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "ProfileQuestionValidAnswer";

    public static final Class<ProfileQuestionValidAnswer> __ENTITY_CLASS = ProfileQuestionValidAnswer.class;

    public static final io.objectbox.internal.CursorFactory<ProfileQuestionValidAnswer> __CURSOR_FACTORY = new ProfileQuestionValidAnswerCursor.Factory();

    @Internal
    static final ProfileQuestionValidAnswerIdGetter __ID_GETTER = new ProfileQuestionValidAnswerIdGetter();

    /**
     * __INSTANCE must be assigned before the Property fields below, since each Property is built
     * with it; static fields initialize in textual order, so moving this line after them would
     * hand null to every Property.
     */
    public final static ProfileQuestionValidAnswer_ __INSTANCE = new ProfileQuestionValidAnswer_();

    /**
     * Each Property gets this entity info, its position in __ALL_PROPERTIES (0 to 4, matching the
     * array order), the property id the cursor reads through .id, its Java type and its name.
     */
    public final static io.objectbox.Property<ProfileQuestionValidAnswer> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<ProfileQuestionValidAnswer> label = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "label");

    public final static io.objectbox.Property<ProfileQuestionValidAnswer> value = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "value");

    public final static io.objectbox.Property<ProfileQuestionValidAnswer> sortOrder = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "sortOrder");

    /**
     * profileQuestionId holds the id of the related ProfileQuestion; the cursor fills it from the
     * ToOne's target id rather than from a field of the entity.
     */
    public final static io.objectbox.Property<ProfileQuestionValidAnswer> profileQuestionId = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "profileQuestionId", true);

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ProfileQuestionValidAnswer>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            label,
            value,
            sortOrder,
            profileQuestionId,
    };

    public final static io.objectbox.Property<ProfileQuestionValidAnswer> __ID_PROPERTY = id;
    /**
     * Connects the profileQuestion ToOne of an answer to ProfileQuestion_ through
     * profileQuestionId; the getter returns the entity's own ToOne object, the same one the
     * cursor's put saves through.
     */
    public final static io.objectbox.relation.RelationInfo<ProfileQuestionValidAnswer, ProfileQuestion> profileQuestion = new io.objectbox.relation.RelationInfo<>(__INSTANCE, ProfileQuestion_.__INSTANCE,
            profileQuestionId, new io.objectbox.internal.ToOneGetter<ProfileQuestionValidAnswer, ProfileQuestion>() {
        @Override
        public io.objectbox.relation.ToOne<ProfileQuestion> getToOne(ProfileQuestionValidAnswer entity) {
            return entity.profileQuestion;
        }
    });

    @Override
    @SuppressWarnings("unchecked")
    public io.objectbox.Property<ProfileQuestionValidAnswer>[] getAllProperties() {
        // Returns the shared static array itself rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ProfileQuestionValidAnswer> getIdProperty() {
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
    public Class<ProfileQuestionValidAnswer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<ProfileQuestionValidAnswer> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    @Override
    public io.objectbox.internal.CursorFactory<ProfileQuestionValidAnswer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Internal ID getter for the ObjectBox property ID.
     */
    @Internal
    static final class ProfileQuestionValidAnswerIdGetter implements IdGetter<ProfileQuestionValidAnswer> {

        @Override
        public long getId(ProfileQuestionValidAnswer entity) {
            // Returns the id that the cursor's put wrote back with setId;
            // ProfileQuestionValidAnswerCursor.getId reaches it through __ID_GETTER.
            return entity.getId();
        }
    }
}
