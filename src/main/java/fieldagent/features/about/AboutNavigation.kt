/*
 * Describes the rows of the about list, each with a title resource, an enabled flag and optional
 * web view directions built from Country and UserInformationV2 values.
 */
package fieldagent.features.about

import androidx.navigation.NavDirections
import fieldagent.libraries.utilities.FieldAgentContext
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformationV2

class AboutNavigation(val title: Int?, val enabled: Boolean, val navDirections: NavDirections?) {

    companion object {
        private fun getWebViewNavDirections(url: String, showToolbarElevation: Boolean = true, screenName: Int? = null): NavDirections {
            // Resolves the title through the application context; with no resource the screen name
            // is an empty string.
            val screenNameText = screenName?.let { FieldAgentContext.context.getString(it) } ?: ""
            return AboutFragmentDirections.showWebviewFragment(url, screenNameText, showToolbarElevation)
        }

        /**
         * A getter, so every read builds a new array from the current URLs. The website row uses
         * Country.domain when UserInformationV2.webUrl is blank.
         */
        val allItems: Array<AboutNavigation>
            get() = arrayOf(
                AboutNavigation(R.string.faabout_participation_agreement, true, getWebViewNavDirections(Country.participationAgreementUrl, showToolbarElevation = false)),
                AboutNavigation(R.string.faabout_privacy_policy, true, getWebViewNavDirections(Country.privacyPolicyUrl, showToolbarElevation = false)),
                AboutNavigation(R.string.faabout_visit_our_website, true, getWebViewNavDirections(UserInformationV2.webUrl.ifBlank { Country.domain }, showToolbarElevation = true, screenName = R.string.faabout_field_agent))
            )
    }
}
