/*
 * Shows a web page inside a DefaultWebView. It reads the url, screen name and toolbar elevation
 * flag from the arguments built by AboutFragmentDirections. It applies the light theme to the
 * toolbar, flattens the toolbar when the flag is false, loads the url and passes the screen name
 * on to DefaultFragment.
 */
package fieldagent.features.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.DefaultWebView
import fieldagent.libraries.uicomponents.ThemeManager

@Suppress("unused")
class WebViewFragment : DefaultFragment() {
    /**
     * Reads the fragment's arguments Bundle on first access.
     */
    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? =
            inflater.inflate(R.layout.faabout_fragment_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.light_toolbar).apply {
            if (!args.showToolbarElevation) {
                // Only clears the elevation; when the flag is true, the layout's own elevation
                // stays.
                elevation = 0f
            }
            ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, this)
        }

        view.findViewById<DefaultWebView>(R.id.webview).loadUrl(args.url)

        screenName = args.screenName
    }
}
