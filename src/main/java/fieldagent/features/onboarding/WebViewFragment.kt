/*
 * Displays a web page in a light-themed screen whose toolbar title, elevation and URL come from
 * navigation arguments. onCreateView inflates a fixed layout. onViewCreated then styles the
 * toolbar, loads args.url into the web view and copies the same title into the inherited
 * screenName.
 */
package fieldagent.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs

import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.DefaultWebView
import fieldagent.libraries.uicomponents.ThemeManager

class WebViewFragment : DefaultFragment() {

    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.faonboarding_fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.light_toolbar).let {
            it.title = args.screenName
            // Elevation is cleared only when the argument is false; otherwise the layout's
            // elevation is kept.
            if (!args.showToolbarElevation) {
                it.elevation = 0f
            }
            ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, it)
        }

        view.findViewById<DefaultWebView>(R.id.webview).loadUrl(args.url)

        screenName = args.screenName
    }
}
