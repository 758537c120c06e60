/*
 * Contract a concrete analytics backend implements to receive the calls FieldAgentAnalytics
 * forwards. Event names arrive as plain strings, already lowercased when they come through the
 * enum overload.
 */
package fieldagent.libraries.analytics

import android.app.Activity
import android.os.Bundle

interface FieldAgentAnalyticsImplementation {
    /*
     * User id
     */
    fun setUserId(userId: String)

    fun resetUser()

    fun setUserProperty(key: String, value: String)

    fun setCurrentScreen(activity: Activity, screenName: String, className: String)

    /*
     * Logging events
     */
    fun logEvent(name: String, params: Bundle)

    fun logException(throwable: Throwable)

    /*
     * Logging messages
     */
    fun logDebug(message: String)

    fun logError(message: String)

    fun logState(vararg states: AnalyticsLogState)
}
