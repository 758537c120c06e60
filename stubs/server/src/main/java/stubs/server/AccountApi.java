// Stand-in for the app's backend, for local runs and tests: accounts, tokens, config, session and contact changes.
package stubs.server;

import static stubs.server.StubServer.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Req;
import stubs.server.Store.Account;
import stubs.server.Store.Pending;

final class AccountApi {
    private AccountApi() { }

    static void register(StubServer s) {
        Store st = s.store;
        s.legacy("create-account", r -> createAccount(st, r));
        s.legacy("user-login", r -> login(st, r));
        s.legacy("api-token-auth", r -> tokenAuth(st, r));
        s.rest("POST api-token-auth", r -> tokenAuth(st, r));
        s.legacy("forgot-password", r -> {
            Account a = st.byEmail(r.field("username"));
            if (a == null || a.cancelled) throw fail(101, "Account not found", "No account uses that email address.");
            // Nothing is emailed here: the request is only added to the account's actions, while
            // the answer still says that reset instructions were sent, as a real password reset
            // would do.
            a.actions.add("forgot-password");
            return new JSONObject().put("message", "Password reset instructions were sent to " + a.email + ".");
        });
        s.legacy("update-config", r -> updateConfig(st, r));
        s.legacy("update-session", r -> session(st, r));
        s.legacy("register-notification-token", r -> {
            r.agent.fcmToken = r.field("devicetoken");
            return new JSONObject();
        });
        s.legacy("log-user-action", r -> {
            String action = r.field("userAction");
            r.agent.actions.add(action);
            if ("acceptedTerms".equals(action)) r.agent.termsAccepted = true;
            return new JSONObject();
        });
        s.legacy("update-email", r -> changeContact(st, r, true));
        s.legacy("update-phone-number", r -> changeContact(st, r, false));
        s.legacy("cancel-account", r -> cancelAccount(st, r));
    }

    private static Object createAccount(Store st, Req r) throws Exception {
        String email = r.field("username"), password = r.field("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(104, "Invalid email", "Enter a valid email address.");
        if (password == null || password.isEmpty()) throw fail(5002, "Password required", "Enter a password.");
        if (password.length() < 8) throw fail(104, "Weak password", "Passwords need at least 8 characters.");
        if (st.byEmail(email) != null) throw fail(201, "Account exists", "An account already uses " + email + ".");
        Account a = st.newAccount(email, password, r.field("firstname"), r.field("lastname"));
        return new JSONObject().put("token", st.issueToken(a)).put("agentId", String.valueOf(a.id))
                .put("referralCode", a.referralCode).put("termsAccepted", a.termsAccepted);
    }

    private static Account checkCredentials(Store st, Req r) {
        Account a = st.byEmail(r.field("username"));
        String raw = r.rawForm.get("password"), given = r.field("password");
        boolean ok = a != null && !a.cancelled && (a.password.equals(given) || a.password.equals(raw));
        return ok ? a : null;
    }

    private static Object login(Store st, Req r) throws Exception {
        Account a = checkCredentials(st, r);
        if (a == null) throw fail(101, "Invalid login", "The email or password is not correct.");
        JSONObject config = new JSONObject().put("agentId", String.valueOf(a.id)).put("support_email", st.cfg.optString("supportEmail"));
        return new JSONObject().put("token", st.issueToken(a)).put("termsAccepted", a.termsAccepted)
                .put("referralCode", a.referralCode).put("linkedThirdParties", new JSONArray()).put("config", config);
    }

    /** Bare {"token"} answer for both the JSON (legacy) and the form (newer API) caller; a bad password is HTTP 400. */
    private static Object tokenAuth(Store st, Req r) throws Exception {
        Account a = checkCredentials(st, r);
        if (a == null) throw new HttpError(400, "Unable to log in with provided credentials.");
        return new JSONObject().put("token", st.issueToken(a));
    }

    private static Object updateConfig(Store st, Req r) throws Exception {
        JSONObject details = new JSONObject(st.seed.getJSONObject("countryDetails").toString());
        for (String k : new String[]{"faqUrl", "inviteInfoUrl", "webUrl"})
            if (details.optString(k).startsWith("/")) details.put(k, r.baseUrl + details.getString(k));
        return new JSONObject().put("admins", st.cfg.optString("admins"))
                .put("enabled_countries", st.cfg.getJSONArray("enabledCountries")).put("countryDetails", details);
    }

    static JSONObject session(Store st, Req r) throws Exception {
        Account a = r.agent;
        JSONArray rows = new JSONArray();
        for (JSONObject row : Store.list(st.seed.optJSONArray("navigationRows"))) {
            JSONObject copy = new JSONObject(row.toString());
            if (copy.optString("webViewUrl").startsWith("/")) copy.put("webViewUrl", r.baseUrl + copy.getString("webViewUrl"));
            rows.put(copy);
        }
        String tasker = st.cfg.optString("taskerUrl");
        return new JSONObject().put("supportEmail", st.cfg.optString("supportEmail")).put("referralCode", a.referralCode)
                .put("phone", a.phone).put("isEmailVerified", a.emailVerified).put("isPhoneVerified", a.phoneVerified)
                .put("emailChangedAt", a.emailChangedAt).put("phoneChangedAt", a.phoneChangedAt)
                .put("emailChangeBuffer", st.cfg.optInt("contactChangeBufferDays")).put("phoneChangeBuffer", st.cfg.optInt("contactChangeBufferDays"))
                .put("taskerUrl", tasker.startsWith("/") ? r.baseUrl + tasker : tasker).put("navigationRows", rows).put("ticketCount", a.tickets).put("isStaff", a.staff)
                .put("agentId", String.valueOf(a.id)).put("canUseBetaFeatures", a.staff);
    }

    /**
     * Without a code: checks the new value and sends a 6-character code (printed to the console and returned as
     * verificationCode). With a code: checks it (1002 wrong, 1003 expired) and makes the change.
     */
    private static Object changeContact(Store st, Req r, boolean email) throws Exception {
        Account a = r.agent;
        String value = r.field(email ? "newEmail" : "newNumber"), code = r.field("verificationCode");
        value = value == null ? "" : value.trim();
        if (!email) value = value.replaceAll("[^0-9+]", "");
        if (email ? !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : value.replace("+", "").length() < 10)
            throw fail(104, "Invalid value", email ? "Enter a valid email address." : "Enter a valid phone number.");
        if (value.equalsIgnoreCase(email ? a.email : a.phone)) throw fail(103, "No change", "That is already your current value.");
        if (email && st.byEmail(value) != null) throw fail(201, "Email in use", "Another account already uses " + value + ".");
        long now = System.currentTimeMillis();
        if (code == null || code.isEmpty()) {
            Pending p = new Pending();
            p.value = value;
            p.code = st.code6();
            p.expires = now + st.cfg.optLong("verificationCodeTtlSeconds", 600) * 1000;
            if (email) a.pendingEmail = p; else a.pendingPhone = p;
            System.out.println("verification code for " + a.email + " (" + value + "): " + p.code);
            return new JSONObject().put("verificationCode", p.code).put("sentTo", value);
        }
        Pending p = email ? a.pendingEmail : a.pendingPhone;
        if (p == null || !p.value.equalsIgnoreCase(value) || !p.code.equalsIgnoreCase(code.trim()))
            throw fail(1002, "Invalid code", "That verification code is not correct.");
        if (p.expires < now) {
            if (email) a.pendingEmail = null; else a.pendingPhone = null;
            throw fail(1003, "Expired code", "That verification code has expired. Request a new one.");
        }
        if (email) { a.email = value; a.pendingEmail = null; a.emailVerified = true; a.emailChangedAt = Store.utc(now); }
        else { a.phone = value; a.pendingPhone = null; a.phoneVerified = true; a.phoneChangedAt = Store.utc(now); }
        return new JSONObject().put(email ? "email" : "phone", value);
    }

    /** SHA-512 of "&lt;unix seconds&gt;CANCEL_ACCOUNT_SALT", accepted within ten minutes of now, leading zeros ignored. */
    private static boolean secretValid(String secret) throws Exception {
        if (secret == null || secret.isEmpty()) return false;
        BigInteger given;
        try { given = new BigInteger(secret, 16); } catch (NumberFormatException e) { return false; }
        long now = System.currentTimeMillis() / 1000;
        MessageDigest sha = MessageDigest.getInstance("SHA-512");
        for (long t = now - 600; t <= now + 600; t++)
            if (new BigInteger(1, sha.digest((t + "CANCEL_ACCOUNT_SALT").getBytes(StandardCharsets.UTF_8))).equals(given)) return true;
        return false;
    }

    private static Object cancelAccount(Store st, Req r) throws Exception {
        if (!secretValid(r.field("secret"))) throw fail(104, "Request expired", "Please try again.");
        Account a = r.agent;
        double balance = st.balance(a);
        JSONArray options = st.cashOutOptions(a);
        JSONObject[] target = st.findCashOutOption(a.selectedCashout != 0 ? a.selectedCashout : firstLeaf(options.optJSONObject(0)));
        double minimum = target == null ? Double.MAX_VALUE : target[0].optDouble("min_amount", 0.01);
        String expected = balance <= 0 ? "cancel" : balance < minimum ? "donate" : "cashout";
        String action = r.field("action");
        if ("verify".equals(action)) {
            return new JSONObject().put("action", expected).put("balance", balance)
                    .put("cash_out_option_label", target == null ? "" : st.cashOutLabel(target));
        }
        switch (String.valueOf(action)) {
            case "cancel":
                if (balance > 0 && target != null) st.cashOut(a, target, "Cash out to " + st.cashOutLabel(target));
                break;
            case "donate":
                for (JSONObject t : a.transactions) if (Store.isEarning(t, "approved")) t.put("earningStatus", "donated");
                break;
            case "cashout":
                if (target == null || balance < minimum) throw fail(104, "Cannot cash out", "The balance is below the cash-out minimum.");
                st.cashOut(a, target, "Cash out to " + st.cashOutLabel(target));
                break;
            default:
                throw fail(104, "Unknown action", "Unknown action: " + action);
        }
        a.cancelled = true;
        st.revokeTokens(a);
        return new JSONObject().put("action", action).put("cancelled", true);
    }

    private static long firstLeaf(JSONObject o) {
        if (o == null) return 0;
        JSONArray children = o.optJSONArray("children");
        return children == null || children.length() == 0 ? o.optLong("id") : firstLeaf(children.optJSONObject(0));
    }
}
