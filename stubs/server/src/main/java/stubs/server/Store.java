// Stand-in for the app's backend, for local runs and tests: seed data plus all in-memory state.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Seed data read once at start, and the state made at run time. Every access holds the lock on this object. */
final class Store {
    static final class Pending { String value, code; long expires; }

    static final class Account {
        long id;
        String email, password, firstName, lastName, phone = "", referralCode, fcmToken = "";
        boolean termsAccepted, cancelled, staff, phoneVerified, emailVerified = true;
        int tickets, score;
        Long invitedBy;
        long selectedCashout;
        JSONArray cashOutTree; // the agent's own cash-out options, where the seed gives them
        final List<JSONObject> transactions = new ArrayList<>();
        final Map<Long, String> answers = new HashMap<>();
        final Set<Long> briefsDone = new HashSet<>();
        final List<String> actions = new ArrayList<>();
        JSONArray seedInvites = new JSONArray();
        Pending pendingEmail, pendingPhone;
        String emailChangedAt = "", phoneChangedAt = "";
    }

    static final class Reservation {
        long id;
        Account agent;
        JSONObject job;
        long reservedAt, expires;
        String status = "reserved"; // reserved, submitted, cancelled
        String cancelReason = "";
        final List<JSONObject> responses = new ArrayList<>();
        final Map<Integer, Long> repeatGroups = new HashMap<>();

        boolean holds(long now) { return status.equals("submitted") || (status.equals("reserved") && expires > now); }
    }

    final JSONObject seed, cfg;
    final long startedAt = System.currentTimeMillis();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>(); // token -> {Account, expiry millis}
    final Map<Long, Reservation> reservations = new LinkedHashMap<>();
    final Map<Long, Reservation> responseGroups = new HashMap<>(); // repeat group id -> reservation
    final Map<Long, JSONObject> jobs = new LinkedHashMap<>();       // by jobTargetId
    final Map<Long, JSONObject> objectives = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    Store(Path seedPath) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8));
        cfg = seed.getJSONObject("server");
        for (JSONObject o : list(seed.getJSONArray("objectives"))) objectives.put(o.getLong("id"), o);
        for (JSONObject j : list(seed.getJSONArray("jobs"))) jobs.put(j.getLong("jobTargetId"), j);
        for (JSONObject a : list(seed.getJSONArray("accounts"))) seedAccount(a);
    }

    private void seedAccount(JSONObject s) throws JSONException {
        Account a = newAccount(s.getString("email"), s.getString("password"), s.optString("firstName"), s.optString("lastName"));
        a.phone = s.optString("phone");
        a.phoneVerified = s.optBoolean("phoneVerified");
        a.referralCode = s.optString("referralCode", a.referralCode);
        a.termsAccepted = s.optBoolean("termsAccepted", true);
        a.staff = s.optBoolean("staff");
        a.cashOutTree = s.optJSONArray("cashOutOptions");
        a.selectedCashout = s.optLong("selectedCashout");
        a.tickets = s.optInt("tickets");
        a.score = s.optInt("score");
        a.seedInvites = s.optJSONArray("invitees") != null ? s.getJSONArray("invitees") : new JSONArray();
        JSONObject answers = s.optJSONObject("answers");
        if (answers != null) for (Iterator<String> it = answers.keys(); it.hasNext(); ) {
            String k = it.next();
            a.answers.put(Long.parseLong(k), answers.getString(k));
        }
        JSONArray tx = s.optJSONArray("transactions");
        if (tx != null) for (JSONObject t : list(tx)) {
            JSONObject copy = new JSONObject(t.toString());
            copy.put("id", nextId());
            copy.put("date", utc(System.currentTimeMillis() - (long) (copy.optDouble("daysAgo") * 86400000L)));
            copy.remove("daysAgo");
            a.transactions.add(copy);
        }
    }

    // region helpers
    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    static JSONObject merge(JSONObject defaults, JSONObject values) throws JSONException {
        JSONObject out = new JSONObject(defaults.toString());
        for (Iterator<String> it = values.keys(); it.hasNext(); ) { String k = it.next(); out.put(k, values.get(k)); }
        return out;
    }

    static String utc(long millis) { return fmt("yyyy-MM-dd HH:mm:ss", "UTC", millis); }

    static String fmt(String pattern, String zone, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(zone == null || zone.isEmpty() ? "UTC" : zone));
        return f.format(new Date(millis));
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    long nextId() { return ++nextId; }

    String randomToken() { return String.format("%032x", new java.math.BigInteger(128, random)); }

    String code6() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }
    // endregion

    // region accounts and tokens
    Account newAccount(String email, String password, String first, String last) {
        Account a = new Account();
        a.id = accounts.size() + 1001;
        a.email = email.trim();
        a.password = password;
        a.firstName = first;
        a.lastName = last;
        a.referralCode = ((first == null || first.isEmpty() ? "AGENT" : first.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT)) + a.id);
        a.termsAccepted = cfg.optBoolean("newAccountTermsAccepted", false);
        accounts.put(a.id, a);
        return a;
    }

    Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    Account byReferral(String code) {
        for (Account a : accounts.values()) if (a.referralCode.equalsIgnoreCase(code.trim())) return a;
        return null;
    }

    String issueToken(Account a) {
        String t = randomToken();
        tokens.put(t, new Object[]{a, System.currentTimeMillis() + cfg.optLong("tokenTtlSeconds", 172800) * 1000});
        return t;
    }

    Account agentForToken(String token) {
        Object[] entry = token == null ? null : tokens.get(token);
        if (entry == null) return null;
        Account a = (Account) entry[0];
        if ((Long) entry[1] < System.currentTimeMillis() || a.cancelled) { tokens.remove(token); return null; }
        return a;
    }

    void revokeTokens(Account a) { tokens.values().removeIf(e -> e[0] == a); }
    // endregion

    // region jobs
    Reservation holder(long jobTargetId, long now) {
        for (Reservation r : reservations.values()) if (r.job.optLong("jobTargetId") == jobTargetId && r.holds(now)) return r;
        return null;
    }

    int agentResponsesForJob(Account a, long jobId, long now) {
        int n = 0;
        for (Reservation r : reservations.values()) if (r.agent == a && r.job.optLong("jobid") == jobId && r.holds(now)) n++;
        return n;
    }

    boolean travels(JSONObject job) throws JSONException { return job.optInt("reqTrav", seed.getJSONObject("jobDefaults").optInt("reqTrav")) == 1; }

    /** {lat, long} of the job's objective, or null for an anywhere job. */
    double[] position(JSONObject job) throws JSONException {
        JSONObject o = objectives.get(job.optLong("objid"));
        return (o == null || !travels(job)) ? null : new double[]{o.optDouble("lat"), o.optDouble("long")};
    }

    static final List<String> JOB_FIELDS = Arrays.asList("jobid", "displayGroupId", "jobTargetId", "objid", "reserveTime",
            "estimatedCompletionTime", "instr", "lat", "long", "agentBounty", "reqPic", "reqFact", "reqAud", "reqVid", "reqTrav",
            "jobSortOrder", "shouldShowDistance", "shouldShowOnMap", "showOnListView", "requireReservationLocation", "isTicketJob",
            "ticketValue", "tocShowAll", "isPreview", "is_repeatable", "hasReimbursement", "serverTimezone", "startDateTime",
            "stopDateTime", "reserveStartTime", "reserveStopTime", "executeStartTime", "executeStopTime", "nameLine1", "nameLine2",
            "nameLine3", "nameLine4", "jobCustomData", "jobMaxResponsesPerAgent", "numCurrentAgentResponsesForJob",
            "optionalBriefs", "filters", "traitIds", "requiredBriefs");

    /** The job as both job parsers read it: seed values over the defaults, plus the computed fields. */
    JSONObject jobJson(JSONObject job, Account agent) throws JSONException {
        JSONObject full = merge(seed.getJSONObject("jobDefaults"), job);
        double[] pos = position(job);
        full.put("lat", pos == null ? 0.0 : pos[0]);
        full.put("long", pos == null ? 0.0 : pos[1]);
        long day = 86400000L;
        full.put("startDateTime", utc(startedAt - day));
        full.put("stopDateTime", utc(startedAt + cfg.optLong("jobActiveDays", 30) * day));
        full.put("numCurrentAgentResponsesForJob", agent == null ? 0 : agentResponsesForJob(agent, job.getLong("jobid"), System.currentTimeMillis()));
        JSONObject out = new JSONObject();
        for (String k : JOB_FIELDS) if (full.has(k)) out.put(k, full.get(k));
        return out;
    }

    JSONObject objectiveJson(long id) throws JSONException {
        JSONObject o = objectives.get(id), out = new JSONObject();
        if (o == null) return null;
        for (String k : new String[]{"id", "description", "address1", "address2", "city", "state", "postalCode", "country"}) out.put(k, o.opt(k));
        return out;
    }

    /** The questions of a question set in the shape Job.saveJobInfoRequest reads, with sort orders by position. */
    JSONArray questions(String set) throws JSONException {
        JSONArray src = seed.getJSONObject("questionSets").getJSONArray(set), out = new JSONArray();
        JSONObject defaults = seed.getJSONObject("questionDefaults");
        for (int i = 0; i < src.length(); i++) {
            JSONObject q = merge(defaults, src.getJSONObject(i));
            if (!q.has("sort")) q.put("sort", i + 1);
            if (!q.has("questionTitle") || q.optString("questionTitle").isEmpty()) q.put("questionTitle", q.optString("expl"));
            out.put(q);
        }
        return out;
    }

    JSONObject question(JSONObject job, long requestId) throws JSONException {
        for (JSONObject q : list(questions(job.getString("questions")))) if (q.getLong("id") == requestId) return q;
        return null;
    }
    // endregion

    // region money
    /** Earnings left pending for approveAfterSeconds are approved the next time anyone looks. */
    void settle(Account a) throws JSONException {
        long now = System.currentTimeMillis();
        for (JSONObject t : a.transactions)
            if (t.has("_approveAt") && t.getLong("_approveAt") <= now && "pending".equals(t.optString("earningStatus"))) {
                t.put("earningStatus", "approved");
                t.remove("_approveAt");
            }
    }

    static boolean isEarning(JSONObject t, String... statuses) {
        return "earning".equals(t.optString("type")) && Arrays.asList(statuses).contains(t.optString("earningStatus"));
    }

    static double total(JSONObject t) { return t.optDouble("amount", 0) + t.optDouble("reimbursement", 0); }

    double balance(Account a) throws JSONException {
        settle(a);
        double sum = 0;
        for (JSONObject t : a.transactions) if (isEarning(t, "approved")) sum += total(t);
        return Math.round(sum * 100) / 100.0;
    }

    double earned(Account a, boolean yearOnly) throws JSONException {
        settle(a);
        String year = utc(System.currentTimeMillis()).substring(0, 4);
        double sum = 0;
        for (JSONObject t : a.transactions)
            if (isEarning(t, "approved", "cashedOut") && (!yearOnly || t.optString("date").startsWith(year))) sum += total(t);
        return Math.round(sum * 100) / 100.0;
    }

    static JSONObject publicCopy(JSONObject t) throws JSONException {
        JSONObject out = new JSONObject(t.toString());
        out.remove("_approveAt");
        return out;
    }

    /** The cash-out tree, with the option this agent last used marked selected. */
    JSONArray cashOutOptions(Account a) throws JSONException {
        JSONArray tree = new JSONArray((a.cashOutTree != null ? a.cashOutTree : seed.getJSONArray("cashOutOptions")).toString());
        mark(tree, a.selectedCashout);
        return tree;
    }

    private static boolean mark(JSONArray options, long id) throws JSONException {
        boolean any = false;
        for (JSONObject o : list(options)) {
            boolean hit = o.getLong("id") == id || mark(o.optJSONArray("children") == null ? new JSONArray() : o.getJSONArray("children"), id);
            o.put("selected", hit);
            any |= hit;
        }
        return any;
    }

    /** {top-level provider, the option itself} for an option id anywhere in the tree, or null. */
    JSONObject[] findCashOutOption(long id) throws JSONException {
        for (JSONObject top : list(seed.getJSONArray("cashOutOptions"))) {
            JSONObject hit = find(top, id);
            if (hit != null) return new JSONObject[]{top, hit};
        }
        return null;
    }

    private static JSONObject find(JSONObject o, long id) {
        if (o.optLong("id") == id) return o;
        for (JSONObject c : list(o.optJSONArray("children"))) { JSONObject hit = find(c, id); if (hit != null) return hit; }
        return null;
    }

    /** Moves the whole approved balance into a new pending cash-out transaction. */
    JSONObject cashOut(Account a, JSONObject[] option, String title) throws JSONException {
        double amount = balance(a);
        for (JSONObject t : a.transactions) if (isEarning(t, "approved")) t.put("earningStatus", "cashedOut");
        JSONObject tx = new JSONObject().put("id", nextId()).put("type", "cashout").put("date", utc(System.currentTimeMillis()))
                .put("title", title).put("amount", amount).put("fee", option[0].optDouble("fee", 0)).put("status", "pending");
        a.transactions.add(tx);
        a.selectedCashout = option[1].getLong("id");
        return tx;
    }

    String cashOutLabel(JSONObject[] option) {
        return option[0] == option[1] ? option[0].optString("value") : option[0].optString("value") + " - " + option[1].optString("value");
    }
    // endregion
}
