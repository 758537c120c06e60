/*
 * Wraps one API reply, meaning the parsed JSON body plus its HTTP status code, into a result that
 * callers query and can show to the user. The constructor sorts the body into one of three shapes.
 * A body with both "data" and "status" takes its code, title and message from "status" and stores
 * "data" as an array or an object. A body with a token keeps the whole body as its values. Any
 * other body keeps only the HTTP code. The last two shapes, and any parse failure (which becomes
 * internal code 5001), get their title and message from string resources through
 * FieldAgentContext.context. Callers then use the predicates, and displayMessage chooses between a
 * toast, a dialog or nothing.
 */
package net.brivovex.core.api.http;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.brivovex.core.R;
import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.auth.UserInformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHelper {
    // region Variables
    private Integer responseCode;
    /**
     * Either taken from the body's "status" object (and then possibly null) or looked up from
     * resources for the code.
     */
    private String responseTitle;
    private String responseMessage;
    private String responseDetail;
    /**
     * Stays null unless the caller sets it after construction; only isAuthenticationError reads
     * it.
     */
    private ApiHelper.Tag apiTag;

    /**
     * At most one of these two is set from "data"; a token reply puts its whole body in
     * responseValues.
     */
    private JSONObject responseValues;
    private JSONArray responseCollection;

    /**
     * The codes treated as standard HTTP replies; any other code that is not a success counts as
     * internal in hasInternalStatusCode.
     */
    private List<Integer> httpStatusCodes = Arrays.asList(200, 400, 401, 403, 500, 502, 503, 504);
    /**
     * Internal codes that may still be shown to the user despite not being standard HTTP codes.
     */
    private List<Integer> displayableFAStatusCodes = Arrays.asList(101, 104, 1001, 5001);
    // endregion

    public HttpResponseHelper(JSONObject responseValue, Integer statusCode){
        init(responseValue, statusCode);
    }

    /**
     * For example, createEmptyResponseWithCode(5001, "msg") builds {"detail":"msg"}, which has no
     * data, status or token, so init takes its last branch and looks up the title and message for
     * 5001.
     */
    public static HttpResponseHelper createEmptyResponseWithCode(Integer statusCode, String description) {
        JSONObject responseValue = new JSONObject();
        try {
            responseValue.put("detail", description);
        } catch (JSONException ex) {
            FieldAgentEventLogger.logException(ex);
        }
        return new HttpResponseHelper(responseValue, statusCode);
    }

    // region Initialization
    private void init(JSONObject response, Integer statusCode) {
        // Read before any branching, so every shape keeps the detail; a missing key gives "".
        this.responseDetail = response.optString("detail", "");

        try {
            // Both keys must be present; the code inside "status" then replaces the statusCode
            // argument entirely.
            if (response.has("data") && response.has("status")) {
                JSONObject status = response.getJSONObject("status");
                // getInt throws JSONException when "code" is missing or not numeric, which sends
                // parsing to the 5001 handler below.
                int code = status.getInt("code");
                String title = status.optString("title", null);
                String message = status.optString("message", null);
                updateResponseWithCode(code, title, message);

                Object data = response.get("data");
                // A JSON null in "data" leaves both fields null, and the getters then return empty
                // containers.
                if (data != null && !data.equals(JSONObject.NULL)) {
                    if (data instanceof JSONArray) {
                        this.responseCollection = (JSONArray) data;
                    }
                    else if (data instanceof JSONObject) {
                        this.responseValues = (JSONObject) data;
                    }
                }

                // Parsing has a global side effect: it updates the logout permission in
                // UserInformation. A non-boolean "canLogout" counts as false.
                if(response.has("restrictions") && response.has("canLogout")) {
                    boolean canLogout = response.optBoolean("canLogout", false);
                    UserInformation.setAllowedToLogOut(canLogout);
                }
            } else if (response.has("token") || response.has("refresh_token")) {
                updateResponseWithCode(statusCode);
                this.responseValues = response;
            }
            else {
                updateResponseWithCode(statusCode);
            }
        } catch (JSONException ex) {
            FieldAgentEventLogger.logException(ex);
            ex.printStackTrace();
            updateResponseWithCode(5001);
        }
    }
    // endregion

    // region Getters / Setters
    public ApiHelper.Tag getApiTag() {
        return apiTag;
    }

    public void setApiTag(ApiHelper.Tag apiTag) {
        this.apiTag = apiTag;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseTitle() {
        return responseTitle;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseDetail() {
        return responseDetail;
    }

    public void setResponseDetail(String responseDetail) {
        this.responseDetail = responseDetail;
    }

    public JSONArray getResponseCollection() {
        // When nothing was stored, each call returns a fresh empty array, so anything added to it
        // is not kept.
        return (this.responseCollection == null) ? new JSONArray() : this.responseCollection;
    }

    public JSONObject getResponseValues() {
        return (this.responseValues == null) ? new JSONObject() : this.responseValues;
    }
    // endregion

    private boolean hasInternalStatusCode() {
        // True for codes outside the success codes and the HTTP list. For example, 5001 or 104
        // give true, while 503 gives false.
        return !wasSuccessful() && !httpStatusCodes.contains(responseCode);
    }

    public boolean wasSuccessful() {
        // Besides 200, a body status code of 1 also counts as success.
        return responseCode == 200 || responseCode == 1;
    }

    public boolean shouldDisplayToast() {
        // These two codes produce a toast instead of a dialog in displayMessage.
        return responseCode == 500 || responseCode == 5001;
    }

    public boolean hasInvalidToken() {
        return responseCode == 401;
    }

    public boolean isAuthenticationError() {
        // A 400 only counts as an authentication failure when the request was tagged ApiTokenAuth
        // through setApiTag.
        return getApiTag() == ApiHelper.Tag.ApiTokenAuth && responseCode == 400;
    }

    public boolean isPasswordRequired() {
        return responseCode == 5002;
    }

    // region Response code handling
    private String getHttpStatusCodeMessage(Integer responseCode) {
        int messageStringId;
        switch (responseCode) {
            case 200:
                messageStringId = R.string.facore_status_200_message;
                break;
            case 400:
                messageStringId = R.string.facore_status_400_message;
                break;
            case 401:
                messageStringId = R.string.facore_status_401_message;
                break;
            case 403:
                messageStringId = R.string.facore_status_403_message;
                break;
            case 502:
                messageStringId = R.string.facore_status_502_message;
                break;
            case 503:
                messageStringId = R.string.facore_status_503_message;
                break;
            case 504:
                messageStringId = R.string.facore_status_504_message;
                break;
            case 5001:
                messageStringId = R.string.facore_status_5001_message;
                break;
            case 500:
            default:
                messageStringId = R.string.facore_status_500_message;
                break;
        }
        String status = FieldAgentContext.context.getString(messageStringId);
        return String.format(Locale.ROOT, "%s (%d)", status, responseCode);
    }

    /**
     * Uses the same mapping as the message lookup, but without appending the code.
     */
    private String getHttpStatusCodeTitle(Integer responseCode) {
        int titleStringId;
        switch (responseCode) {
            case 200:
                titleStringId = R.string.facore_status_200_title;
                break;
            case 400:
                titleStringId = R.string.facore_status_400_title;
                break;
            case 401:
                titleStringId = R.string.facore_status_401_title;
                break;
            case 403:
                titleStringId = R.string.facore_status_403_title;
                break;
            case 502:
                titleStringId = R.string.facore_status_502_title;
                break;
            case 503:
                titleStringId = R.string.facore_status_503_title;
                break;
            case 504:
                titleStringId = R.string.facore_status_504_title;
                break;
            case 5001:
                titleStringId = R.string.facore_status_5001_title;
                break;
            case 500:
            default:
                titleStringId = R.string.facore_status_500_title;
                break;
        }
        return FieldAgentContext.context.getString(titleStringId);
    }

    /**
     * For example, 502 is shown because it is standard, 104 is shown because it is listed, and
     * 5002 is hidden.
     */
    public boolean messageCanBeDisplayed() {
        // We only display certain messages to the user from the library
        return !hasInternalStatusCode() || displayableFAStatusCodes.contains(responseCode);
    }
    // endregion

    // region Displaying messages
    public void displayMessage(final Context context, final int navigationStyle) {
        // A null context shows nothing at all. The toast check comes first, so 500 and 5001 never
        // open a dialog. navigationStyle is passed as the dialog theme, and the close button's
        // null listener just dismisses the dialog.
        if (context != null) {
            if (shouldDisplayToast()) {
                displayToastMessage();
            }
            else if (this.messageCanBeDisplayed()) {
                new AlertDialog.Builder(context, navigationStyle)
                        .setTitle(responseTitle).setCancelable(false).setMessage(responseMessage)
                        .setPositiveButton(R.string.facore_close, null)
                        .create().show();
            }
        }
    }

    private void displayToastMessage() {
        // Uses the global application context rather than the context passed to displayMessage.
        Toast.makeText(FieldAgentContext.context, getResponseMessage(), Toast.LENGTH_LONG).show();
    }
    // endregion

    // region Updating response information
    private void updateContextWithNewResponse(HttpResponseHelper response) {
        // Copies code, title, message and both containers from the other helper, but not the
        // detail or apiTag. Because the getters return empty containers, neither container here is
        // null afterwards.
        this.responseCode = response.getResponseCode();
        this.responseTitle = response.getResponseTitle();
        this.responseMessage = response.getResponseMessage();
        this.responseCollection = response.getResponseCollection();
        this.responseValues = response.getResponseValues();
    }

    private void updateResponseWithCode(Integer responseCode) {
        this.responseCode = responseCode;
        // The resource lookups need FieldAgentContext.context to be set.
        this.responseTitle = getHttpStatusCodeTitle(responseCode);
        this.responseMessage = getHttpStatusCodeMessage(responseCode);
    }

    private void updateResponseWithCode(Integer responseCode, String title, String message) {
        this.responseCode = responseCode;
        // Stores the server's strings as given, including null.
        this.responseTitle = title;
        this.responseMessage = message;
    }
    // endregion
}
