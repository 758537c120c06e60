/*
 * Runs one phone verification request in the background, either sending a code to a phone number
 * or submitting a received code, as chosen by the intent string. The constructor routes its single
 * string into the phone number or the code field, and the request gets the other as null. The
 * listener receives the response wrapper, the parsed response values and the intent, so one
 * listener can tell the two steps apart.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationAsyncTask extends AsyncTask<Void, Void, JSONObject> {

    // interface
    public interface PhoneVerificationAsyncTaskListener {
        void phoneVerificationFinished(HttpResponseHelper responseHelper, JSONObject responseJson,
                                       String verificationIntent);
    }

    /**
     * These strings are passed to ApiHelper.phoneVerification as the intent and also decide which
     * field the constructor fills.
     */
    public static class PhoneVerificationIntent {
        public static final String SendCode = "send-verification-code";
        public static final String SubmitCode = "submit-verification-code";
    }

    private PhoneVerificationAsyncTaskListener listener;
    private HttpResponseHelper httpResponseHelper;
    private String verificationIntent;
    private String phoneNumber;
    private String verificationCode;

    public PhoneVerificationAsyncTask(String verificationIntent, String phoneNumberOrVerificationCode,
                                PhoneVerificationAsyncTaskListener listener) {
        this.listener = listener;
        this.verificationIntent = verificationIntent;
        // equals is called on the intent, so a null intent throws here; any intent other than
        // these two leaves both the phone number and the code null.
        if (verificationIntent.equals(PhoneVerificationIntent.SendCode)) {
            phoneNumber = phoneNumberOrVerificationCode;
        } else if (verificationIntent.equals(PhoneVerificationIntent.SubmitCode)) {
            verificationCode = phoneNumberOrVerificationCode;
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return phoneVerification();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (listener != null) {
            // After a JSONException, result is null and the wrapper carries code 5001 and the
            // exception message.
            listener.phoneVerificationFinished(httpResponseHelper, result, verificationIntent);
        }
    }

    private JSONObject phoneVerification() {
        try {
            httpResponseHelper = ApiHelper.phoneVerification(verificationIntent, phoneNumber, verificationCode);
            return httpResponseHelper.getResponseValues();
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(5001, e.getMessage());
            return null;
        }
    }

}
