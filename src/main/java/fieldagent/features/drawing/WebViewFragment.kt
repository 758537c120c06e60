/*
 * Opens the "url" argument in a web view together with the agent's auth token, under a toolbar
 * switched to the light theme. The binding is held from onCreateView to onDestroyView only.
 */
package fieldagent.features.drawing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fieldagent.features.drawing.databinding.FadrawingFragmentWebviewBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.auth.TokenHelper

/**
 * The target of fadrawing_show_webview_fragment: opens the "url" argument (the drawing's terms)
 * with the agent's token. The graph's label shows the "screen_name" argument.
 */
class WebViewFragment : DefaultFragment() {

    private var _binding: FadrawingFragmentWebviewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FadrawingFragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.toolbar.lightToolbar)
        // A missing "url" key becomes an empty string rather than an error, but requireArguments
        // still throws when the fragment has no arguments bundle at all. The token is read afresh
        // each time the view is created.
        binding.webview.loadUrlWithAuthToken(requireArguments().getString("url").orEmpty(), TokenHelper.getToken())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
