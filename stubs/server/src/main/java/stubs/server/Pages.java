// Stand-in for the app's backend, for local runs and tests: the plain pages the app opens in web views.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.server.StubServer.HttpError;
import stubs.server.StubServer.Req;

/** Pages come from the seed's "pages" map (path to title and body); /agent/ lists the cash-out options. */
final class Pages {
    private Pages() { }

    static Object[] serve(StubServer s, Req r) throws Exception {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) throw new HttpError(405, "Method not allowed.");
        if (r.path.equals("/static/css/mobile.css")) return new Object[]{"text/css; charset=utf-8", s.store.seed.getString("css")};
        String path = r.path.endsWith("/") ? r.path : r.path + "/";
        JSONObject page = s.store.seed.getJSONObject("pages").optJSONObject(path);
        if (path.equals("/agent/")) {
            // The app opens /agent/#/cashout-options/; the fragment never reaches the server.
            StringBuilder b = new StringBuilder("<ul>");
            options(s.store.seed.getJSONArray("cashOutOptions"), b);
            page = new JSONObject().put("title", "Cash-out options").put("body", b.append("</ul>").toString());
        }
        if (page == null) throw new HttpError(404, "Not found.");
        return new Object[]{"text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='initial-scale=1.0'><title>" + page.getString("title") + "</title>"
                + "<link rel='stylesheet' href='/static/css/mobile.css'></head><body><h1>" + page.getString("title") + "</h1>"
                + page.getString("body") + "</body></html>"};
    }

    private static void options(JSONArray list, StringBuilder b) throws Exception {
        for (JSONObject o : Store.list(list)) {
            b.append("<li>").append(o.getString("value"));
            if (o.has("min_amount")) b.append(String.format(java.util.Locale.ROOT, " (minimum $%.2f)", o.getDouble("min_amount")));
            JSONArray children = o.optJSONArray("children");
            if (children != null && children.length() > 0) { b.append("<ul>"); options(children, b); b.append("</ul>"); }
            b.append("</li>");
        }
    }
}
