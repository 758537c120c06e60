/*
 * Supplies the API layer with session data: the token and domain are delegated to TokenHelper and
 * Country, and getAuthPostBundle assembles the login request body. That body combines app, device,
 * locale and stored user fields, then signs a fixed subset of them with an MD5 hash mixed with
 * four strings from JobInfoRequestResponse, and adds a second hash and a mock-location flag.
 */
package net.brivovex

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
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
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import org.json.JSONException
import org.json.JSONObject

class SessionManagerImplementation : FieldAgentSessionManagerImplementation {

    override fun getAuthToken(): String {
        return TokenHelper.getToken()
    }

    override fun updateAuthToken(token: String) {
        TokenHelper.setToken(token)
    }

    override fun getDomain(): String {
        return Country.domain
    }

    @Throws(JSONException::class)
    override fun getAuthPostBundle(): JSONObject {

        val context = FieldAgentContext.context
        // Operator name and code are read only when the SIM is ready, and otherwise networkInfo
        // stays empty; for example, operator N with code 12345 yields "N|12345".
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        var networkInfo = ""
        if (simState == TelephonyManager.SIM_STATE_READY) {
            networkInfo = String.format("%s|%s", tm.networkOperatorName, tm.networkOperator)
        }
        var packageInfo: PackageInfo?
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            FieldAgentEventLogger.logException(e)
            packageInfo = null
        }

        // Without package info the method returns an empty object, so callers get none of the
        // fields or hashes.
        if (packageInfo == null) return JSONObject()

        val username = UserInformation.getUsername()
        val password = UserInformation.getPassword()
        val lastMessageDate = UserInformation.getLastMessageDate()

        val postBundle = JSONObject()
        // appVersion and versionNumber both carry versionName, while buildNumber carries
        // versionCode.
        postBundle.put("appVersion", packageInfo.versionName)
        postBundle.put("versionNumber", packageInfo.versionName)
        postBundle.put("bundleId", packageInfo.packageName)
        postBundle.put("buildNumber", packageInfo.versionCode)
        postBundle.put("username", username)
        postBundle.put("password", password)
        postBundle.put("thirdParty", "")
        postBundle.put("accessToken", "")
        postBundle.put("networkInfo", networkInfo)
        postBundle.put("platform", "android")
        postBundle.put("devicemodelstr", android.os.Build.MODEL)
        postBundle.put("deviceuidstr", FieldAgentContext.deviceID)
        postBundle.put("advertisingIdentifier", UserInformation.getAdvertisingId())
        postBundle.put("device_time_local", ApiUtility.localDateFormat().format(Date()))
        postBundle.put("device_timezone_local", TimeZone.getDefault().id)
        postBundle.put("osVersion", android.os.Build.VERSION.SDK_INT)
        postBundle.put("deviceVer", android.os.Build.VERSION.RELEASE)
        postBundle.put("lastMsgDate", lastMessageDate)

        // These keys fix the order of the signed values, so reordering, adding or removing one
        // changes the hash; networkInfo, thirdParty, accessToken and versionNumber are sent but
        // not signed.
        val keys = listOf(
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

        var concatenatedValues = ""
        for (key in keys) {
            // get throws JSONException for a missing key, which happens when a put above received
            // null, because JSONObject.put with a null value removes the key.
            val value = postBundle.get(key)

            concatenatedValues += value.toString()
        }

        // The suffix strings are appended in the order 2, 1, 4, 3, and that order is part of the
        // hash input.
        val value1 = "%s%s%s%s%s".format(
            concatenatedValues,
            JobInfoRequestResponse.string2(),
            JobInfoRequestResponse.string1(),
            JobInfoRequestResponse.string4() ,
            JobInfoRequestResponse.string3()
        )

        val hash = MD5Encode.MD5(value1)

        val test = false.toString()

        // The second hash uses the text "false" in place of the field values, followed by the same
        // suffix.
        val value2 = "%s%s%s%s%s".format(
            test,
            JobInfoRequestResponse.string2(),
            JobInfoRequestResponse.string1(),
            JobInfoRequestResponse.string4(),
            JobInfoRequestResponse.string3()
        )

        val hash4 = MD5Encode.MD5(value2)

        postBundle.put("hash", hash)
        postBundle.put("hash4", hash4)
        // spoofs records whether the mock location setting is on, as reported by SpoofChecks.
        postBundle.put("spoofs", SpoofChecks.isMockLocationSettingsOn())

        return postBundle
    }
    override fun getShouldRefreshToken(): Boolean = TokenHelper.isNewTokenRequired()


}
