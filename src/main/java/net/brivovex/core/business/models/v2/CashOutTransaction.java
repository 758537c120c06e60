/*
 * ObjectBox entity for one cash-out record, holding ids, amount, provider, status text, completion
 * flag and creation time as plain fields.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class CashOutTransaction {
    public enum Status {
        STUFF
    };

    public long id;
    public long transactionId;
    public long providerId;
    public String cashOutEmail;
    public double amount;
    public String provider;
    public String status;
    /**
     * Stored separately from status; isCompleted reads only this flag.
     */
    public boolean completed;
    public String created;
    /* a more human friendly message to describe what happened */
    public String description;

    public boolean isCompleted() {
        return completed;
    }
}
