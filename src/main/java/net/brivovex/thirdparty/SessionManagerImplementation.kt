/*
 * Supplies the session layer with the auth token, the country domain and a JSON login payload
 * built from device, app and stored user data. The token members and the refresh check hand off to
 * TokenHelper. authPostBundle gathers telephony, package and build details into a JSONObject. It
 * then adds an MD5 digest over a fixed subset of those fields as "hash", and a second digest as
 * "hash4". Each read rebuilds the payload, so its time fields reflect the moment of the call.
 */
package net.brivovex.thirdparty

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

import fieldagent.libraries.api.FieldAgentSessionManagerImplementation
import fieldagent.libraries.utilities.FieldAgentContext

import java.util.Date
import java.util.TimeZone

import net.brivovex.core.api.ApiUtility
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.api.helpers.MD5Encode
import net.brivovex.core.api.helpers.SpoofChecks
import net.brivovex.core.auth.TokenHelper
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.models.v2.JobInfoRequestResponse

import org.json.JSONObject

@Suppress("unused")
class SessionManagerImplementation : FieldAgentSessionManagerImplementation {

    override val authToken: String get() = TokenHelper.getToken()
    override fun updateAuthToken(token: String) = TokenHelper.setToken(token)
    override val domain: String get() = Country.domain

    /**
     * Returns an empty JSONObject when the app's own package info cannot be found, so callers may
     * get a payload with no keys at all.
     */
    override val authPostBundle: JSONObject get() {

        val manager = FieldAgentContext.context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        var networkInfo = ""
        // networkInfo stays empty unless a SIM is ready; an operator name and numeric operator
        // code are joined as "name|code".
        if (manager.simState == TelephonyManager.SIM_STATE_READY) {
            networkInfo = String.format("%s|%s",
                manager.networkOperatorName, manager.networkOperator
            )
        }

        val pInfo: PackageInfo
        try {
            pInfo = FieldAgentContext.context
                .packageManager
                .getPackageInfo(FieldAgentContext.context.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {
            FieldAgentEventLogger.logException(e)
            return JSONObject()
        }

        val username = UserInformation.getUsername()
        val password = UserInformation.getPassword()
        val lastMsgDate = UserInformationV2.lastAppMessageDate

        val dictionary = JSONObject()

        // appVersion and versionNumber both carry versionName, while buildNumber carries the
        // integer versionCode.
        dictionary.put("appVersion", pInfo.versionName)
        dictionary.put("versionNumber", pInfo.versionName)
        dictionary.put("bundleId", pInfo.packageName)
        dictionary.put("buildNumber", pInfo.versionCode)
        dictionary.put("username", username)
        dictionary.put("password", password)
        // thirdParty and accessToken are sent as empty strings on every call.
        dictionary.put("thirdParty", "")
        dictionary.put("accessToken", "")
        dictionary.put("networkInfo", networkInfo)
        dictionary.put("platform", "android")
        dictionary.put("devicemodelstr", Build.MODEL)
        dictionary.put("deviceuidstr", FieldAgentContext.deviceID)
        dictionary.put("advertisingIdentifier", UserInformation.getAdvertisingId())
        dictionary.put("device_time_local", ApiUtility.localDateFormat().format(Date()))
        dictionary.put("device_timezone_local", TimeZone.getDefault().id)
        dictionary.put("osVersion", Build.VERSION.SDK_INT)
        dictionary.put("deviceVer", Build.VERSION.RELEASE)
        dictionary.put("lastMsgDate", lastMsgDate)

        // The hash input is the values of these keys joined in exactly this order, so adding,
        // removing or reordering a key changes every resulting hash; networkInfo, thirdParty,
        // accessToken, versionNumber and hash4 are sent but not covered.
        val hashKeys = listOf(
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
        )

        var hash = ""
        for (key in hashKeys) {
            // dictionary[key] calls JSONObject.get, which throws JSONException for a missing key,
            // so each listed key must be put above; numbers such as buildNumber and osVersion join
            // as their decimal text.
            hash += dictionary[key].toString()
        }

        // Four strings from JobInfoRequestResponse are appended in the order 2, 1, 4, 3 before the
        // MD5 is taken; the digest then replaces hash.
        var postData = String.format("%s%s%s%s%s",
            hash, JobInfoRequestResponse.string2(), JobInfoRequestResponse.string1(), JobInfoRequestResponse.string4(), JobInfoRequestResponse.string3()
        )
        postData = MD5Encode.MD5(postData)
        hash = postData

        // hash4 is the MD5 of the literal text "false" followed by the same four strings, so no
        // payload field affects it.
        postData = String.format("%s%s%s%s%s",
            false.toString(), JobInfoRequestResponse.string2(), JobInfoRequestResponse.string1(), JobInfoRequestResponse.string4(), JobInfoRequestResponse.string3()
        )
        postData = MD5Encode.MD5(postData)

        dictionary.put("hash", hash)
        dictionary.put("hash4", postData)
        // spoofs records what SpoofChecks reports for the mock location setting, added after both
        // digests and outside them.
        dictionary.put("spoofs", SpoofChecks.isMockLocationSettingsOn())

        return dictionary
    }

    override val shouldRefreshToken: Boolean get() = TokenHelper.isNewTokenRequired()
}
