/*
 * ObjectBox entity for a tree of cash-out options, stored as rows that each point to their parent.
 * saveCashOutOptions replaces every stored option with ones parsed from a JSON array, and each
 * top-level object becomes a root. processChildrenCashoutOptions recurses through nested children
 * arrays, putting each child and linking it to its parent. The static helpers count the nested
 * options, find the selected one, and walk from any option up to its root.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class CashOutOption {
    @SuppressWarnings("WeakerAccess")
    public long id;
    public long optionId;
    public String childrenLabel;
    public String value;
    public boolean selected;
    public double minimumAmountRequired;

    public ToMany<CashOutOption> children;
    public ToOne<CashOutOption> parent;

    /**
     * Set by CashOutOptionCursor on put so the children and parent links can load through the
     * store.
     */
    transient BoxStore __boxStore;

    /**
     * Both relation fields are created here because the cursor reads entity.parent.getTargetId()
     * without a null check.
     */
    public CashOutOption() {
        children = new ToMany<>(this, CashOutOption_.children);
        parent = new ToOne<>(this, CashOutOption_.parent);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Counts rows whose optionId is above 0. A child whose JSON lacks a numeric "id" also gets 0
     * from optLong and is left out.
     */
    public static long getNumberOfCashOutOptions() {
        return ObjectBox.boxFor(CashOutOption.class)
                .query()
                .greater(CashOutOption_.optionId, 0L)
                .build()
                .count();
    }

    /**
     * Returns null when no option has selected set; if several do, only one is returned.
     */
    public static CashOutOption getSelectedCashOutOption() {
        return ObjectBox.boxFor(CashOutOption.class)
                .query()
                .equal(CashOutOption_.selected, true)
                .build()
                .findFirst();
    }

    /**
     * For an option three levels down, C whose parent is B whose parent is A, the loop steps from
     * C to B to A and returns A. A root option is returned as is, and null input gives null.
     */
    public static CashOutOption getCashOutProvider(CashOutOption cashOutOption) {
        if (cashOutOption == null) {
            return null;
        }

        CashOutOption currentCashOutOption = cashOutOption;

        // Walk up the parent chain to the top-level option
        while (currentCashOutOption.parent.getTarget() != null) {
            currentCashOutOption = currentCashOutOption.parent.getTarget();
        }

        return currentCashOutOption;
    }

    public static void saveCashOutOptions(JSONArray array) {
        try {
            List<CashOutOption> cashOutOptions = new ArrayList<>();
            // The box is cleared before parsing. A JSONException from the loop below therefore
            // leaves no root options stored, though children already put while parsing remain.
            ObjectBox.boxFor(CashOutOption.class).removeAll();

            for (int i = 0; i < array.length(); i++) {
                JSONObject cashOutOptionObject = array.getJSONObject(i);
                cashOutOptions.add(processCashoutOption(cashOutOptionObject));
            }

            // Putting the roots applies each root's children list, which writes the parentId of
            // its direct children.
            ObjectBox.boxFor(CashOutOption.class).put(cashOutOptions);

        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
        }
    }

    private static CashOutOption processCashoutOption(JSONObject cashOutOptionObject) {
        CashOutOption cashOutOption = new CashOutOption();
        // Top-level options get a row id from the store and leave optionId at 0, so only the
        // nested options are counted and sent.
        // An entity with an id resolves its relations through the store, so the children added
        // below need it attached.
        ObjectBox.boxFor(CashOutOption.class).attach(cashOutOption);
        // optString gives its default for a missing key rather than null, so these string columns
        // are written.
        cashOutOption.childrenLabel = cashOutOptionObject.optString("children_label");
        cashOutOption.value = cashOutOptionObject.optString("value");
        cashOutOption.selected = cashOutOptionObject.optBoolean("selected");
        // A missing or non-numeric min_amount falls back to 0.01. Nested options never set this
        // field and keep 0.0.
        cashOutOption.minimumAmountRequired = cashOutOptionObject.optDouble("min_amount", 0.01);

        JSONArray childrenCashoutOptions = cashOutOptionObject.optJSONArray("children");

        processChildrenCashoutOptions(cashOutOption, childrenCashoutOptions);

        return cashOutOption;
    }

    private static void processChildrenCashoutOptions(CashOutOption parentCashOutOption, @Nullable JSONArray jsonArray) {
        // A missing or non-array children value, which optJSONArray returns as null, ends the
        // recursion for this branch.
        if (jsonArray == null) {
            return;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                CashOutOption cashOutOption = new CashOutOption();
                cashOutOption.optionId = jsonObject.optLong("id");
                cashOutOption.childrenLabel =  jsonObject.optString("children_label");
                cashOutOption.value = jsonObject.optString("value");
                cashOutOption.selected = jsonObject.optBoolean("selected");

                JSONArray childrenCashoutOptions = jsonObject.optJSONArray("children");
                // Grandchildren are handled first, so a deeper option is put and linked before the
                // option above it is stored.
                processChildrenCashoutOptions(cashOutOption, childrenCashoutOptions);

                // The child is stored here before its parent link is set, so its parentId is 0 at
                // first. It is rewritten when the parent is put and applies its children list.
                ObjectBox.boxFor(CashOutOption.class).put(cashOutOption);

                cashOutOption.parent.setTarget(parentCashOutOption);

                parentCashOutOption.children.add(cashOutOption);
            }
        } catch (JSONException e) {
            // A bad element stops the remaining siblings at this level only; children added before
            // it stay on the parent.
            FieldAgentEventLogger.logException(e);
        }
    }
}
