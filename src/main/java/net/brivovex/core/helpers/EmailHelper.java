/*
 * Opens the user's email app with a prefilled feedback message. sendFeedbackEmail builds an
 * ACTION_SENDTO intent and takes its body from feedbackEmailBody. That method fills a localized
 * template with account, locale, version, OS, device and SIM carrier details, read from the
 * app-wide context in FieldAgentContext. When no email app exists, a dialog shows the feedback
 * address; any other failure shows a toast.
 */
package net.brivovex.core.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import fieldagent.libraries.utilities.FieldAgentContext;

import net.brivovex.core.R;
import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.auth.UserInformation;

public class EmailHelper {
    private static String feedbackEmailBody() {
        Context context = FieldAgentContext.context;
        PackageInfo pInfo;
        try {
            //noinspection deprecation
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            // If package info can't be read, the exception is logged and an empty body is
            // returned, and sendFeedbackEmail still sends the intent with that empty text.
            FieldAgentEventLogger.logException(ex);
            return "";
        }

        String username = UserInformation.getUsername();
        String region = Country.Companion.getLocaleCode(true).toString();
        String verName = pInfo.versionName;
        String verCode = Integer.toString(pInfo.versionCode);
        String osVersion = android.os.Build.VERSION.RELEASE;
        String sdkVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
        String formatText = context.getString(R.string.facore_feedback_email_body);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier name and numeric operator code are read only when the SIM reports READY;
        // otherwise the literal Unavailable fills that slot.
        String telephonyInfo = tm.getSimState() == TelephonyManager.SIM_STATE_READY ? String.format("%s - %s", tm.getNetworkOperatorName(), tm.getNetworkOperator()) : "Unavailable";

        // The template gets eight values in this fixed order: username, region, version name,
        // version code, OS release, SDK level, device model, telephony info. Reordering them
        // changes which placeholder each one fills.
        return String.format(formatText, username, region, verName, verCode, osVersion, sdkVersion, android.os.Build.MODEL, telephonyInfo);
    }

    public static boolean sendFeedbackEmail(Context context) {
        try {
            String appName = String.format("Field Agent%s Android App", Html.fromHtml("&reg;").toString());
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // A bare mailto: URI with ACTION_SENDTO limits the handlers to email apps; the
            // recipient goes in EXTRA_EMAIL rather than in the URI.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Country.getFeedbackEmail()});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            emailIntent.putExtra(Intent.EXTRA_TEXT, feedbackEmailBody());
            context.startActivity(emailIntent);

            // Returns true only once startActivity returns without throwing; both catch paths fall
            // through to false.
            return true;
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert).setCancelable(false)
                    .setTitle(R.string.facore_email_error_no_client)
                    .setMessage(context.getString(R.string.facore_reach_out_to_us, Country.getFeedbackEmail()))
                    .setPositiveButton(R.string.facore_ok, null).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.facore_email_error, Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
