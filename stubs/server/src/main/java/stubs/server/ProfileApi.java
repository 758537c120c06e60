// Stand-in for the app's backend, for local runs and tests: profile questions and answers, and briefs.
package stubs.server;

import static stubs.server.StubServer.fail;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Req;
import stubs.server.Store.Account;

final class ProfileApi {
    private ProfileApi() { }

    static void register(StubServer s) {
        Store st = s.store;
        s.rest("GET profile", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.list(st.seed.getJSONArray("profile"))) {
                JSONArray questions = new JSONArray();
                for (JSONObject q : Store.list(c.getJSONArray("questions"))) questions.put(question(q, r.agent));
                out.put(new JSONObject().put("id", c.getLong("id")).put("category_label", c.getString("category_label"))
                        .put("sort_order", c.getInt("sort_order")).put("questions", questions));
            }
            return out;
        });
        s.rest("GET profile/question/{id}", r -> question(find(st, r), r.agent));
        s.rest("PUT profile/question/{id}", r -> {
            JSONObject q = find(st, r);
            String answer = r.field("text_value");
            validate(q, answer == null ? "" : answer.trim());
            r.agent.answers.put(q.getLong("question_id"), answer == null ? "" : answer.trim());
            return question(q, r.agent);
        });
        s.legacy("brief/all", r -> {
            Set<Long> wanted = new HashSet<>();
            JSONArray ids = r.json.optJSONArray("brief_ids");
            for (int i = 0; ids != null && i < ids.length(); i++) wanted.add(ids.getLong(i));
            JSONArray out = new JSONArray();
            for (JSONObject b : Store.list(st.seed.getJSONArray("briefs"))) {
                if (!wanted.isEmpty() && !wanted.contains(b.getLong("id"))) continue;
                JSONObject category = null;
                for (JSONObject c : Store.list(st.seed.getJSONArray("briefCategories"))) if (c.getLong("id") == b.getLong("categoryId")) category = c;
                out.put(new JSONObject().put("id", b.getLong("id")).put("title", b.getString("title"))
                        .put("estimated_completion_time", b.optInt("estimated_completion_time")).put("complete", r.agent.briefsDone.contains(b.getLong("id")))
                        .put("category", category).put("job_id", b.getLong("job_id")));
            }
            return out;
        });
        s.legacy("brief/{id}", r -> new JSONObject().put("question_data", st.questions(brief(st, Long.parseLong(r.path.replaceAll(".*/brief/(\\d+)/?$", "$1"))).getString("questions"))));
        s.legacy("briefing/create", r -> {
            long id = (long) r.json.optDouble("brief_id", 0);
            brief(st, id);
            r.agent.briefsDone.add(id);
            return new JSONObject().put("brief_id", id).put("complete", true);
        });
    }

    private static JSONObject brief(Store st, long id) throws Exception {
        for (JSONObject b : Store.list(st.seed.getJSONArray("briefs"))) if (b.getLong("id") == id) return b;
        throw fail(102, "Brief not found", "This briefing is no longer available.");
    }

    private static JSONObject find(Store st, Req r) throws Exception {
        long id = Long.parseLong(r.path.replaceAll(".*/question/(\\d+)/?$", "$1"));
        for (JSONObject c : Store.list(st.seed.getJSONArray("profile")))
            for (JSONObject q : Store.list(c.getJSONArray("questions"))) if (q.getLong("question_id") == id) return q;
        throw new HttpError(404, "Not found.");
    }

    /** The question as SerializedProfileQuestion reads it, with this agent's answer. */
    private static JSONObject question(JSONObject q, Account a) throws Exception {
        JSONArray choices = new JSONArray();
        for (JSONObject c : Store.list(q.optJSONArray("choices")))
            choices.put(new JSONObject().put("label", c.getString("label")).put("value", c.getString("value")).put("sort_order", c.getInt("sort_order")));
        return new JSONObject().put("question_id", q.getLong("question_id")).put("question_type", q.getInt("question_type"))
                .put("sort_order", q.getInt("sort_order")).put("question_text", q.getString("question_text"))
                .put("is_required", q.optBoolean("is_required")).put("disabled", q.optBoolean("disabled")).put("note", q.optString("note"))
                .put("choices", choices).put("answer", new JSONObject().put("text_value", a.answers.getOrDefault(q.getLong("question_id"), "")));
    }

    /** Types: 2 text, 3 number, 5 birth year, 6 one choice, 7 several choices joined by "|"; question 64 is a birth date. */
    private static void validate(JSONObject q, String answer) throws Exception {
        if (q.optBoolean("disabled")) throw new HttpError(400, "This question can no longer be changed.");
        if (answer.isEmpty()) {
            if (q.optBoolean("is_required")) throw new HttpError(400, "This question requires an answer.");
            return;
        }
        int year = LocalDate.now(ZoneOffset.UTC).getYear();
        if (q.getLong("question_id") == 64) {
            LocalDate d;
            try { d = LocalDate.parse(answer); } catch (Exception e) { throw new HttpError(400, "Enter the date as yyyy-MM-dd."); }
            if (d.getYear() < 1900 || d.isAfter(LocalDate.now(ZoneOffset.UTC).minusYears(13))) throw new HttpError(400, "Enter a valid birth date.");
            return;
        }
        switch (q.getInt("question_type")) {
            case 3 -> { if (!answer.matches("-?\\d+(\\.\\d+)?")) throw new HttpError(400, "Enter a number."); }
            case 5 -> {
                if (!answer.matches("\\d{4}") || Integer.parseInt(answer) < 1900 || Integer.parseInt(answer) > year - 13)
                    throw new HttpError(400, "Enter a valid birth year.");
            }
            case 6, 7 -> {
                Set<String> values = new HashSet<>();
                for (JSONObject c : Store.list(q.optJSONArray("choices"))) values.add(c.getString("value"));
                String[] picked = q.getInt("question_type") == 6 ? new String[]{answer} : answer.split("\\|");
                if (!values.containsAll(Arrays.asList(picked))) throw new HttpError(400, "Choose one of the listed answers.");
            }
            default -> { if (answer.length() > 500) throw new HttpError(400, "Answers are limited to 500 characters."); }
        }
    }
}
