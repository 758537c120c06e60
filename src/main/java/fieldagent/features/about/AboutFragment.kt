/*
 * Shows the about screen: a list of navigation rows under a header that shows the app version and
 * the current country. onCreateView inflates both the screen binding and the header binding.
 * onViewCreated themes the toolbar, attaches the adapter and header to the list, and sends row
 * clicks to navigation. Both bindings must exist between onCreateView and onDestroyView, and
 * onDestroyView clears them.
 */
package fieldagent.features.about

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import fieldagent.features.about.databinding.FaaboutFragmentAboutBinding
import fieldagent.features.about.databinding.FaaboutViewHeaderAboutBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation
import net.brivovex.core.api.helpers.Country

class AboutFragment : DefaultFragment() {
    private var _binding: FaaboutFragmentAboutBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private var _headerBinding: FaaboutViewHeaderAboutBinding? = null
    private val headerBinding get() = checkNotNull(_headerBinding)

    private val aboutHeader get() = headerBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FaaboutFragmentAboutBinding.inflate(inflater, container, false).let {
            _binding = it
            // The header is inflated with the container's layout params but not attached here,
            // because the list adds it as a header view below.
            _headerBinding = FaaboutViewHeaderAboutBinding.inflate(inflater, container, false)
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.aboutToolbar.root as Toolbar)

        binding.listView.apply {
            adapter = AccountNavigationArrayAdapter(requireContext(), R.layout.faabout_list_item_navigation, AboutNavigation.allItems)
            // The header is passed with isSelectable false, so it ignores clicks.
            addHeaderView(aboutHeader, null, false)
            onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val navItem = parent.getItemAtPosition(position) as? AboutNavigation
                navItem?.navDirections?.let { navigateWithAnimation(findNavController(), it) }
            }
        }

        headerBinding.versionTextView.text = appVersionMessage
        headerBinding.countryTextView.text = Country.getDisplayString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _headerBinding = null
        _binding = null
    }

    /**
     * Builds "name (code)": versionName "2.1" with code 42 gives "2.1 (42)", and a failed lookup
     * gives " (0)".
     */
    private val appVersionMessage: String get() {
        var pInfo: PackageInfo? = null
        try {
            pInfo = activity?.packageManager?.getPackageInfo(requireActivity().packageName, 0)
        } catch (_: PackageManager.NameNotFoundException) { }

        var versionNumber = ""
        var versionCode = 0L

        pInfo?.let {
            versionNumber = pInfo.versionName
            // longVersionCode exists only from API 28; older versions widen the int versionCode.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
        }

        return "$versionNumber ($versionCode)"
    }


}
