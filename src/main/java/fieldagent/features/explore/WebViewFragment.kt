/*
 * Shows the url from the navigation arguments in a web view, sending the current auth token. The
 * view binding exists only between onCreateView and onDestroyView. onViewCreated applies the light
 * theme to the toolbar, then loads the page, so the binding has to be set before either step.
 */
package fieldagent.features.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import fieldagent.features.explore.databinding.FaexploreFragmentWebviewBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.auth.TokenHelper

class WebViewFragment : DefaultFragment() {

    /**
     * The arguments are read lazily from the fragment's arguments Bundle through
     * WebViewFragmentArgs.fromBundle. A missing url throws when args is first read.
     */
    private val args: WebViewFragmentArgs by navArgs()

    private var _binding: FaexploreFragmentWebviewBinding? = null
    /**
     * Throws if it is used before onCreateView or after onDestroyView, because the backing field
     * is null at those times.
     */
    private val binding: FaexploreFragmentWebviewBinding
        get() = this._binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this._binding = FaexploreFragmentWebviewBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.toolbar.lightToolbar)
        // TokenHelper.getToken() is read each time the view is created, so a recreated view loads with
        // the token current at that moment.
        this.binding.webview.loadUrlWithAuthToken(
            url = this.args.url,
            authToken = TokenHelper.getToken(),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the view hierarchy be freed while the fragment may still sit
        // on the back stack.
        this._binding = null
    }
}
