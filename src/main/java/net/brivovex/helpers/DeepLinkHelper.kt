package net.brivovex.helpers

import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger

/**
 * This helper turns incoming links into a deep link URI that determines where the app navigates.
 * Dynamic links are resolved through Firebase before the deep link is set.
 */
object DeepLinkHelper {
    /**
     * An object listening for deep links must conform to DeepLinkObserver interface.
     * The onDeepLinkUpdated method is invoked when a deepLinkObserver is set while a deep link exists, or when the deepLink is updated.
     */
    var deepLinkObserver: DeepLinkObserver? = null
        set(value) {
            // The new observer is stored first, and then it immediately gets any link that was
            // parsed before it registered. Assigning null only detaches the observer.
            field = value

            if (value != null) {
                if (hasDeepLink) {
                    value.onDeepLinkUpdated(destination, queryParams, code)
                }
            }
        }

    private var dynamicLinkPending = false

    val hasPendingDeepLink: Boolean get() = dynamicLinkPending

    private var deepLink: Uri? = null
        private set(value) {
            // The field is assigned before the observer is notified, so destination, queryParams
            // and code read the new link. Null (from reset) never notifies.
            field = value

            if (value != null) {
                deepLinkObserver?.onDeepLinkUpdated(destination, queryParams, code)
            }
        }

    /**
     * Returns true if a deep link was created by calling parse().
     */
    val hasDeepLink: Boolean get() = deepLink != null

    /**
     * Returns true if the link carries a job or code parameter but its host differs from the current country's domain.
     */
    val isUnsupportedLink: Boolean get() {
        val keys = queryParams.keys
        val candidates = listOf("j", "jt", "code")

        for (key in keys) {
            if (candidates.contains(key)) {
                // Only hosts are compared, and the first matching key decides. A link with no host
                // gives null, which differs from the country domain's host.
                return deepLink?.host != Uri.parse(Country.domain).host
            }
        }

        return false
    }

    /**
     * Returns true if the link carries a job parameter.
     */
    val shouldAlertUserForUnsupportedLink: Boolean get() = queryParams.keys.any { it == "j" || it == "jt" }

    /**
     * Returns the intended DeepLinkDestination.
     */
    private val destination: DeepLinkDestination get() = when (deepLink?.lastPathSegment) {
        "search" -> DeepLinkDestination.Search
        "active" -> DeepLinkDestination.Active
        "account" -> DeepLinkDestination.Account
        "features" -> DeepLinkDestination.Features
        "earnings" -> DeepLinkDestination.Earnings
        "inbox" -> DeepLinkDestination.Inbox
        "contact-info" -> DeepLinkDestination.ContactInfo
        "settings" -> DeepLinkDestination.Settings
        "about-me" -> DeepLinkDestination.AboutMe
        "about-us" -> DeepLinkDestination.AboutUs
        "display-group" -> DeepLinkDestination.DisplayGroup
        "payment-options" -> DeepLinkDestination.PaymentOptions
        "update-phone" -> DeepLinkDestination.UpdatePhone
        "update-email" -> DeepLinkDestination.UpdateEmail
        "briefcase" -> DeepLinkDestination.Briefcase
        "dashboard" -> DeepLinkDestination.Dashboard
        "explore" -> DeepLinkDestination.Explore
        "profile-category" -> DeepLinkDestination.ProfileCategory
        "profile-question" -> DeepLinkDestination.ProfileQuestion
        "job-detail" -> DeepLinkDestination.JobDetail
        "invite" -> if (queryParams.containsKey("j") || queryParams.containsKey("jt")) {
            // An invite carrying a job parameter opens job detail instead of the invite screen.
            DeepLinkDestination.JobDetail
        } else {
            DeepLinkDestination.Invite
        }
        else -> DeepLinkDestination.Search
    }

    /**
     * Returns a Map of query parameters from the deep link URL if they exist.
     */
    private val queryParams: Map<String, Any> get() {
        // This map is rebuilt from deepLink on every read and is empty when there is no link. A
        // repeated parameter name keeps only its first value.
        val params: MutableMap<String, Any> = mutableMapOf()
        deepLink?.queryParameterNames?.forEach {
            params[it] = deepLink?.getQueryParameter(it) as String
        }

        return params
    }

    /**
     * Returns the activation code if it exists.
     */
    private val code: String get() {
        // This is an empty string when the link has no code parameter.
        return queryParams["code"] as? String ?: ""
    }

    /**
     * Sets the deep link from uri, or marks a dynamic link as pending and resolves it.
     * Returns whether a deep link is set or pending.
     */
    private fun parseUri(uri: Uri?): Boolean {
        when(uri?.host) {
            "links.mapjobs.example", "dynamic.mapjobs.example" -> {
                // Pending is set before the asynchronous lookup so the return value below reports
                // true while Firebase resolves. A success without a link clears pending and leaves
                // deepLink unchanged.
                dynamicLinkPending = true
                val listener = FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                listener
                    .addOnSuccessListener {
                        it?.let {
                            it.link?.let {
                                deepLink = it
                            }
                        }
                        dynamicLinkPending = false
                    }
                    .addOnFailureListener {
                        FieldAgentEventLogger.logException(it)
                        it.printStackTrace()
                        dynamicLinkPending = false
                    }
            }

            else -> {
                uri?.let {
                    deepLink = it
                }
            }
        }

        // This counts a pending dynamic link as handled. It shadows the property of the same name.
        val hasDeepLink = hasDeepLink || hasPendingDeepLink

        // For a dynamic link this runs before resolution, so the logged destination and params
        // come from whatever link was already stored.
        FieldAgentEventLogger.logDeepLinkParsed(destination.toString(), hasDeepLink, queryParams)

        return hasDeepLink
    }

    /**
     * Parses the data of a VIEW intent as a deep link.
     */
    fun parseIntent(intent: Intent?) {
        // Only ACTION_VIEW intents with data are parsed. Any other intent leaves the current link
        // untouched.
        if (intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            parseUri(intent.data)
        }
    }

    /**
     * Removes the deep link.
     */
    fun reset() {
        deepLink = null
    }

    /**
     * Conform to this interface if you need to respond when the DeepLinkHelper object's deepLinkObserver field is set or deep link is updated.
     */
    interface DeepLinkObserver {
        fun onDeepLinkUpdated(destination: DeepLinkDestination, queryParams: Map<String, Any>, code: String)
    }
}
