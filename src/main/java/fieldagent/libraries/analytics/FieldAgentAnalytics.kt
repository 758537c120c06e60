/*
 * Holds one pluggable analytics backend and forwards user, screen, event, exception and log calls
 * to it. Until implementation is assigned, every call is silently dropped, so it must be set
 * before anything meant to be recorded. The enum-based overloads turn their argument into a string
 * before forwarding, while the string overloads pass values through unchanged.
 */
package fieldagent.libraries.analytics

import android.app.Activity
import android.os.Bundle

object FieldAgentAnalytics {
    /**
     * Shared global: whichever code assigns it last receives all later calls, and setting it to
     * null stops forwarding.
     */
    var implementation: FieldAgentAnalyticsImplementation? = null

    fun setUserId(userId: String) {
        implementation?.setUserId(userId)
    }

    /*
     * Reset user
     */
    fun resetUser() {
        implementation?.resetUser()
    }

    /*
     * User
     */
    fun setUserProperty(key: String, value: String) {
        implementation?.setUserProperty(key, value)
    }

    /**
     * Forwards the key's string value, so it behaves exactly like the string overload.
     */
    fun setUserProperty(key: UserPropertyKey, value: String) {
        implementation?.let {
            it.setUserProperty(key.string, value)
        }
    }

    fun setCurrentScreen(activity: Activity, screenName: String, className: String) {
        implementation?.setCurrentScreen(activity, screenName, className)
    }

    /*
     * Logging events
     */
    fun logEvent(name: AnalyticsEventName, params: Bundle) {
        // Sends the lowercase enum name; for example, FEATURE_TOGGLED becomes feature_toggled.
        implementation?.logEvent(name.name.lowercase(), params)
    }

    @Deprecated(message = "Use the new method that uses a specific enum class.", replaceWith = ReplaceWith("logEvent(name: AnalyticsEventName, params: Bundle)"))
    fun logEventLegacy(name: String, params: Bundle) {
        // Passes the name through as given, with no change of case.
        implementation?.logEvent(name, params)
    }

    fun logException(throwable: Throwable) {
        implementation?.logException(throwable)
    }

    /*
     * Logging message
     */
    fun logDebug(message: String) {
        implementation?.logDebug(message)
    }

    fun logError(message: String) {
        implementation?.logError(message)
    }

    fun logState(vararg states: AnalyticsLogState) {
        implementation?.logState(*states)
    }
}
