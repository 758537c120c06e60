// Stand-in for the app's backend, for local runs and tests: job search, reservations and answer submission.
package stubs.server;

import static stubs.server.StubServer.fail;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Part;
import stubs.server.StubServer.Req;
import stubs.server.Store.Account;
import stubs.server.Store.Reservation;

final class JobApi {
    private JobApi() { }

    static void register(StubServer s) {
        Store st = s.store;
        s.legacy("get-closest-jobs", r -> searchResult(st, r,
                search(st, r.agent, num(r, "lat"), num(r, "long"), num(r, "searchRadius"), null, null)));
        s.legacy("get-jobs-by-postal-code", r -> {
            double[] at = postalCode(st, r.field("zip"));
            if (at == null) throw fail(104, "Unknown postal code", "No location is known for postal code " + r.field("zip") + ".");
            return searchResult(st, r, search(st, r.agent, at[0], at[1], num(r, "searchRadius"), null, null));
        });
        s.legacy("get-agent-job-details", r -> jobDetails(st, r));
        s.legacy("accept-job", r -> accept(st, r));
        s.legacy("cancel-job-reservation", r -> cancel(st, r));
        s.legacy("submit-job-data-collection", r -> submit(st, r));

        s.rest("GET search/jobs", r -> {
            double[] at = r.q("zip") != null ? postalCode(st, r.q("zip")) : new double[]{num(r.q("lat")), num(r.q("long"))};
            if (at == null) throw new HttpError(400, "Unknown postal code " + r.q("zip") + ".");
            Set<Integer> groups = new HashSet<>();
            for (String g : r.qAll("groups")) groups.add(Integer.parseInt(g));
            String status = r.q("status") != null ? r.q("status") : r.agent.staff ? null : "A";
            JSONArray out = new JSONArray();
            for (JSONObject j : search(st, r.agent, at[0], at[1], num(r.q("radius")), status, groups)) out.put(st.jobJson(j, r.agent));
            return out;
        });
        s.rest("GET search/groups", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : Store.list(st.seed.getJSONArray("displayGroups")))
                out.put(new JSONObject().put("id", g.getInt("id")).put("name", g.getString("name"))
                        .put("description", g.getString("groupDescription")).put("sort_order", g.getInt("sortOrder")));
            return out;
        });
        s.rest("GET search/objectives", r -> {
            JSONArray out = new JSONArray();
            for (long id : ids(r.qAll("ids"))) { JSONObject o = st.objectiveJson(id); if (o != null) out.put(o); }
            return out;
        });
        s.rest("GET search/traits", r -> {
            Set<Long> wanted = new HashSet<>(ids(r.qAll("ids")));
            JSONArray out = new JSONArray();
            for (JSONObject t : Store.list(st.seed.getJSONArray("traits"))) if (wanted.isEmpty() || wanted.contains(t.getLong("id"))) out.put(t);
            return out;
        });
        s.rest("GET app-message", r -> st.seed.getJSONObject("appMessage"));
        s.rest("GET repeat-reservation", r -> {
            Reservation res = st.responseGroups.get((long) num(r.q("g")));
            if (res == null || res.agent != r.agent) throw new HttpError(404, "No such reservation.");
            int repeat = (int) num(r.q("r"));
            Long group = res.repeatGroups.get(repeat);
            if (group == null) {
                group = st.nextId();
                res.repeatGroups.put(repeat, group);
                st.responseGroups.put(group, res);
            }
            return new JSONObject().put("group_id", group);
        });
    }

    // region helpers
    private static double num(Req r, String key) {
        Object v = r.json.opt(key);
        return v instanceof Number n ? n.doubleValue() : num(r.field(key));
    }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { throw new HttpError(400, "Expected a number, got " + s + "."); }
    }

    private static List<Long> ids(List<String> values) {
        List<Long> out = new ArrayList<>();
        for (String v : values) for (String id : v.split(",")) if (!id.isBlank()) out.add(Long.parseLong(id.trim()));
        return out;
    }

    private static double[] postalCode(Store st, String zip) throws JSONException {
        JSONArray at = zip == null ? null : st.seed.getJSONObject("postalCodes").optJSONArray(zip.trim());
        return at == null ? null : new double[]{at.getDouble(0), at.getDouble(1)};
    }
    // endregion

    /**
     * Job targets nobody holds, in an active window, within radiusMiles of (lat, lon) by great-circle distance. Jobs
     * that need no travel can be done anywhere, so they always match.
     */
    static List<JSONObject> search(Store st, Account agent, double lat, double lon, double radiusMiles, String status, Set<Integer> groups) throws JSONException {
        long now = System.currentTimeMillis();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : st.jobs.values()) {
            if (status != null && !status.equals(j.optString("status", "A"))) continue;
            if (groups != null && !groups.isEmpty() && !groups.contains(j.getInt("displayGroupId"))) continue;
            if (st.holder(j.getLong("jobTargetId"), now) != null) continue;
            double[] pos = st.position(j);
            if (pos != null && Store.miles(lat, lon, pos[0], pos[1]) > radiusMiles) continue;
            out.add(j);
        }
        return out;
    }

    private static JSONObject searchResult(Store st, Req r, List<JSONObject> found) throws JSONException {
        JSONArray targets = new JSONArray(), objectives = new JSONArray(), buckets = new JSONArray();
        Set<Long> objectiveIds = new LinkedHashSet<>();
        Set<Integer> groupIds = new HashSet<>();
        for (JSONObject j : found) {
            targets.put(st.jobJson(j, r.agent));
            if (st.position(j) != null) objectiveIds.add(j.getLong("objid"));
            groupIds.add(j.getInt("displayGroupId"));
        }
        for (long id : objectiveIds) objectives.put(st.objectiveJson(id));
        for (JSONObject g : Store.list(st.seed.getJSONArray("displayGroups"))) if (groupIds.contains(g.getInt("id"))) buckets.put(g);
        JSONObject msg = st.seed.getJSONObject("appMessage");
        return new JSONObject().put("buckets", buckets).put("targets", targets).put("objectives", objectives)
                .put("searchThrottle", st.cfg.optLong("searchThrottle")).put("termsAccepted", r.agent.termsAccepted)
                .put("message", new JSONObject().put("messageBody", msg.getString("content"))
                        .put("lastMessageDate", String.valueOf(msg.getDouble("last_change_ts"))));
    }

    private static JSONObject findJob(Store st, Req r) throws JSONException {
        long targetId = (long) r.json.optDouble("jobTargetId", 0), jobId = (long) r.json.optDouble("jobId", 0);
        JSONObject j = st.jobs.get(targetId);
        if (j == null && jobId > 0) for (JSONObject c : st.jobs.values()) if (c.getLong("jobid") == jobId) { j = c; break; }
        if (j == null) throw fail(102, "Job unavailable", "This job is no longer available.");
        return j;
    }

    private static Object jobDetails(Store st, Req r) throws JSONException {
        JSONObject j = findJob(st, r);
        Reservation holder = st.holder(j.getLong("jobTargetId"), System.currentTimeMillis());
        JSONObject out = st.jobJson(j, r.agent);
        JSONArray objectives = new JSONArray();
        if (st.position(j) != null) objectives.put(st.objectiveJson(j.getLong("objid")));
        return out.put("objectives", objectives).put("reservable", holder == null);
    }

    private static Object accept(Store st, Req r) throws Exception {
        JSONObject j = findJob(st, r);
        long now = System.currentTimeMillis();
        Reservation holder = st.holder(j.getLong("jobTargetId"), now);
        if (holder != null && holder.agent == r.agent && holder.status.equals("reserved")) return reservationJson(st, r, holder);
        if (holder != null && holder.agent == r.agent) throw fail(102, "Job submitted", "You have already completed this job.");
        if (holder != null) throw fail(2, "Job already taken", "Another agent has already taken this job.");
        JSONObject full = st.jobJson(j, r.agent);
        int max = full.optInt("jobMaxResponsesPerAgent");
        if (max > 0 && full.optInt("numCurrentAgentResponsesForJob") >= max)
            throw fail(102, "Reservation limit", "You have reached the limit of " + max + " reservations for this job.");
        double[] pos = st.position(j);
        if (full.optBoolean("requireReservationLocation") && pos != null) {
            double away = Store.miles(num(r, "latitude"), num(r, "longitude"), pos[0], pos[1]);
            if (away > st.cfg.optDouble("reservationRadiusMiles", 0.5))
                throw fail(1001, "Too far away", String.format(Locale.ROOT, "You must be at the location to reserve this job (you are %.1f mi away).", away));
        }
        Reservation res = new Reservation();
        res.id = st.nextId();
        res.agent = r.agent;
        res.job = j;
        res.reservedAt = now;
        res.expires = now + full.getLong("reserveTime") * 60000L;
        st.reservations.put(res.id, res);
        st.responseGroups.put(res.id, res);
        return reservationJson(st, r, res);
    }

    private static JSONObject reservationJson(Store st, Req r, Reservation res) throws JSONException {
        JSONObject full = st.jobJson(res.job, r.agent);
        String zone = r.field("device_timezone_local");
        JSONArray triggers = new JSONArray();
        long remind = res.expires - 15 * 60000L;
        if (remind > System.currentTimeMillis())
            triggers.put(new JSONObject().put("type", "datetime").put("time_local", Store.fmt("yyyy-MM-dd HH:mm", zone, remind))
                    .put("message", "Your reservation for " + full.getString("nameLine1") + " ends in 15 minutes."));
        return new JSONObject().put("respGrp", res.id).put("questions", st.questions(res.job.getString("questions")))
                .put("expTime", Store.utc(res.expires)).put("allow_agents_to_change_answers", res.job.optBoolean("allowChanges", true))
                .put("jobCustomData", full.optString("jobCustomData")).put("awsKeyPrefix", "responses/" + r.agent.id + "/" + res.id + "/")
                .put("triggers", triggers);
    }

    private static Reservation ownReservation(Store st, Req r) {
        Reservation res = st.responseGroups.get((long) r.json.optDouble("responseGroupId", 0));
        if (res == null) {
            long targetId = (long) r.json.optDouble("jobTargetId", 0);
            for (Reservation c : st.reservations.values())
                if (c.agent == r.agent && c.job.optLong("jobTargetId") == targetId && c.status.equals("reserved")) res = c;
        }
        if (res == null || res.agent != r.agent || res.status.equals("cancelled"))
            throw fail(102, "Reservation not found", "This reservation is no longer valid.");
        return res;
    }

    private static Object cancel(Store st, Req r) throws JSONException {
        Reservation res = ownReservation(st, r);
        if (res.status.equals("submitted")) throw fail(102, "Job submitted", "This job was already submitted.");
        res.status = "cancelled";
        res.cancelReason = r.field("cancelReason");
        return new JSONObject().put("jobTargetId", res.job.getLong("jobTargetId"));
    }

    private static Object submit(Store st, Req r) throws Exception {
        Reservation res = ownReservation(st, r);
        if (res.status.equals("submitted")) throw fail(102, "Job submitted", "This job was already submitted.");
        long requestId = (long) r.json.optDouble("requestId", -1);
        JSONObject q = st.question(res.job, requestId);
        if (q == null) throw fail(104, "Unknown question", "Question " + requestId + " is not part of this job.");
        Part file = r.parts.containsKey("image") ? r.parts.get("image") : r.parts.get("video");
        String mediaType = Optional.ofNullable(r.q("mt")).orElse("");
        if (!mediaType.isEmpty() && file == null && !r.json.has("uploadedMedia"))
            throw fail(104, "Missing media", "The " + (mediaType.equals("v") ? "video" : "picture") + " for this answer is missing.");
        JSONObject stored = new JSONObject(r.json.toString());
        for (String k : new String[]{"hash", "hash4", "password", "accessToken"}) stored.remove(k);
        stored.put("questionType", q.getInt("type"));
        if (file != null) stored.put("file", save(res, requestId, r.json.optInt("subResponseOrder"), file)).put("fileBytes", file.data.length);
        res.responses.add(stored);
        boolean last = r.json.optBoolean("isLastResponse");
        if (last) finish(st, res);
        return new JSONObject().put("responseCount", res.responses.size()).put("jobComplete", last);
    }

    private static String save(Reservation res, long requestId, int sub, Part file) throws IOException {
        Path dir = Paths.get(System.getProperty("stub.uploads", System.getProperty("java.io.tmpdir") + "/stub-uploads"), String.valueOf(res.id));
        Files.createDirectories(dir);
        Path p = dir.resolve(requestId + "-" + sub + "-" + Optional.ofNullable(file.filename).orElse(file.name));
        Files.write(p, file.data);
        return p.toString();
    }

    /** The last answer ends the job: the reservation is submitted and a pending earning is added (plus tickets). */
    private static void finish(Store st, Reservation res) throws JSONException {
        res.status = "submitted";
        Account a = res.agent;
        JSONObject job = st.jobJson(res.job, a);
        JSONObject earning = new JSONObject().put("id", st.nextId()).put("type", "earning").put("date", Store.utc(System.currentTimeMillis()))
                .put("title", job.getString("nameLine1")).put("amount", job.getDouble("agentBounty"))
                .put("reimbursement", res.job.optDouble("reimbursement", 0)).put("requiresTravel", job.optInt("reqTrav") == 1)
                .put("earningStatus", "pending").put("denialReasons", "")
                .put("_approveAt", System.currentTimeMillis() + st.cfg.optLong("approveAfterSeconds", 60) * 1000);
        JSONObject o = st.position(res.job) == null ? null : st.objectives.get(res.job.getLong("objid"));
        if (o != null) earning.put("address", new JSONObject().put("description", o.optString("description")).put("line1", o.optString("address1"))
                .put("line2", o.optString("address2")).put("city", o.optString("city")).put("state", o.optString("state"))
                .put("postalCode", o.optString("postalCode")));
        a.transactions.add(earning);
        if (job.optBoolean("isTicketJob")) a.tickets += job.optInt("ticketValue");
    }
}
