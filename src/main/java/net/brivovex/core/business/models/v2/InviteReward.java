package net.brivovex.core.business.models.v2;

/**
 * rewardLabel holds the "amountEarned" text as received, not a number.
 */
public class InviteReward {
    public long id;
    public String label;
    public String rewardLabel;
}
