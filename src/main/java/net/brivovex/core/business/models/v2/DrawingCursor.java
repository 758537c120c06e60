/*
 * Writes Drawing objects to the store, followed by their winner relation. put stores the scalar
 * fields in a single native call and records the returned id on the object. It then attaches the
 * store and applies drawingWinners. The nested Factory builds one cursor per transaction from
 * Drawing_.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DrawingCursor extends Cursor<Drawing> {

    private final static Drawing_.DrawingIdGetter ID_GETTER = Drawing_.__ID_GETTER;

    /**
     * Property ids from Drawing_, cached once; put pairs each id with its value.
     */
    private final static int __ID_ticketCount = Drawing_.ticketCount.id;
    private final static int __ID_drawingDate = Drawing_.drawingDate.id;
    private final static int __ID_potentialPrize = Drawing_.potentialPrize.id;
    private final static int __ID_phoneVerified = Drawing_.phoneVerified.id;

    public DrawingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Drawing_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Drawing entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Drawing entity) {
        String drawingDate = entity.drawingDate;
        // A null string gets id 0 and is not written. Strings set by Drawing.update come from
        // optString and are not null.
        int __id3 = drawingDate != null ? __ID_drawingDate : 0;
        String potentialPrize = entity.potentialPrize;
        int __id4 = potentialPrize != null ? __ID_potentialPrize : 0;

        // Flag 3 opens and completes the write in one call. The id is stored on the entity before
        // the relation step so the links can refer to this drawing. ticketCount and phoneVerified
        // (as 1 or 0) fill numeric slots.
        long __assignedId = entity.id = collect313311(cursor, entity.id, 3,
                __id3, drawingDate, __id4, potentialPrize, 0, null, 0, null,
                __ID_ticketCount, entity.ticketCount, __ID_phoneVerified, entity.phoneVerified ? 1 : 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Apply changes to relations
        attachEntity(entity);
        // Runs after the id and __boxStore are set on the entity. It writes the links for winners
        // added to or removed from drawingWinners.
        checkApplyToManyToDb(entity.drawingWinners, DrawingWinner.class);

        return __assignedId;
    }

    /**
     * Gives the entity the cursor's store so its ToMany can work through it later.
     */
    private void attachEntity(Drawing entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Drawing> {
        @Override
        public Cursor<Drawing> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DrawingCursor(tx, cursor, boxStore);
        }
    }
}
