/*
 * Forwards the app's analytics calls to Clarity, Firebase Crashlytics and Firebase Analytics. User
 * identity goes to all three services. Properties, events and screen views go only to Firebase
 * Analytics, and exceptions and state keys go only to Crashlytics. The class keeps no state and
 * fetches each service instance on every call.
 */
package net.brivovex.thirdparty

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.microsoft.clarity.Clarity
import fieldagent.libraries.analytics.AnalyticsLogState
import fieldagent.libraries.analytics.FieldAgentAnalyticsImplementation
import fieldagent.libraries.utilities.FieldAgentContext

class AnalyticsImplementation : FieldAgentAnalyticsImplementation {
    override fun setUserId(userId: String) {
        Clarity.setCustomUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseAnalytics.getInstance(FieldAgentContext.context).setUserId(userId)
    }

    /**
     * Sends the same empty id to the three services that setUserId fills, so they stay in step.
     */
    override fun resetUser() {
        Clarity.setCustomUserId("")
        FirebaseCrashlytics.getInstance().setUserId("")
        FirebaseAnalytics.getInstance(FieldAgentContext.context).setUserId("")
    }

    override fun setUserProperty(key: String, value: String) {
        FirebaseAnalytics.getInstance(FieldAgentContext.context).setUserProperty(key, value)
    }

    /**
     * Records the screen as a SCREEN_VIEW event carrying name and class params. Unlike the other
     * methods, it gets the Analytics instance from the passed activity.
     */
    override fun setCurrentScreen(activity: Activity, screenName: String, className: String) {
        val bundle = bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName, FirebaseAnalytics.Param.SCREEN_CLASS to className)
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun logEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(FieldAgentContext.context).logEvent(name, params)
    }

    override fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Writes every state as one Crashlytics custom key inside a single setCustomKeys block.
     */
    override fun logState(vararg states: AnalyticsLogState) {
        FirebaseCrashlytics.getInstance().setCustomKeys {
            states.forEach {
                val pair = it.pair
                // Picks the typed key overload by runtime type, and a value of any other type,
                // such as a Char, is dropped without an error.
                when (pair.second) {
                    is Boolean -> key(pair.first, pair.second as Boolean)
                    is Double -> key(pair.first, pair.second as Double)
                    is Float -> key(pair.first, pair.second as Float)
                    is Int -> key(pair.first, pair.second as Int)
                    is Long -> key(pair.first, pair.second as Long)
                    is String -> key(pair.first, pair.second as String)
                    else -> {}
                }
            }
        }
    }

    // We do nothing in the debug / error functions.
    override fun logDebug(message: String) { }

    override fun logError(message: String) { }
}
