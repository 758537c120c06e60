/*
 * One accepted invite's display label and earned-amount text, stored by ObjectBox.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class InviteReward {
    public long id;
    public String label;
    public String rewardLabel;
}
