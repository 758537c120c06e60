/*
 * Refreshes the agent's session on a background thread and saves the returned data through
 * SessionData. On the main thread, it passes both the raw response and the saved JSON to an
 * optional listener. The response is kept in a field so onPostExecute can send it along with the
 * result.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.SessionData;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSessionAsyncTask extends AsyncTask <Void, Void, JSONObject> {
    private HttpResponseHelper httpResponseHelper;

    /**
     * May be null, in which case the result is dropped.
     */
    private UpdateSessionAsyncTaskListener listener;

    public UpdateSessionAsyncTask(UpdateSessionAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return getSessionData();
    }

    @Override
    protected void onPostExecute(JSONObject sessionData) {
        super.onPostExecute(sessionData);
        if (listener != null) {
            listener.updateSessionAsyncTaskFinished (httpResponseHelper, sessionData);
        }
    }

    private JSONObject getSessionData() {
        // Starts empty, so the listener gets an empty object rather than null when the request
        // fails or saveSessionData throws.
        JSONObject jsonObject = new JSONObject();

        try {
            httpResponseHelper = ApiHelper.updateSession();

            if (httpResponseHelper.wasSuccessful()) {
                jsonObject = SessionData.saveSessionData(httpResponseHelper.getResponseValues());
            }
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(
                5001, e.getMessage()
            );
        }

        return jsonObject;
    }

    public interface UpdateSessionAsyncTaskListener{

        void updateSessionAsyncTaskFinished(HttpResponseHelper httpResponseHelper, JSONObject jsonObject);
    }
}
