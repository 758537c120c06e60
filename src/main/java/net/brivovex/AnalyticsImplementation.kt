/*
 * Forwards the app's analytics calls to Firebase: user identity goes to both Crashlytics and
 * Analytics, events and user properties go to Analytics, and exceptions go to Crashlytics, while
 * debug and error messages are dropped. The context comes from FieldAgentContext except for screen
 * views, which use the given activity.
 */
package net.brivovex

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fieldagent.libraries.analytics.FieldAgentAnalyticsImplementation
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.api.ApiUtility

class AnalyticsImplementation : FieldAgentAnalyticsImplementation {

    override fun setUserEmail(email: String) {
        // The email is hashed through ApiUtility before use, so neither service receives it as
        // given, and the same hashed value goes to both Crashlytics and Analytics.
        val hashedUsername = ApiUtility.getHashedUsername(email)
        FirebaseCrashlytics.getInstance().setUserId(hashedUsername)

        val context = FieldAgentContext.context
        FirebaseAnalytics.getInstance(context).setUserId(hashedUsername)
    }

    override fun resetUser() {
        // Replaces the user ID with an empty string in both services, mirroring setUserEmail.
        FirebaseCrashlytics.getInstance().setUserId("")

        val context = FieldAgentContext.context
        FirebaseAnalytics.getInstance(context).setUserId("")
    }

    override fun setUserProperty(key: String, value: String) {
        val context = FieldAgentContext.context
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value)
    }

    override fun setCurrentScreen(activity: Activity, screenName: String, className: String) {
        // Screen views are sent as a plain SCREEN_VIEW event that carries the screen name and
        // class as parameters.
        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to className
        )
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun logEvent(name: String, params: Bundle) {
        val context = FieldAgentContext.context
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    override fun logDebug(message: String) {
        // Debug messages are not forwarded anywhere.
    }

    override fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun logError(message: String) {
        // Error messages are not forwarded anywhere.
    }
}
