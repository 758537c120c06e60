/*
 * Builds server URLs from the current country's domain, supplies the request timestamp formats,
 * and fills a request JSON object with app, device and session fields plus two MD5 signatures.
 * loadRequestJsonWithCommonAttributes must run after caller-specific fields such as username or
 * accessToken are in the object, because it reads them back and fills session values only when
 * they are blank. The hashed username and the request hashes both append the same four strings
 * from JobInfoRequestResponse to their input before MD5, each in its own order.
 */
package net.brivovex.core.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.brivovex.core.api.helpers.Country;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.api.helpers.MD5Encode;
import net.brivovex.core.api.helpers.SpoofChecks;
import net.brivovex.core.auth.AgentSession;
import net.brivovex.core.auth.UserInformation;
import net.brivovex.core.auth.UserInformationV2;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtility {

    //region CONSTANTS
    private static final int API_VERSION = 3;
    //endregion

    //region PROPERTIES
    public static String getServerDomain() {
        // Delegates to the country-dependent domain
        return Country.getDomain();
    }

    /**
     * A fresh instance on each call means no SimpleDateFormat, which is not thread-safe, is shared
     * across threads; the device's zone applies, so the Z pattern renders an offset such as -0500.
     */
    public static SimpleDateFormat localDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * Same pattern pinned to GMT, so the offset always renders as +0000.
     */
    public static SimpleDateFormat gmtDateFormat() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat;
    }
    //endregion

    //region Api URLs

    public static String getBaseServerUrl() {
        // Example: domain D gives "D/api/"; getBaseApiUrl below gives "D/api/v3".
        return String.format("%s/api/", getServerDomain());
    }

    public static String getBaseApiUrl() {
        return String.format("%s/api/v%s", getServerDomain(), API_VERSION);
    }

    //endregion

    //region Helper functions
    public static String getHashedUsername() {
        return getHashedUsername(UserInformation.getUsername());
    }

    /**
     * A null or empty username returns "" without hashing; otherwise the username is followed by
     * strings 4, 2, 3 and 1, in that order, and MD5-hashed.
     */
    public static String getHashedUsername(String username) {
        if (username == null || username.isEmpty()) {
            return "";
        }
        return MD5Encode.MD5(String.format("%s%s%s%s%s",
                username,
                JobInfoRequestResponse.string4(),
                JobInfoRequestResponse.string2(),
                JobInfoRequestResponse.string3(),
                JobInfoRequestResponse.string1()));
    }
    //endregion

    @SuppressWarnings("all")
    public static void loadRequestJsonWithCommonAttributes(JSONObject requestJson) throws JSONException {

        final TelephonyManager telephonyManager = (TelephonyManager) FieldAgentContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Filled as "operatorName|operatorCode" only when the SIM is ready; otherwise it is sent
        // as an empty string.
        final String networkInfo = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY ?
                String.format("%s|%s", telephonyManager.getNetworkOperatorName(), telephonyManager.getNetworkOperator())
                : "";

        PackageManager manager = FieldAgentContext.context.getPackageManager();
        PackageInfo info;
        // If the package info cannot be found, the exception is logged and the method returns
        // before writing any field, so requestJson stays as the caller built it.
        try {
            info = manager.getPackageInfo(FieldAgentContext.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            FieldAgentEventLogger.logException(e);
            return;
        }

        // optString defaults missing keys to "", so absent caller values are written back below as
        // empty strings.
        String username = requestJson.optString("username", "");
        String password = requestJson.optString("password", "");
        String thirdParty = requestJson.optString("thirdParty", "");
        String accessToken = requestJson.optString("accessToken", "");
        String lastMessageDate = UserInformationV2.INSTANCE.getLastAppMessageDate();

        // Blank third-party and token values fall back to the current session's.
        if (thirdParty.isEmpty()) {
            thirdParty = AgentSession.getSessionTypeString();
        }
        if (accessToken.isEmpty()) {
            accessToken = AgentSession.getSessionTypeAccessToken();
        }

        // appVersion and versionNumber both carry versionName.
        requestJson.put("appVersion", info.versionName);
        requestJson.put("versionNumber", info.versionName);
        requestJson.put("bundleId", info.packageName);
        requestJson.put("buildNumber", info.versionCode);
        requestJson.put("username", username);
        requestJson.put("password", password);
        requestJson.put("thirdParty", thirdParty);
        requestJson.put("accessToken", accessToken);
        requestJson.put("networkInfo", networkInfo);
        requestJson.put("platform", "android");
        requestJson.put("devicemodelstr", android.os.Build.MODEL);
        requestJson.put("deviceuidstr", FieldAgentContext.INSTANCE.getDeviceID());
        requestJson.put("advertisingIdentifier", UserInformation.getAdvertisingId());
        requestJson.put("device_time_local", ApiUtility.localDateFormat().format(new Date()));
        requestJson.put("device_timezone_local", TimeZone.getDefault().getID());
        requestJson.put("osVersion", android.os.Build.VERSION.SDK_INT);
        requestJson.put("deviceVer", android.os.Build.VERSION.RELEASE);
        requestJson.put("lastMsgDate", lastMessageDate);

        // The hash joins these values in exactly this order with no separators, so changing the
        // order or the set changes every hash. Numbers such as buildNumber are appended through
        // toString, so a code of 6199 contributes "6199".
        List<String> paramsForHash = Arrays.asList(
                "username",
                "password",
                "platform",
                "appVersion",
                "bundleId",
                "buildNumber",
                "devicemodelstr",
                "deviceuidstr",
                "advertisingIdentifier",
                "device_time_local",
                "device_timezone_local",
                "osVersion",
                "lastMsgDate"
        );

        StringBuilder hashParamsBuilder = new StringBuilder();
        for (String param : paramsForHash) {
            // Android's JSONObject drops a key that was put with a null value, so if any listed
            // value, such as lastMsgDate, was null, get throws JSONException to the caller.
            hashParamsBuilder.append(requestJson.get(param).toString());
        }

        boolean isDebugVersion = false;

        // The suffix order here is 2, 1, 4, 3, which differs from the order used for
        // getHashedUsername.
        String hash = MD5Encode.MD5(String.format("%s%s%s%s%s",
                hashParamsBuilder.toString(),
                JobInfoRequestResponse.string2(),
                JobInfoRequestResponse.string1(),
                JobInfoRequestResponse.string4(),
                JobInfoRequestResponse.string3()));
        // With the flag fixed at false, hash4 is MD5 of the text "false" followed by the same
        // suffix.
        String hash4 = MD5Encode.MD5(String.format("%s%s%s%s%s",
                Boolean.toString(isDebugVersion),
                JobInfoRequestResponse.string2(),
                JobInfoRequestResponse.string1(),
                JobInfoRequestResponse.string4(),
                JobInfoRequestResponse.string3()));
        requestJson.put("hash", hash);
        requestJson.put("hash4", hash4);

        // Whatever SpoofChecks returns is stored as is under "spoofs".
        Object areSpoofsOn = SpoofChecks.isMockLocationSettingsOn();
        requestJson.put("spoofs", areSpoofsOn);
    }

    public static void printStackTrace() {
        StackTraceElement[] e = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : e) {
        }
    }
}
