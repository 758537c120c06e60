package fieldagent.features.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import fieldagent.features.account.databinding.FaaccountFragmentLatestMessageBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager

/**
 * The inbox: the latest app message as HTML. Its composable content is the compiled
 * ComposableSingletons$LatestMessageFragmentKt (FATheme around HtmlViewer), so this file holds no
 * composable lambda of its own and the compiler makes no second class of that name.
 */
class LatestMessageFragment : DefaultFragment() {
    private var _binding: FaaccountFragmentLatestMessageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FaaccountFragmentLatestMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.latestMessageToolbar.root)
        // A compiled composable lambda is a Function2 of the composer and its change flags, which
        // is what a @Composable () -> Unit compiles to.
        @Suppress("UNCHECKED_CAST")
        binding.latestMessageComposeView.setContent(`ComposableSingletons$LatestMessageFragmentKt`.lambda_2 as @Composable () -> Unit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
