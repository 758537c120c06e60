/*
 * Describes the Objective entity to the ObjectBox store. It defines one Property per stored field,
 * the id property, a backlink relation to Job, and the id getter and cursor factory the store uses
 * to read and write Objective rows. The static singleton is created first so that every Property
 * and the relation can refer to it. The EntityInfo methods only hand back these static values.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Objective". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Objective_ implements EntityInfo<Objective> {

/**
 * Must stay the first static field: the Properties and RelationInfo below are built with it, and a
 * later declaration would pass them null.
 */
public static final Objective_ __INSTANCE = new Objective_();

/**
 * The two ints are the ordinal, which is the position in __ALL_PROPERTIES, and the model property
 * id. The trailing true and "id" mark this as the id property and give its database name.
 */
public static final Property<Objective> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final Property<Objective> objectiveId = new Property<>(__INSTANCE, 1, 2, long.class, "objectiveId");
public static final Property<Objective> description = new Property<>(__INSTANCE, 2, 3, String.class, "description");
public static final Property<Objective> address1 = new Property<>(__INSTANCE, 3, 4, String.class, "address1");
public static final Property<Objective> address2 = new Property<>(__INSTANCE, 4, 5, String.class, "address2");
public static final Property<Objective> city = new Property<>(__INSTANCE, 5, 6, String.class, "city");
public static final Property<Objective> state = new Property<>(__INSTANCE, 6, 7, String.class, "state");
public static final Property<Objective> postalCode = new Property<>(__INSTANCE, 7, 8, String.class, "postalCode");
public static final Property<Objective> country = new Property<>(__INSTANCE, 8, 9, String.class, "country");
/**
 * The order here must match the ordinals given to each Property above.
 */
@SuppressWarnings("unchecked")
public static final Property<Objective>[] __ALL_PROPERTIES = new Property[] {
        id,
        objectiveId,
        description,
        address1,
        address2,
        city,
        state,
        postalCode,
        country
};
/**
 * Refers to the same object as id.
 */
public static final Property<Objective> __ID_PROPERTY = id;

/**
 * Backlink to-many: an Objective's jobs are the Job rows whose jobObjectiveId points at it, so the
 * link is stored on the Job side. The two getters let the store reach the list on Objective and
 * the ToOne on Job.
 */
public static final RelationInfo<Objective, Job> jobs =
new RelationInfo<>(__INSTANCE, Job_.__INSTANCE,
        new ToManyGetter<Objective, Job>() {
            @Override
            public List<Job> getToMany(Objective entity) {
                return entity.jobs;
            }
        },
        Job_.jobObjectiveId,
        new ToOneGetter<Job, Objective>() {
            @Override
            public ToOne<Objective> getToOne(Job entity) {
                return entity.jobObjective;
            }
        }
);

static final ObjectiveIdGetter __ID_GETTER = new ObjectiveIdGetter();

/**
 * Reads the id through the entity's getter; the store uses it to tell a new object (id 0) from a
 * stored one.
 */
final static class ObjectiveIdGetter implements IdGetter<Objective> {
    @Override
    public long getId(Objective object) {
        return object.getId();
    }
}

@Override
public String getEntityName() {
    return "Objective";
}

@Override
public Class<Objective> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getDbName() {
    return "Objective";
}

@Override
public Property<Objective>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<Objective> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<Objective> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<Objective> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    return __ENTITY_ID;
}

/**
 * Model entity id, returned by getEntityId.
 */
public static final int __ENTITY_ID = 31;
public static final String __ENTITY_NAME = "Objective";
public static final String __DB_NAME = "Objective";
public static final Class<Objective> __ENTITY_CLASS = Objective.class;
/**
 * Declared last but read only through getCursorFactory, after class initialisation has finished.
 */
public static final CursorFactory<Objective> __CURSOR_FACTORY = new ObjectiveCursor.Factory();

}
