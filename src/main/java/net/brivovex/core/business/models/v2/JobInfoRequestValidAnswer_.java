/*
 * Describes the JobInfoRequestValidAnswer entity to ObjectBox: its names, numeric entity id, id
 * getter, cursor factory, one Property per stored field and the to-one relation to JobInfoRequest.
 * The EntityInfo getters just return these static constants. Queries use the Property constants,
 * and JobInfoRequestValidAnswerCursor reads their ids to label the values it writes. Static fields
 * initialize in text order, so __INSTANCE must stay declared before the Property and RelationInfo
 * constants built from it, or they would receive null.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "JobInfoRequestValidAnswer". Can be used for QueryBuilder and for referencing DB names.
 */
public final class JobInfoRequestValidAnswer_ implements EntityInfo<JobInfoRequestValidAnswer> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "JobInfoRequestValidAnswer";

    public static final String __DB_NAME = "JobInfoRequestValidAnswer";

    /**
     * Number of this entity in the store's model; getEntityId returns it.
     */
    public static final int __ENTITY_ID = 5;

    public static final Class<JobInfoRequestValidAnswer> __ENTITY_CLASS = JobInfoRequestValidAnswer.class;

    /**
     * Lets the store build JobInfoRequestValidAnswerCursor objects through the CursorFactory
     * interface.
     */
    public static final CursorFactory<JobInfoRequestValidAnswer> __CURSOR_FACTORY = new JobInfoRequestValidAnswerCursor.Factory();

    static final JobInfoRequestValidAnswerIdGetter __ID_GETTER = new JobInfoRequestValidAnswerIdGetter();

    public final static JobInfoRequestValidAnswer_ __INSTANCE = new JobInfoRequestValidAnswer_();

    /**
     * Arguments are the owning info, the ordinal (position in __ALL_PROPERTIES), the property id
     * used by the cursor, the Java type and the name; id alone adds true and a database name,
     * marking it as the id property.
     */
    public final static Property<JobInfoRequestValidAnswer> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<JobInfoRequestValidAnswer> label = new Property<>(__INSTANCE, 1, 2, String.class, "label");

    public final static Property<JobInfoRequestValidAnswer> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

    public final static Property<JobInfoRequestValidAnswer> sortOrder = new Property<>(__INSTANCE, 3, 4, int.class, "sortOrder");

    public final static Property<JobInfoRequestValidAnswer> standardImageURL = new Property<>(__INSTANCE, 4, 5, String.class, "standardImageURL");

    public final static Property<JobInfoRequestValidAnswer> standardImagePath = new Property<>(__INSTANCE, 5, 6, String.class, "standardImagePath");

    public final static Property<JobInfoRequestValidAnswer> largeImageURL = new Property<>(__INSTANCE, 6, 7, String.class, "largeImageURL");

    public final static Property<JobInfoRequestValidAnswer> largeImagePath = new Property<>(__INSTANCE, 7, 8, String.class, "largeImagePath");

    public final static Property<JobInfoRequestValidAnswer> exclusive = new Property<>(__INSTANCE, 8, 9, boolean.class, "exclusive");

    /**
     * Holds the stored id of the related JobInfoRequest; the cursor writes the ToOne's target id
     * into this property.
     */
    public final static Property<JobInfoRequestValidAnswer> jobInfoRequestId = new Property<>(__INSTANCE, 9, 10, long.class, "jobInfoRequestId", true);

    /**
     * Order matches each property's ordinal, from id at index 0 to jobInfoRequestId at index 9.
     */
    @SuppressWarnings("unchecked")
    public final static Property<JobInfoRequestValidAnswer>[] __ALL_PROPERTIES = new Property[]{
            id,
            label,
            value,
            sortOrder,
            standardImageURL,
            standardImagePath,
            largeImageURL,
            largeImagePath,
            exclusive,
            jobInfoRequestId
    };

    public final static Property<JobInfoRequestValidAnswer> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<JobInfoRequestValidAnswer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<JobInfoRequestValidAnswer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobInfoRequestValidAnswer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobInfoRequestValidAnswer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobInfoRequestValidAnswer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field directly, which the cursor sets to the assigned id after each put.
     */
    static final class JobInfoRequestValidAnswerIdGetter implements IdGetter<JobInfoRequestValidAnswer> {
        @Override
        public long getId(JobInfoRequestValidAnswer object) {
            return object.id;
        }
    }

    /** To-one relation "jobInfoRequest" to target entity "JobInfoRequest". */
    public static final RelationInfo<JobInfoRequestValidAnswer, JobInfoRequest> jobInfoRequest = new RelationInfo<>(__INSTANCE, JobInfoRequest_.__INSTANCE, JobInfoRequestValidAnswer_.jobInfoRequestId,
            new ToOneGetter<JobInfoRequestValidAnswer, JobInfoRequest>() {
                // Returns the same ToOne field that the cursor's put stores before writing its
                // target id.
                @Override
                public ToOne<JobInfoRequest> getToOne(JobInfoRequestValidAnswer entity) {
                    return entity.jobInfoRequest;
                }
            });

}
