/*
 * Sends an accepted-terms user action in the background and hands the outcome to an optional
 * listener on the main thread. A JSONException is logged and replaced by a response with code 5001
 * and the exception message, so that failure still reaches the listener as a response object.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;

import org.json.JSONException;

public class AcceptTermsAsyncTask extends AsyncTask<Void, Void, Void> {

    public interface AcceptTermsAsyncTaskListener {
        void onAcceptTermsAsyncTaskComplete(HttpResponseHelper responseHelper);
    }

    private AcceptTermsAsyncTaskListener acceptTermsAsyncTaskListener;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs those two calls in that
     * order.
     */
    private HttpResponseHelper httpResponseHelper;

    /**
     * Constructor
     *
     * @param acceptTermsAsyncTaskListener The listener that should be notified when the task
     *                             execution completes.
     */
    public AcceptTermsAsyncTask(AcceptTermsAsyncTaskListener acceptTermsAsyncTaskListener) {
        this.acceptTermsAsyncTaskListener = acceptTermsAsyncTaskListener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            httpResponseHelper = ApiHelper.logUserAction(ApiHelper.UserAction.AcceptedTerms);
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(5001, e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        // A null listener is allowed; in that case the result is dropped.
        if (acceptTermsAsyncTaskListener != null) {
            acceptTermsAsyncTaskListener.onAcceptTermsAsyncTaskComplete(httpResponseHelper);
        }
    }
}
