/*
 * Writes DrawingWinner objects to the store. put sends the three text fields, each with its
 * property id from DrawingWinner_, in one native call and copies the returned id onto the object.
 * The nested Factory builds one cursor per transaction.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DrawingWinnerCursor extends Cursor<DrawingWinner> {

    private final static DrawingWinner_.DrawingWinnerIdGetter ID_GETTER =
            DrawingWinner_.__ID_GETTER;

    /**
     * Property ids from DrawingWinner_, paired with values in put.
     */
    private final static int __ID_winner = DrawingWinner_.winner.id;
    private final static int __ID_date = DrawingWinner_.date.id;
    private final static int __ID_prize = DrawingWinner_.prize.id;

    public DrawingWinnerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DrawingWinner_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DrawingWinner entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DrawingWinner entity) {
        String winner = entity.winner;
        // Null strings get id 0 and are not written.
        int __id1 = winner != null ? __ID_winner : 0;
        String date = entity.date;
        int __id2 = date != null ? __ID_date : 0;
        String prize = entity.prize;
        int __id3 = prize != null ? __ID_prize : 0;

        // Flag 3 opens and completes the write in one call. Every numeric slot is 0 because the
        // entity has only strings besides its id. A winner with id 0 gets a new id here.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, winner, __id2, date, __id3, prize, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Storing the id lets Drawing add this winner to its relation and lets a later put update
        // the same row.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DrawingWinner> {
        @Override
        public Cursor<DrawingWinner> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DrawingWinnerCursor(tx, cursor, boxStore);
        }
    }
}
