/*
 * Holds a cash-out summary and rebuilds it from a server JSON response. update copies the totals
 * and info text, replaces the cash-out options (with nested children), then replaces the cash-out
 * transactions, and saves through the ObjectBox helper. Options and transactions are held in two
 * to-many lists. Each rebuild first empties the whole CashOutOption and CashOutTransaction boxes,
 * so links held by any other OldCashOut lose their targets as well.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class OldCashOut {
    /**
     * Set by OldCashOutCursor on put; the ToMany lists use it to load and store links. Being
     * transient, it is not a stored field.
     */
    transient BoxStore __boxStore;

    @Id
    public long id;

    public ToMany<CashOutTransaction> cashOutTransactions = new ToMany<>(this, OldCashOut_.cashOutTransactions);

    public ToMany<CashOutOption> cashOutOptions = new ToMany<>(this, OldCashOut_.cashOutOptions);

    public double balance;
    public double earnedTotal;
    public double earnedYTD;
    public String cashOutInfoText;

    public String lastCashOutProviderId;
    public String lastCashOutProviderDescription;
    public String lastCashOutEmail;

    /**
     * optDouble gives NaN for a missing number, and a missing info text becomes an empty string.
     * Options are rebuilt before transactions, and the final put stores the entity with both
     * lists.
     */
    public void update(JSONObject response) {
        cashOutInfoText = response.optString("cashOutInfoText", "");
        balance = response.optDouble("balance");
        earnedTotal = response.optDouble("earned_all");
        earnedYTD = response.optDouble("earned_ytd");

        updateOptions(response.optJSONArray("cashOutOptions"));
        updateTransactions(response.optJSONArray("cashOuts"));
        ObjectBox.boxFor(OldCashOut.class).put(this);
    }

    private void updateTransactions(JSONArray transactions) {
        // Removes every stored transaction, not only those linked here. Rebuilt transactions get
        // fresh ids when they are put.
        ObjectBox.boxFor(CashOutTransaction.class).removeAll();
        cashOutTransactions.clear();
        for (int i=0; i<transactions.length(); i++) {
            JSONObject transaction = transactions.optJSONObject(i);
            if (transaction == null) { continue; }

            CashOutTransaction newTransaction = new CashOutTransaction();
            newTransaction.transactionId = transaction.optLong("id");

            // Parsed as a number from the amountString key; a non-numeric string gives NaN.
            newTransaction.amount = transaction.optDouble("amountString");

            newTransaction.cashOutEmail = transaction.optString("cashout_email");
            newTransaction.created = transaction.optString("createdString");
            newTransaction.provider = transaction.optString("provider");
            newTransaction.providerId = transaction.optLong("provider_id");

            newTransaction.status = transaction.optString("status");
            // optString yields "" when status_code is absent, so this never throws. Only an exact
            // "COMPLETE" marks the transaction completed.
            newTransaction.completed = transaction.optString("status_code").equals("COMPLETE");

            // Each transaction is put on its own, so it has an id before it is linked into the
            // list.
            ObjectBox.boxFor(CashOutTransaction.class).put(newTransaction);
            cashOutTransactions.add(newTransaction);
        }
    }

    private void updateOptions(JSONArray options) {
        ObjectBox.boxFor(CashOutOption.class).removeAll();
        cashOutOptions.clear();

        int numberOfOptions = options.length();
        for (int i = 0; i < numberOfOptions; i++) {
            JSONObject cashOutOption = options.optJSONObject(i);
            if (cashOutOption == null) { continue; }

            CashOutOption newOption = new CashOutOption();

            newOption.childrenLabel = cashOutOption.optString("children_label");
            newOption.value = cashOutOption.optString("value");
            newOption.selected = cashOutOption.optBoolean("selected");

            // Children are built and saved before this option is added to the list;
            // updateChildrenOptions puts newOption itself at its end.
            updateChildrenOptions(newOption, cashOutOption.optJSONArray("children"));
            cashOutOptions.add(newOption);
        }

        // Stores the entity so the rebuilt options list is written now; update stores it again
        // after the transactions.
        ObjectBox.boxFor(OldCashOut.class).put(this);
    }

    /**
     * Works depth first: each child's own children are saved before the child is linked, and the
     * parent is put last, even when it has no children. Example: option A has child B, and B has
     * no children. The call for B finds 0 children and puts B, B is added to A.children, then A is
     * put.
     */
    private void updateChildrenOptions(CashOutOption parent, JSONArray childrenJSON) {
        // A missing children array counts as zero children.
        int numberOfChildren = childrenJSON == null ? 0 : childrenJSON.length();
        for (int childIndex = 0; childIndex < numberOfChildren; childIndex++) {
            JSONObject child = childrenJSON.optJSONObject(childIndex);
            if (child == null) { continue; }

            CashOutOption newOption = new CashOutOption();
            newOption.optionId = child.optLong("id");
            newOption.childrenLabel = child.optString("children_label");
            newOption.value = child.optString("value");
            newOption.selected = child.optBoolean("selected");

            updateChildrenOptions(newOption, child.optJSONArray("children"));
            parent.children.add(newOption);
        }

        ObjectBox.boxFor(CashOutOption.class).put(parent);
    }
}
