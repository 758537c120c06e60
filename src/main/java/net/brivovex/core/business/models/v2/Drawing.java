/*
 * Persisted drawing state with its list of winners, refreshed from a JSON payload. update
 * overwrites the scalar fields, deletes every stored DrawingWinner, then rebuilds drawingWinners
 * from the payload's array, putting each winner as it goes. The Drawing itself is not put here.
 * The new links reach the store when the caller puts it and DrawingCursor applies the ToMany.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class Drawing {
    @Id public long id;
    public long ticketCount;
    public boolean phoneVerified;
    public String drawingDate;
    public String potentialPrize;

    /**
     * Bound to this object and to the relation declared in Drawing_. DrawingCursor.put writes its
     * pending changes.
     */
    public ToMany<DrawingWinner> drawingWinners = new ToMany<>(this, Drawing_.drawingWinners);

    @Transient transient BoxStore __boxStore; // Injected by generated code to support relations.

    /**
     * Takes the first Drawing in the box; findFirst returns null when none is stored.
     */
    public static Drawing getCurrentDrawing() {
        return ObjectBox.boxFor(Drawing.class).query()
                .build()
                .findFirst();
    }

    public void update(JSONObject params) {
        // A missing flag counts as verified.
        this.phoneVerified = params.optBoolean("hasVerifiedPhone", true);
        // The text is parsed as an int and widened to long. A missing key gives 0. Text that is
        // not an int, such as 12.5 or a value past int range, throws NumberFormatException.
        this.ticketCount = Integer.parseInt(params.optString("ticketCount", "0"));
        this.potentialPrize = params.optString("potentialPrize");
        this.drawingDate = params.optString("currentDrawingDate");

        // Delete all stored drawing winners.
        ObjectBox.boxFor(DrawingWinner.class).removeAll();
        // Empties the in-memory list to match the box emptied above, so the rebuild below starts
        // from nothing.
        this.drawingWinners.clear();

        JSONArray winners = params.optJSONArray("allDrawingWinners");
        // A missing or non-array value is treated as an empty list, which leaves the drawing with
        // no winners.
        if (winners == null) {
            winners = new JSONArray();
        }

        updateDrawingWinners(winners);
    }

    private void updateDrawingWinners(JSONArray winners) {
        for (int i = 0; i < winners.length(); i++) {
            JSONObject params = winners.optJSONObject(i);

            // Entries that are not JSON objects are skipped.
            if (params != null) {
                DrawingWinner drawingWinner = new DrawingWinner();
                drawingWinner.winner = params.optString("winnerName");
                drawingWinner.date = params.optString("dateWon");
                drawingWinner.prize = params.optString("prizeWon");
                // Putting first gives the winner an id before it is added to the relation.
                ObjectBox.boxFor(DrawingWinner.class).put(drawingWinner);

                this.drawingWinners.add(drawingWinner);
            }
        }
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }
}
