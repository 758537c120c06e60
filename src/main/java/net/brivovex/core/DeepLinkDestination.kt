/*
 * Lists the in-app destinations and turns each one into a NavDeepLinkRequest. Each constant maps
 * through stringId to a URI string resource, and the uri property parses that string through
 * FieldAgentContext. PaymentOptions is the one exception: its URI gets the cash-out options URL
 * and a screen name appended as query parameters. getNavDeepLinkRequest then adds the caller's
 * parameters. Resources are read on every call, so FieldAgentContext must be initialised before
 * any of this runs.
 */
package net.brivovex.core

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import fieldagent.libraries.uicomponents.R
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.api.helpers.Country

enum class DeepLinkDestination {
    Search,
    Active,
    Earnings,
    Explore,
    Account,
    JobDetail,
    ContactInfo,
    Invite,
    AboutMe,
    UpdateEmail,
    UpdatePhone,
    Inbox,
    Settings,
    AboutUs,
    PaymentOptions,
    Features,
    UpdateGender,
    UpdateBirthdate,
    JobExecute,
    CashOut,
    CashOutWarning,
    Drawing,
    Briefcase,
    DisplayGroup,
    ProfileQuestion,
    ProfileCategory,
    ProfileCategories,
    JobFilter,
    JobOptions,
    Dashboard,
    DashboardSearch,
    DashboardMaps,
    Maps,
    JobGroup;

    /**
     * Build a uri based on the URI stored in strings.xml, or a web view URI for the payment options destination
     * @return [Uri] to launch DeepLink
     */
    private val uri: Uri
        get() = if (stringId == R.string.fauicomponents_uri_payment_options) {
            // Only PaymentOptions maps to this string id, so only it takes this web-view branch
            // and gains url and screen-name parameters.
            buildWebViewUri(Country.getCashOuOptionsUrl(), R.string.fauicomponents_manage_account)
        } else {
            Uri.parse(FieldAgentContext.context.getString(stringId))
        }

    internal fun getNavDeepLinkRequest(queryParams: Map<String, Any> = mapOf()): NavDeepLinkRequest {
        // buildUpon keeps any query already in the resource URI, so caller parameters are appended
        // after it; for PaymentOptions they follow url and screen-name.
        val uriBuilder = uri.buildUpon()
        // Each value is turned into text with toString, so mapOf("id" to 42) appends id=42. A key
        // already in the base URI is appended again, not replaced. An empty map leaves the URI
        // unchanged.
        queryParams.entries.forEach { entries ->
            uriBuilder.appendQueryParameter(entries.key, entries.value.toString())
        }
        return NavDeepLinkRequest.Builder.fromUri(uriBuilder.build()).build()
    }

    private val stringId: Int
        get() = when (this) {
            Search -> R.string.fauicomponents_uri_search
            Active -> R.string.fauicomponents_uri_active
            Earnings -> R.string.fauicomponents_uri_earnings
            Explore -> R.string.fauicomponents_uri_explore
            Account -> R.string.fauicomponents_uri_account
            JobDetail -> R.string.fauicomponents_uri_job_detail
            ContactInfo -> R.string.fauicomponents_uri_contact_info
            Invite -> R.string.fauicomponents_uri_invite
            AboutMe -> R.string.fauicomponents_uri_about_me
            UpdateEmail -> R.string.fauicomponents_uri_update_email
            UpdatePhone -> R.string.fauicomponents_uri_update_phone
            Inbox -> R.string.fauicomponents_uri_inbox
            Settings -> R.string.fauicomponents_uri_settings
            AboutUs -> R.string.fauicomponents_uri_about_us
            PaymentOptions -> R.string.fauicomponents_uri_payment_options
            Features -> R.string.fauicomponents_uri_features
            UpdateGender -> R.string.fauicomponents_uri_update_gender
            UpdateBirthdate -> R.string.fauicomponents_uri_update_birthdate
            JobExecute -> R.string.fauicomponents_uri_job_execute
            CashOut -> R.string.fauicomponents_uri_cashout
            CashOutWarning -> R.string.fauicomponents_uri_cash_out_warning
            Drawing -> R.string.fauicomponents_uri_drawing
            Briefcase -> R.string.fauicomponents_uri_briefcase
            DisplayGroup -> R.string.fauicomponents_uri_display_group
            ProfileQuestion -> R.string.fauicomponents_uri_profile_question
            ProfileCategory -> R.string.fauicomponents_uri_profile_category
            ProfileCategories -> R.string.fauicomponents_uri_profile_categories
            JobFilter -> R.string.fauicomponents_uri_job_filter
            JobOptions -> R.string.fauicomponents_uri_job_options
            Dashboard -> R.string.fauicomponents_uri_dashboard
            DashboardSearch -> R.string.fauicomponents_uri_dashboard_search
            DashboardMaps -> R.string.fauicomponents_uri_dashboard_maps
            Maps -> R.string.fauicomponents_uri_maps
            JobGroup -> R.string.fauicomponents_uri_job_group
        }

    /**
     * The base URI comes from this destination's own stringId, and the screen name is read from
     * resources on every call. For example, a url of X adds url=X and screen-name=<that resource's
     * text>.
     */
    private fun buildWebViewUri(url: String, screenNameId: Int): Uri {
        return Uri.parse(FieldAgentContext.context.getString(stringId)).buildUpon().apply {
            appendQueryParameter("url", url)
            appendQueryParameter("screen-name", FieldAgentContext.context.getString(screenNameId))
        }.build()
    }
}
