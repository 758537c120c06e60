/*
 * Writes Objective entities into ObjectBox. put reads the entity's seven String fields and its
 * objectiveId and sends them to the native cursor in two collect calls. It then writes the
 * returned row id back onto the entity, attaches the store and applies pending changes to the jobs
 * ToMany. The __ID_ constants cache each property's model id from Objective_ for use in those
 * calls.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity.
 */
public final class ObjectiveCursor extends Cursor<Objective> {
    private final static Objective_.ObjectiveIdGetter ID_GETTER = Objective_.__ID_GETTER;

    private final static int __ID_objectiveId = Objective_.objectiveId.id;
    private final static int __ID_address1 = Objective_.address1.id;
    private final static int __ID_address2 = Objective_.address2.id;
    private final static int __ID_city = Objective_.city.id;
    private final static int __ID_state = Objective_.state.id;
    private final static int __ID_postalCode = Objective_.postalCode.id;
    private final static int __ID_country = Objective_.country.id;
    private final static int __ID_description = Objective_.description.id;

    public ObjectiveCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Objective_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Objective entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Objective entity) {
        String address1 = entity.getAddress1();
        // A null String gets property id 0, which makes the collect call skip that slot, so null
        // fields are not written.
        int __id2 = address1 != null ? __ID_address1 : 0;
        String address2 = entity.getAddress2();
        int __id3 = address2 != null ? __ID_address2 : 0;
        String city = entity.getCity();
        int __id4 = city != null ? __ID_city : 0;
        String description = entity.getDescription();
        int __id1 = description != null ? __ID_description : 0;

        // PUT_FLAG_FIRST opens a multi-part put carrying four Strings; it must come before the
        // PUT_FLAG_COMPLETE call that finishes the row.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, description, __id2, address1, __id3, address2, __id4, city);

        String state = entity.getState();
        int __id5 = state != null ? __ID_state : 0;
        String postalCode = entity.getPostalCode();
            int __id6 = postalCode != null ? __ID_postalCode : 0;
        String country = entity.getCountry();
            int __id7 = country != null ? __ID_country : 0;

        // Adds the remaining three Strings and objectiveId, fills unused slots with 0 or null, and
        // returns the row id; an entity whose id is 0 receives a newly assigned id.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, state, __id6, postalCode, __id7, country, 0, null,
                __ID_objectiveId, entity.getObjectiveId(), 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        entity.setId(__id);

        // Runs after the id is set, giving the entity the store so its relations, such as jobs,
        // can be resolved later.
        attachEntity(entity);
        checkApplyToManyToDb(entity.jobs, Job.class);
        return __id;
    }

    private void attachEntity(Objective entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Objective> {
        @Override
        public Cursor<Objective> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ObjectiveCursor(tx, cursor, boxStore);
        }
    }
}
