/*
 * Submits an invite code in the background, marked as automatic or manual, and on success copies
 * three submission settings from the response into the locally stored Invite record. The result,
 * or a code 5001 response after a JSONException, reaches the listener on the main thread.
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
 * AsyncTask class to validate an invite code submitted by an agent
 */

public class SubmitInviteCodeAsyncTask extends AsyncTask<Void, Void, Void> {

    public interface SubmitInviteCodeAsyncTaskListener {
        void onSubmitInviteCodeComplete(HttpResponseHelper responseHelper);
    }

    /**
     * Called without a null check, so it must be non-null whenever a response exists.
     */
    private SubmitInviteCodeAsyncTaskListener listener;
    private HttpResponseHelper httpResponseHelper;
    private String inviteCode;
    private boolean isAutoSubmit;

    public SubmitInviteCodeAsyncTask(String inviteCodeText, boolean isAutoSubmit, SubmitInviteCodeAsyncTaskListener listener) {
        this.listener = listener;
        inviteCode = inviteCodeText;
        this.isAutoSubmit = isAutoSubmit;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            httpResponseHelper = ApiHelper.submitInviteCode(inviteCode, isAutoSubmit);
            // Only a successful response updates the stored record.
            if (httpResponseHelper.wasSuccessful()) {
                updateCodeSubmissionValues(httpResponseHelper.getResponseValues());
            }
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(5001, e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        // A null response skips the callback.
        if (httpResponseHelper != null) {
            listener.onSubmitInviteCodeComplete(httpResponseHelper);
        }
    }

    private void updateCodeSubmissionValues(JSONObject responseJson) {
        // Updates the first stored Invite, or creates one, so repeated submissions keep a single
        // record.
        Invite existingInvite = ObjectBox.boxFor(Invite.class).query().build().findFirst();
        if (existingInvite == null) {
           existingInvite = new Invite();
        }
        // Missing keys take these defaults: submission enabled, label hidden, and an empty label
        // from Android's optString. Example: a response of {"canSubmitCode":false} stores false,
        // false and "".
        existingInvite.codeSubmissionEnabled = responseJson.optBoolean("canSubmitCode", true);
        existingInvite.nameLabelVisible = responseJson.optBoolean("showNameLabel", false);
        existingInvite.nameLabel = responseJson.optString("nameLabel");
        ObjectBox.boxFor(Invite.class).put(existingInvite);
    }
}
