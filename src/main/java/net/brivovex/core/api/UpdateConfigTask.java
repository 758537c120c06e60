/*
 * Fetches configuration from the server on a background thread, then on the main thread copies the
 * fields it recognises into the GlobalInformation and UserInformation stores. doInBackground keeps
 * the response in a field, and onPostExecute reads that field rather than its parameter, so the
 * two steps share state through the instance. Nothing is applied unless the response reports
 * success, and a JSON failure becomes a synthetic response with code 5001.
 */
package net.brivovex.core.api;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.http.HttpResponseHelper;
import net.brivovex.core.auth.AgentSession;
import net.brivovex.core.auth.GlobalInformation;
import net.brivovex.core.auth.UserInformation;
import net.brivovex.core.auth.UserInformationV2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************
 * This class retrieves configuration information from the server.
 ******************************************************************************/

public class UpdateConfigTask extends AsyncTask <Void, Void, HttpResponseHelper> {

    /**
     * Written on the worker thread by updateConfig and read on the main thread by
     * processConfigUpdates; AsyncTask runs onPostExecute only after doInBackground returns, which
     * orders these accesses.
     */
    private HttpResponseHelper httpResponseHelper;

    @Override
    protected HttpResponseHelper doInBackground(Void... params) {
        updateConfig();
        return httpResponseHelper;
    }

    @Override
    protected void onPostExecute(HttpResponseHelper httpResponseHelper) {
        processConfigUpdates();
    }

    private void updateConfig() {
        try {
            httpResponseHelper = ApiHelper.updateConfig();
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
            // Replaces the response with code 5001 and the exception message, so the field still
            // holds a response after a JSON failure.
            httpResponseHelper = HttpResponseHelper.createEmptyResponseWithCode(
                5001, e.getMessage()
            );
        }
    }

    private void processConfigUpdates() {
        if(httpResponseHelper.wasSuccessful()) {
            JSONObject responseValues = httpResponseHelper.getResponseValues();

            if(responseValues.has("admins")) {
                // Splits on a literal pipe, and the limit of -1 keeps trailing empty entries, so
                // "a|b|" gives {"a", "b", ""} and the empty string goes into the set.
                String[] admins = responseValues.optString("admins").split("\\|", -1);

                if(admins.length > 0) {
                    GlobalInformation.setAdmins(new HashSet<>(Arrays.asList(admins)));
                }
            }

            if(responseValues.has("enabled_countries")) {
                JSONArray enabledCountriesJson = responseValues.optJSONArray("enabled_countries");
                // The set collapses duplicate entries sent by the server.
                Set<String> enabledCounties = new HashSet<>();

                for(int i = 0; i < enabledCountriesJson.length(); i++) {
                    enabledCounties.add(enabledCountriesJson.optString(i));
                }

                GlobalInformation.setEnabledCountries(enabledCounties);

                // Falls back to the US locale only when the stored locale is not valid and no
                // agent session exists, so a signed-in agent keeps their locale.
                if(!Country.Companion.isValidLocale() && !AgentSession.hasSession()) {
                    Country.setLocaleCode(Country.FieldAgentLocaleCode.US);
                }
            }

            if(responseValues.has("countryDetails")){

                JSONObject countryDetails = responseValues.optJSONObject("countryDetails");
                // The opt getters turn missing keys into false or empty, except
                // feedback_section_enabled, which defaults to true.
                UserInformation.setDrawingEnabled(countryDetails.optBoolean("hasDrawings"));
                UserInformation.setAllowedToSendInvites(countryDetails.optBoolean("invitesEnabled"));
                UserInformation.setFaqUrl(countryDetails.optString("faqUrl"));
                UserInformation.setInviteInfoUrl(countryDetails.optString("inviteInfoUrl"));
                UserInformation.setPhoneVerificationEnabled(countryDetails.optBoolean("phoneVerificationEnabled"));
                UserInformation.setNewScoringEnabled(countryDetails.optBoolean("new_scoring_enabled"));
                UserInformation.setFeedbackSectionEnabled(countryDetails.optBoolean("feedback_section_enabled", true));

                UserInformationV2.INSTANCE.setWebUrl(countryDetails.optString("webUrl", ""));

            } else {
                // Without country details, these flags are switched off and these URLs cleared,
                // matching what absent keys give above.
                UserInformation.setDrawingEnabled(false);
                UserInformation.setAllowedToSendInvites(false);
                UserInformation.setFaqUrl("");
                UserInformation.setInviteInfoUrl("");
                UserInformation.setPhoneVerificationEnabled(false);
                UserInformation.setNewScoringEnabled(false);
                UserInformation.setFeedbackSectionEnabled(true);
            }

            UserInformation.setConfigUpdateAvailable(true);
            // Stored in whole seconds, so 12,345 ms becomes 12 by integer division.
            UserInformation.setLastUpdateConfigDateTime(System.currentTimeMillis() / 1000);
        }
    }
}
