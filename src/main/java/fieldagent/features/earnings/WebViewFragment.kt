/*
 * Loads the url from the navigation arguments into a web view, passing the token from
 * TokenHelper.getToken(), under a green-themed toolbar. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import fieldagent.features.earnings.databinding.FaearningsFragmentWebviewBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.auth.TokenHelper

class WebViewFragment : DefaultFragment() {

    private val args: WebViewFragmentArgs by navArgs()

    private var _binding: FaearningsFragmentWebviewBinding? = null
    /**
     * Reading this throws before onCreateView or after onDestroyView, because _binding is null at
     * those times.
     */
    private val binding: FaearningsFragmentWebviewBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FaearningsFragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar view is cast to the appcompat Toolbar, and the cast throws if the layout
        // holds another type.
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Green, binding.toolbar.toolbar as Toolbar)

        with(binding.webview) {
            loadUrlWithAuthToken(args.url, TokenHelper.getToken())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views while the fragment itself may stay
        // alive.
        _binding = null
    }
}
