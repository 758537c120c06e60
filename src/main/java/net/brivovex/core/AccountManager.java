/*
 * Acts as a static front over session, token, cookie, local database and preference state kept in
 * other static helpers. init must run first so the local store and country data exist before other
 * calls. authenticationCheck answers at once when the current token is still usable, or else
 * requests a new token off the main thread. Setting a different access token wipes all per-user
 * state through resetUserData before the new session begins. The preference methods pass straight
 * through to UserInformation, and the nested enums turn stored strings back into values, with a
 * default for null or unknown text.
 */
package net.brivovex.core;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import fieldagent.libraries.utilities.FieldAgentContext;

import net.brivovex.core.api.UpdateConfigTask;
import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.AgentSession;
import net.brivovex.core.auth.GlobalInformation;
import net.brivovex.core.auth.TokenHelper;
import net.brivovex.core.auth.UserInformation;
import net.brivovex.core.business.helpers.ObjectBox;

import org.json.JSONException;

public class AccountManager {

    /**
     * Receives whether a usable token exists and, on failure, the response message; on success the
     * message is the empty string.
     */
    public interface AccountManagerCompletionListener {
        void authenticationComplete(boolean didAuthenticate, String responseMessage);
    }

    /**
     * Opens the local object store and loads country data; call once with a Context before
     * anything else here uses the database or the domain.
     */
    public static void init(Context context) {
        ObjectBox.init(context);
        Country.init();
    }

    /**
     * Authenticated here means only that TokenHelper reports no new token is needed; no network
     * call is made.
     */
    private static boolean isAuthenticated() {
        return !TokenHelper.isNewTokenRequired();
    }

    /**
     * Two paths: with a usable token the listener runs at once on the caller's thread with (true,
     * ""); otherwise the token request runs in an AsyncTask.
     */
    static void authenticationCheck(AccountManagerCompletionListener listener) {
        if (isAuthenticated()) {
            listener.authenticationComplete(true, "");
        } else {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    final HttpResponseHelper responseHelper = TokenHelper.requestNewToken();
                    final boolean requestSuccessful = responseHelper.wasSuccessful();
                    final String requestErrorMessage = requestSuccessful ? "" : responseHelper.getResponseMessage();
                    // The listener is called from doInBackground, so on this path it runs on a
                    // background thread and must not touch views directly.
                    listener.authenticationComplete(requestSuccessful, requestErrorMessage);
                    return null;
                }
            }.execute();
        }
    }

    public static String getApiKey() {
        return GlobalInformation.getApiKey();
    }

    /**
     * Example: with domain D, session type string x and token t the result is
     * D/agent/cashoutOptions/?tp=x&tptoken=t; without a session the query part is empty and the
     * URL ends in the trailing slash.
     */
    public static String getCashOutUrl() {
        final String tokenComponent = AgentSession.hasSession()
                ? String.format("?tp=%s&tptoken=%s", AgentSession.getSessionTypeString(), AgentSession.getSessionTypeAccessToken())
                : "";
        return String.format("%s/agent/cashoutOptions/%s", Country.getDomain(), tokenComponent);
    }

    //region Api Key Registration

    public static void registerApiKey(String apiKey) {
        GlobalInformation.setApiKey(apiKey);
    }
    //endregion

    //region Access Token Registration

    public static String getAccessToken() {
        return AgentSession.getSessionTypeAccessToken();
    }

    public static void setAccessToken(String accessToken) {
        // Re-setting the same token keeps the user's data, while any different token clears
        // everything first; equals is called on the stored token, so it must not be null.
        if (!AgentSession.getSessionTypeAccessToken().equals(accessToken)) {
            resetUserData();
        }
        // Always begins a SPARK session, with an empty third argument.
        AgentSession.beginSession(AgentSession.SessionType.SPARK, accessToken, "");
    }
    //endregion

    //region User Data

    public static void resetUserData() {
        // Order matters: cookies are cleared while Country still holds the previous locale, so
        // they are cleared for that domain. The locale is set to US only afterwards, and the
        // config refresh runs last so it starts from the reset locale. notifyServer and
        // updateConfig run asynchronously, so this method returns before they finish.
        notifyServer();
        resetCookies();
        FieldAgentEventLogger.resetUser();
        AgentSession.endSession();
        UserInformation.clear();
        ObjectBox.clearDatabase();
        Country.setLocaleCode(Country.FieldAgentLocaleCode.US);
        updateConfig();
    }

    private static void resetCookies() {
        // createInstance must run before CookieSyncManager.getInstance, which is called below.
        CookieSyncManager.createInstance(FieldAgentContext.context);
        final String domain = Country.getDomain();
        final CookieManager cookieManager = CookieManager.getInstance();
        final String cookies = cookieManager.getCookie(domain);
        if (cookies != null && !cookies.isEmpty()) {
            // Example: "a=1; b=2" splits into "a=1" and " b=2", yielding the names "a" and "b"
            // after the trim; each is then overwritten as "a=;" and "b=;", leaving it with an
            // empty value.
            String[] cookiesList = cookies.split(";");
            for (int i = 0, len = cookiesList.length; i < len; i++) {
                String[] cookieParts = cookiesList[i].split("=");
                cookieManager.setCookie(domain, cookieParts[0].trim() + "=;");
            }
            // Flushes the emptied cookies to storage; this is skipped when there were no cookies
            // for the domain.
            CookieSyncManager.getInstance().sync();
        }
    }

    private static void updateConfig() {
        // Runs on a new task each time; nothing here waits for it or reads its result.
        new UpdateConfigTask().execute();
    }

    private static void notifyServer() {
        // Logs the SDKOptOut user action on a background thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    ApiHelper.logUserAction(ApiHelper.UserAction.SDKOptOut);
                } catch (JSONException e1) {
                   // do nothing since we just want to make an API call
                }
                return null;
            }
        }.execute();
    }
    //endregion

    //region User Preferences

    public static DisplayPreference getDisplayPreference() {
        return UserInformation.getDisplayPreference();
    }

    public static void setDisplayPreference(DisplayPreference displayPreference) {
        UserInformation.setDisplayPreference(displayPreference);
    }

    public static SortPreference getSortPreference() {
        return UserInformation.getSortPreference();
    }

    public static void setSortPreference(SortPreference sortPreference) {
        UserInformation.setSortPreference(sortPreference);
    }

    public static ProximityPreference getProximityPreference() {
        return UserInformation.getProximityPreference();
    }

    public static void setProximityPreference(ProximityPreference proximityPreference) {
        UserInformation.setProximityPreference(proximityPreference);
    }

    public static String getZipPreference() {
        return UserInformation.getZipPreference();
    }

    public static void setZipPreference(String zipPreference) {
        UserInformation.setZipPreference(zipPreference);
    }

    public static int getSearchRadius() {
        return UserInformation.getSearchRadius();
    }

    public static void setSearchRadius(int searchRadius) {
        UserInformation.setSearchRadius(searchRadius);
    }

    public enum DisplayPreference {
        Grouped,
        List;

        /**
         * Matching is exact and case-sensitive; null and any other text, for example "list", fall
         * back to Grouped.
         */
        public static DisplayPreference forValue(String stringValue) {
            if (stringValue == null) {
                return DisplayPreference.Grouped;
            }
            switch (stringValue) {
                case "Grouped": return DisplayPreference.Grouped;
                case "List": return DisplayPreference.List;
                default: return DisplayPreference.Grouped;
            }
        }

        /**
         * Any value other than List gets the grouped label.
         */
        public String getDisplayString(Context context) {
            switch (this) {
                case List:
                    return context.getString(R.string.facore_list);
                default:
                    return context.getString(R.string.facore_grouped);
            }
        }
    }

    public enum SortPreference {
        HighestPaying,
        ClosestJobs;

        /**
         * Null and any unmatched text fall back to HighestPaying.
         */
        public static SortPreference forValue(String stringValue) {
            if (stringValue == null) {
                return SortPreference.HighestPaying;
            }
            switch (stringValue) {
                case "HighestPaying": return SortPreference.HighestPaying;
                case "ClosestJobs": return SortPreference.ClosestJobs;
                default: return SortPreference.HighestPaying;
            }
        }

        /**
         * Any value other than ClosestJobs gets the highest-paying label.
         */
        public String getDisplayString(Context context) {
            switch (this) {
                case ClosestJobs:
                    return context.getString(R.string.facore_options_sort_by_closest_jobs);
                default:
                    return context.getString(R.string.facore_options_sort_by_highest_paying);
            }
        }
    }

    public enum ProximityPreference {
        NearMe,
        ZipCode,
        SearchZip;

        /**
         * Null and any unmatched text fall back to NearMe.
         */
        public static ProximityPreference forValue(String stringValue) {
            if (stringValue == null) {
                return ProximityPreference.NearMe;
            }
            switch (stringValue) {
                case "NearMe": return ProximityPreference.NearMe;
                case "ZipCode": return ProximityPreference.ZipCode;
                case "SearchZip": return ProximityPreference.SearchZip;
                default: return ProximityPreference.NearMe;
            }
        }

        /**
         * NearMe, and any value not listed, gets the near-me label.
         */
        public String getDisplayString(Context context) {
            switch (this) {
                case ZipCode:
                    return context.getString(R.string.facore_options_proximity_zip_code);
                case SearchZip:
                    return context.getString(R.string.facore_options_search_zip);
                default:
                    return context.getString(R.string.facore_options_proximity_near_me);
            }
        }
    }
    //endregion
}
