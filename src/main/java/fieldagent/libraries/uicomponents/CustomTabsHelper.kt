/*
 * Opens a URL in a Custom Tab when an installed browser supports the Custom Tabs service, and
 * otherwise returns false so the caller can fall back. With no headers the tab opens right away.
 * With headers, the code first binds to the default provider, starts a session and asks to
 * validate the URL as an origin. Only when the validation callback arrives does it launch the tab
 * with the headers and unbind. The session is kept in the shared customTabsSession field, and the
 * builder reuses it for later launches.
 */
package fieldagent.libraries.uicomponents

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri
import androidx.core.os.bundleOf

import fieldagent.libraries.utilities.getBitmap

import android.content.ComponentName

object CustomTabsHelper {
    /**
     * Assigned only when a service connection completes. The builder takes it as it is, and a null
     * value gives a tab with no session.
     */
    var customTabsSession: CustomTabsSession? = null

    private fun openCustomTabs(context: Context, url: String, headers: Bundle = bundleOf()) {
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
            .setShowTitle(true)
            .setCloseButtonIcon(getBitmap(context, R.drawable.fauicomponents_ic_back_arrow))
            .setStartAnimations(context, R.anim.fauicomponents_slide_in_right, R.anim.fauicomponents_stay)
            .setExitAnimations(context, R.anim.fauicomponents_stay, R.anim.fauicomponents_slide_out_right)
            .build()

        // The headers are attached only when the bundle is not empty, because the no-header path
        // passes the default empty bundle.
        if (!headers.isEmpty) {
            customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
        }
        customTabsIntent.launchUrl(context, url.toUri())
    }

    private fun openCustomTabsVerifyHeaders(context: Context, url: String, headers: Bundle) {
        if (headers.isEmpty) {
            openCustomTabs(context, url)
        } else {
            lateinit var connection: CustomTabsServiceConnection
            val callback = object : CustomTabsCallback() {
                // The tab launches whether or not validation succeeded, since result is never
                // read; validation only delays the launch until the session exists. The service is
                // unbound after the launch, so each header launch binds and unbinds once.
                override fun onRelationshipValidationResult(
                    relation: Int,
                    requestedOrigin: Uri,
                    result: Boolean,
                    extras: Bundle?,
                ) {
                    openCustomTabs(context, url, headers)
                    context.unbindService(connection)
                }
            }

            connection = object : CustomTabsServiceConnection() {
                override fun onServiceDisconnected(name: ComponentName) {
                }

                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    customTabsSession = client.newSession(callback)
                    client.warmup(0L)
                    customTabsSession?.validateRelationship(CustomTabsService.RELATION_USE_AS_ORIGIN, url.toUri(), null)
                }
            }

            // With null, getPackageName returns the preferred provider among the installed ones,
            // and the !! throws if no provider is returned.
            CustomTabsClient.bindCustomTabsService(context, CustomTabsClient.getPackageName(context, null)!!, connection)
        }
    }

    fun showCustomTabs(context: Context, url: String, headers: Bundle = bundleOf()): Boolean {
        // A blank URL or no supporting browser returns false, leaving the session and all bindings
        // untouched.
        return if (url.isNotBlank() && getCustomTabsPackages(context).isNotEmpty()) {
            openCustomTabsVerifyHeaders(context, url, headers)
            true
        } else {
            false
        }
    }

    private fun getCustomTabsPackages(context: Context): ArrayList<ResolveInfo> {
        val pm = context.packageManager
        // Default VIEW intent for web links
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // Get all apps that can handle VIEW intents
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        // Holds the activity entries of browsers that also answer the connection action; callers
        // only check whether the list is empty.
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }
}
