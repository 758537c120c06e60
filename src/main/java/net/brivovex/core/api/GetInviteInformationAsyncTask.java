/*
 * Fetches invite information in the background and, on success, writes it into the locally stored
 * Invite record, creating one when none exists. The response, or a code 5001 response after a
 * JSONException, goes to the listener on the main thread.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.business.helpers.ObjectBox;
import net.brivovex.core.business.models.v2.Invite;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask class to get the invite code submission information from an invited agent
 */

public class GetInviteInformationAsyncTask extends AsyncTask<Void, Void, Void> {

    public interface GetInviteInformationAsyncTaskListener {
        void onGetInviteInformationComplete(HttpResponseHelper responseHelper);
    }

    /**
     * Called without a null check, so it must be non-null whenever a response exists.
     */
    private GetInviteInformationAsyncTaskListener listener;
    private HttpResponseHelper httpResponseHelper;

    public GetInviteInformationAsyncTask(GetInviteInformationAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        getInviteInformation();
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        // A null response skips the callback entirely.
        if (httpResponseHelper != null) {
            listener.onGetInviteInformationComplete(httpResponseHelper);
        }
    }

    private void getInviteInformation() {
        try {
            httpResponseHelper = ApiHelper.getInviteInformation();
            // Only a successful response touches the local store; a failure reaches the listener
            // without changing the store.
            if (httpResponseHelper.wasSuccessful()) {
                processInviteInformation(httpResponseHelper.getResponseValues());
            }
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(5001, e.getMessage());
        }
    }

    private void processInviteInformation(JSONObject responseDict) {
        // Reusing the first stored Invite means repeated calls update one record rather than
        // adding another; when none exists a new one is created and then stored by put.
        Invite existingInvite = ObjectBox.boxFor(Invite.class).query().build().findFirst();
        if (existingInvite == null) {
            existingInvite = new Invite();
        }
        existingInvite.update(responseDict);
        ObjectBox.boxFor(Invite.class).put(existingInvite);
    }
}
