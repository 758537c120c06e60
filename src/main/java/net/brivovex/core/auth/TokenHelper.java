/*
 * Manages the user's auth token kept in UserInformation. requestNewToken fetches a token through
 * ApiHelper and stores it when the reply succeeds. isNewTokenRequired combines hasAuthToken with
 * the last refresh time to decide when to fetch again.
 */
package net.brivovex.core.auth;

import java.util.Date;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHelper {
    // region Token
    public static HttpResponseHelper requestNewToken() {
        try {
            // On success, the reply stores the whole body as its values, so "token" is read from
            // there. If that key is missing, getString throws and the caller gets a 5001 reply
            // carrying the exception message as its detail.
            HttpResponseHelper response = ApiHelper.requestToken();
            if(response.wasSuccessful()) {
                JSONObject responseValues = response.getResponseValues();
                setToken(responseValues.getString("token"));
            }
            return response;
        } catch (JSONException ex) {
            FieldAgentEventLogger.logException(ex);
            return HttpResponseHelper.createEmptyResponseWithCode(5001, ex.getMessage());
        }
    }

    public static boolean hasAuthToken() {
        // Only API version 3 keeps a token here; every other version reports none, so
        // isNewTokenRequired is always true for them.
        if (UserInformation.getApiVersion() == 3) {
            String token = UserInformation.getUserToken();
            return token != null && !token.isEmpty();
        }
        else {
            return false;
        }
    }

    public static String getToken() {
        return UserInformation.getUserToken();
    }

    public static void setToken(String token) {
        UserInformation.setUserTokenInformation(token);
    }

    private static Date getLastTokenRefreshDate() {
        return new Date(UserInformation.getLastTokenRefreshDateTime());
    }

    public static boolean isNewTokenRequired() {
        // If the auth token is blank or if the token is at least a day old
        Date lastTokenRefresh = getLastTokenRefreshDate();
        Date currentDateTime = new Date();
        // 86400000 ms is 24 hours. Taking the absolute value means a refresh time more than a day
        // in the future also forces a refresh. For example, a refresh 25 hours ago gives 90000000
        // >= 86400000, so the result is true.
        boolean tokenNeedsRefresh = Math.abs(currentDateTime.getTime() - lastTokenRefresh.getTime()) >= 86400000L;
        return !hasAuthToken() || tokenNeedsRefresh;
    }
    // endregion
}
