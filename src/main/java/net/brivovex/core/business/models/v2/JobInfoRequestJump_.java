/*
 * Describes the stored JobInfoRequestJump entity to ObjectBox: eight property descriptors,
 * including the two foreign-key ids behind the entity's ToOne fields, plus its ids, names, cursor
 * factory and an id getter. Two RelationInfo constants tie jobInfoRequestId and
 * nextJobInfoRequestId to JobInfoRequest_ and hand out the matching ToOne field of a given entity,
 * and the entity builds its ToOne fields from them. Queries reference the static Property fields,
 * and each interface method returns one of the constants.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "JobInfoRequestJump". Can be used for QueryBuilder and for referencing DB
 * names.
 */
public final class JobInfoRequestJump_ implements EntityInfo<JobInfoRequestJump> {

    /**
     * Declared before the properties and relations, which all read __INSTANCE during static
     * initialization in textual order.
     */
    @SuppressWarnings("unchecked")
    public static final JobInfoRequestJump_ __INSTANCE = new JobInfoRequestJump_();
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> id = new Property<JobInfoRequestJump>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> conditionAnswer = new Property<JobInfoRequestJump>(__INSTANCE, 1, 2, String.class, "conditionAnswer");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> conditionOperator = new Property<JobInfoRequestJump>(__INSTANCE, 2, 3, String.class, "conditionOperator");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> sortOrder = new Property<JobInfoRequestJump>(__INSTANCE, 3, 4, int.class, "sortOrder");
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> active = new Property<JobInfoRequestJump>(__INSTANCE, 4, 5, boolean.class, "active");
    /**
     * Its property id is 9 while its ordinal is 5. The ordinal follows the position in
     * __ALL_PROPERTIES and the id comes from the model, so the two need not match.
     */
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> nextJobInfoRequestLinkerId = new Property<JobInfoRequestJump>(__INSTANCE, 5, 9, long.class, "nextJobInfoRequestLinkerId");
    /**
     * Holds the id of the source request behind the jobInfoRequest ToOne. JobInfoRequestJump
     * declares no field of this name, so the value lives in the relation itself.
     */
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> jobInfoRequestId = new Property<JobInfoRequestJump>(__INSTANCE, 6, 6, long.class, "jobInfoRequestId", true);
    @SuppressWarnings("Convert2Diamond")
    public static final Property<JobInfoRequestJump> nextJobInfoRequestId = new Property<JobInfoRequestJump>(__INSTANCE, 7, 7, long.class, "nextJobInfoRequestId", true);
    /**
     * Order matches the ordinals 0 to 7.
     */
    public static final Property<JobInfoRequestJump>[] __ALL_PROPERTIES = new Property[]{
            id,
            conditionAnswer,
            conditionOperator,
            sortOrder,
            active,
            nextJobInfoRequestLinkerId,
            jobInfoRequestId,
            nextJobInfoRequestId
    };
    public static final Property<JobInfoRequestJump> __ID_PROPERTY = id;
    public static final CursorFactory<JobInfoRequestJump> __CURSOR_FACTORY = new JobInfoRequestJumpCursor.Factory();
    /**
     * Model id of this entity, distinct from the 30 used by JobInfoRequestInputMask_.
     */
    public final static int __ENTITY_ID = 4;
    @Internal
    final static JobInfoRequestJumpIdGetter __ID_GETTER = new JobInfoRequestJumpIdGetter();
    public static final Class<JobInfoRequestJump> __ENTITY_CLASS = JobInfoRequestJump.class;
    public static final String __DB_NAME = "JobInfoRequestJump";
    public static final String __ENTITY_NAME = "JobInfoRequestJump";
    /**
     * Joins this entity's info, the JobInfoRequest_ target info and the foreign-key property. The
     * getter lets relation code reach the ToOne field of any JobInfoRequestJump, and the entity
     * constructs that field with this constant.
     */
    public static final RelationInfo<JobInfoRequestJump, JobInfoRequest> jobInfoRequest = new RelationInfo<JobInfoRequestJump, JobInfoRequest>(__INSTANCE,
            JobInfoRequest_.__INSTANCE,
            jobInfoRequestId,
            new ToOneGetter<JobInfoRequestJump, JobInfoRequest>() {
                @Override
                public io.objectbox.relation.ToOne<JobInfoRequest> getToOne(JobInfoRequestJump entity) {
                    return entity.jobInfoRequest;
                }
            }
    );

    /**
     * Same shape for the jump target, whose id is stored in nextJobInfoRequestId; linkJump fills
     * it when it is empty.
     */
    public static final RelationInfo<JobInfoRequestJump, JobInfoRequest> nextJobInfoRequest = new RelationInfo<JobInfoRequestJump, JobInfoRequest>(__INSTANCE,
            JobInfoRequest_.__INSTANCE,
            nextJobInfoRequestId,
            new ToOneGetter<JobInfoRequestJump, JobInfoRequest>() {
                @Override
                public io.objectbox.relation.ToOne<JobInfoRequest> getToOne(JobInfoRequestJump entity) {
                    return entity.nextJobInfoRequest;
                }
            }
    );

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<JobInfoRequestJump> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<JobInfoRequestJump>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<JobInfoRequestJump> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<JobInfoRequestJump> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JobInfoRequestJump> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly instead of through an accessor; 0 marks an object not yet
     * put.
     */
    @Internal
    static final class JobInfoRequestJumpIdGetter implements IdGetter<JobInfoRequestJump> {

        @Override
        public long getId(JobInfoRequestJump object) {
            return object.id;
        }
    }
}
