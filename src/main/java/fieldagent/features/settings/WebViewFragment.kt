/*
 * Shows a web page in a fragment. onCreateView inflates the layout, then onViewCreated applies the
 * light theme to the toolbar and loads the url from the navigation arguments into a
 * DefaultWebView, together with the token from TokenHelper. The arguments are resolved lazily, the
 * first time args is read.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.DefaultWebView
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.auth.TokenHelper

class WebViewFragment: DefaultFragment() {

    private val args by navArgs<WebViewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fasettings_fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.light_toolbar).apply {
            ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, this)
        }

        view.findViewById<DefaultWebView>(R.id.web_view).apply {
            // The token is fetched each time the view is created, so a recreated view loads the
            // page with the current token.
            loadUrlWithAuthToken(args.url, TokenHelper.getToken())
        }
    }
}
