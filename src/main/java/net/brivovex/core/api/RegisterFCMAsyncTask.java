/*
 * Stores a push token locally and registers it with the server in the background, recording in
 * UserInformation whether the registration succeeded. A null token, a missing session or a
 * JSONException each end in a response built with code 5003 or 5001 instead of a request result.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.AgentSession;
import net.brivovex.core.auth.UserInformation;

import org.json.JSONException;

public class RegisterFCMAsyncTask extends AsyncTask<Void, Void, HttpResponseHelper> {
    private String token;

    public RegisterFCMAsyncTask(String token) {
        this.token = token;
    }

    @Override
    protected HttpResponseHelper doInBackground(Void... params) {
        // A null token returns code 5003 before anything is stored.
        if (token == null) {
            return HttpResponseHelper.createEmptyResponseWithCode(5003, "token was null");
        }
        return registerFCMToken();
    }

    private HttpResponseHelper registerFCMToken() {
        try {
            // The token is saved even when there is no session; in that case only the registered
            // flag is set to false and no request is sent.
            UserInformation.setFCMToken(token);
            if (!AgentSession.hasSession()) {
                UserInformation.setFCMTokenRegistered(false);
                return HttpResponseHelper.createEmptyResponseWithCode(5003, "user not logged in");
            }
            HttpResponseHelper httpResponseHelper = ApiHelper.registerNotificationToken(token);
            // The flag mirrors the server result, so a failed request leaves it false.
            UserInformation.setFCMTokenRegistered(httpResponseHelper.wasSuccessful());
            return httpResponseHelper;
        } catch (JSONException e) {
            // A JSON failure also marks the token unregistered and returns code 5001 with the
            // exception message.
            UserInformation.setFCMTokenRegistered(false);
            FieldAgentEventLogger.logException(e);
            return HttpResponseHelper.createEmptyResponseWithCode(5001, e.getMessage());
        }
    }
}
