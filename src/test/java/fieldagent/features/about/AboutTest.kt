/*
 * Goes from the account tab into About us, checks the version it shows, and follows its privacy
 * policy row, waiting at each step until the expected fragment shows with the expected content.
 */
package fieldagent.features.about

import fieldagent.features.AccountTabTestBase
import fieldagent.features.account.AccountNavigationItem
import fieldagent.libraries.uicomponents.DefaultWebView
import net.brivovex.core.api.helpers.Country
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AboutTest : AccountTabTestBase() {

    /** J38: About us shows the app's version, and its rows open their pages. */
    @Test
    fun aboutShowsTheVersionAndOpensThePolicy() {
        openAccountTab()
        // The safe cast turns items of other types into null, so only a navigation item with this
        // title can match.
        tapRow { (it as? AccountNavigationItem)?.title == R.string.faaccount_about_us }
        // The manifest's versionName and versionCode.
        waitFor("the version") { screen() is AboutFragment && texts().contains("3.20.4 (6199)") }
        tapRow { (it as? AboutNavigation)?.title == R.string.faabout_privacy_policy }
        waitFor("the privacy policy") {
            // The page is judged by the URL the web view was last asked to load, as the shadow
            // records it.
            screen() is WebViewFragment && shadowOf(view<DefaultWebView>(R.id.webview)).getLastLoadedUrl() == Country.privacyPolicyUrl
        }
    }
}
