/*
 * Holds invite statistics and the accepted-invite reward list, both refreshed from a JSON response
 * by update. update overwrites the scalar fields, wipes every stored InviteReward, and then
 * rebuilds the ToMany relation from the "acceptedInvites" array.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class Invite {
    public long id;
    public long totalAccepted;
    public double totalEarned;
    public String nameLabel;
    public boolean codeSubmissionEnabled;
    public boolean nameLabelVisible;

    public ToMany<InviteReward> inviteRewards = new ToMany<>(this, Invite_.inviteRewards);

    transient BoxStore __boxStore;

    public void update(JSONObject object) {
        // optString yields an empty string for a missing key, so an absent or non-numeric count
        // makes Long.valueOf throw NumberFormatException.
        totalAccepted = Long.valueOf(object.optString("totalAccepted"));
        totalEarned = Double.valueOf(object.optString("totalEarned"));

        codeSubmissionEnabled = object.optBoolean("canSubmitCode", true);
        nameLabelVisible = object.optBoolean("showNameLabel", false);
        nameLabel = object.optString("nameLabel");

        // Removes all InviteReward rows in the box, not only this invite's, before rebuilding the
        // list, so stale rewards never accumulate.
        ObjectBox.boxFor(InviteReward.class).removeAll();
        inviteRewards.clear();

        JSONArray jsonArray = object.optJSONArray("acceptedInvites");
        updateInviteRewards(jsonArray);
    }

    public void updateInviteRewards(JSONArray jsonArray) {
        // A missing array leaves the relation empty, because update has already cleared it.
        if (jsonArray == null) return;

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Elements that are not JSON objects are skipped silently.
            if (jsonObject == null) continue;

            InviteReward inviteReward = new InviteReward();

            inviteReward.label = jsonObject.optString("inviteLabel");
            inviteReward.rewardLabel = jsonObject.optString("amountEarned");

            // Each reward is stored before it is added, so it already has an id when the relation
            // holds it.
            ObjectBox.boxFor(InviteReward.class).put(inviteReward);

            inviteRewards.add(inviteReward);
        }
    }

    public boolean isCodeSubmissionEnabled() {
        return codeSubmissionEnabled;
    }

    public boolean isNameLabelVisible() {
        return nameLabelVisible;
    }

}
