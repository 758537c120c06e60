// Stand-in for the app's backend, for local runs and tests: balance, transactions, cash-outs, drawing and invites.
package stubs.server;

import static stubs.server.StubServer.fail;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.StubServer.Req;
import stubs.server.Store.Account;

final class MoneyApi {
    private MoneyApi() { }

    static void register(StubServer s) {
        Store st = s.store;
        s.legacy("get-agent-overview", r -> overview(st, r.agent));
        s.legacy("get-agent-transactions", r -> transactions(st, r.agent, String.valueOf(r.field("filter"))));
        s.legacy("submit-cash-out", r -> cashOut(st, r));
        s.legacy("get-drawing-information", r -> drawing(st, r.agent));
        s.legacy("get-invite-information", r -> invites(st, r.agent));
        s.legacy("submit-invite-code", r -> submitInviteCode(st, r));
    }

    private static JSONObject overview(Store st, Account a) throws Exception {
        st.settle(a);
        int good = 0, denied = 0, earnings = 0;
        for (JSONObject t : a.transactions) {
            if (!"earning".equals(t.optString("type"))) continue;
            earnings++;
            if (Store.isEarning(t, "approved", "cashedOut")) good++;
            if (Store.isEarning(t, "denied")) denied++;
        }
        String name = (a.firstName + " " + (a.lastName == null || a.lastName.isEmpty() ? "" : a.lastName.charAt(0) + ".")).trim();
        return new JSONObject().put("name", name).put("is_new_agent", earnings == 0).put("score", a.score + 10 * good)
                .put("lifetime_earnings", st.earned(a, false)).put("accuracy", good + denied == 0 ? -1 : Math.round(100.0 * good / (good + denied)))
                .put("balance", st.balance(a)).put("cashOutOptions", forApp(st.cashOutOptions(a)));
    }

    /**
     * The tree as the app takes it: providers without an "id". The app stores a provider under a
     * new row and links its accounts to it before the store knows it, which only a provider without
     * an id allows; the accounts keep theirs, which cash-outs send.
     */
    private static JSONArray forApp(JSONArray tree) {
        for (JSONObject provider : Store.list(tree)) provider.remove("id");
        return tree;
    }

    /** Filters: all (approved and cashed-out earnings plus cash-outs), in_review (pending), denied. */
    private static JSONObject transactions(Store st, Account a, String filter) throws Exception {
        st.settle(a);
        JSONArray list = new JSONArray();
        for (JSONObject t : a.transactions) {
            boolean match = switch (filter) {
                case "all" -> "cashout".equals(t.optString("type")) || Store.isEarning(t, "approved", "cashedOut");
                case "in_review" -> Store.isEarning(t, "pending");
                case "denied" -> Store.isEarning(t, "denied");
                default -> throw fail(104, "Unknown filter", "Unknown transaction filter: " + filter);
            };
            if (match) list.put(Store.publicCopy(t));
        }
        return new JSONObject().put("balance", st.balance(a)).put("lifetimeEarnings", st.earned(a, false))
                .put("ytdEarnings", st.earned(a, true)).put("transactions", list).put("cashOutOptions", forApp(st.cashOutOptions(a)));
    }

    private static Object cashOut(Store st, Req r) throws Exception {
        Account a = r.agent;
        JSONObject[] option = st.findCashOutOption((long) r.json.optDouble("cashoutId", 0));
        if (option == null || option[1] == option[0]) throw fail(104, "Unknown option", "Choose where to send your cash out.");
        double balance = st.balance(a), minimum = option[0].optDouble("min_amount", 0.01);
        if (balance <= 0 || balance < minimum)
            throw fail(104, "Balance too low", String.format(Locale.ROOT, "You need at least $%.2f to cash out; your balance is $%.2f.", minimum, balance));
        JSONObject tx = st.cashOut(a, option, "Cash out to " + st.cashOutLabel(option));
        return new JSONObject().put("balance", st.balance(a)).put("transaction", tx);
    }

    private static JSONObject drawing(Store st, Account a) throws Exception {
        JSONObject d = st.seed.getJSONObject("drawing");
        java.time.LocalDate next = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1);
        String date = next.format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
        return new JSONObject().put("hasVerifiedPhone", a.phoneVerified).put("ticketCount", String.valueOf(a.tickets))
                .put("potentialPrize", d.getString("potentialPrize")).put("currentDrawingDate", date)
                .put("allDrawingWinners", d.getJSONArray("previousWinners"));
    }

    /**
     * Seeded invitees plus accounts that signed up with this agent's code; their reward counts once they finish a job. The
     * app formats amountEarned as money, so it is a plain number; nameLabel goes into the app's "invited by" text.
     */
    private static JSONObject invites(Store st, Account a) throws Exception {
        JSONArray accepted = new JSONArray();
        double earned = 0, reward = st.cfg.optDouble("inviteReward", 5);
        for (JSONObject i : Store.list(a.seedInvites)) {
            accepted.put(new JSONObject().put("inviteLabel", i.optString("inviteLabel")).put("amountEarned", String.format(Locale.ROOT, "%.2f", i.optDouble("reward", 0))));
            earned += i.optDouble("reward", 0);
        }
        for (Account other : st.accounts.values()) {
            if (other.invitedBy == null || other.invitedBy != a.id) continue;
            boolean done = other.transactions.stream().anyMatch(t -> "earning".equals(t.optString("type")));
            if (done) earned += reward;
            accepted.put(new JSONObject().put("inviteLabel", other.firstName + " " + (other.lastName.isEmpty() ? "" : other.lastName.charAt(0) + "."))
                    .put("amountEarned", String.format(Locale.ROOT, "%.2f", done ? reward : 0)));
        }
        return codeState(st, a).put("totalAccepted", String.valueOf(accepted.length()))
                .put("totalEarned", String.format(Locale.ROOT, "%.2f", earned)).put("acceptedInvites", accepted);
    }

    private static JSONObject codeState(Store st, Account a) throws Exception {
        Account by = a.invitedBy == null ? null : st.accounts.get(a.invitedBy);
        return new JSONObject().put("canSubmitCode", by == null).put("showNameLabel", by != null)
                .put("nameLabel", by == null ? "" : by.firstName);
    }

    private static Object submitInviteCode(Store st, Req r) throws Exception {
        Account a = r.agent;
        String code = String.valueOf(r.field("inviteCode")).trim();
        if (a.invitedBy != null) throw fail(1001, "Code already used", "You have already entered an invite code.");
        Account by = code.isEmpty() ? null : st.byReferral(code);
        if (by == null) throw fail(1001, "Invalid code", "The invite code " + code + " is not valid.");
        if (by == a) throw fail(1001, "Invalid code", "You cannot use your own invite code.");
        a.invitedBy = by.id;
        return codeState(st, a);
    }
}
