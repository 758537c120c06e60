/*
 * Shows the HTML passed as the "details" argument in a web view, under a toolbar whose navigation
 * button moves up the navigation graph. The binding is held from onCreateView to onDestroyView
 * only.
 */
package fieldagent.features.jobexecute.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentJobInfoDetailsBinding
import fieldagent.libraries.uicomponents.DefaultFragment

/** The job's instructions ("details", HTML) on a page of their own. */
class JobInfoDetailsFragment : DefaultFragment() {
    private var _binding: FajobexecuteFragmentJobInfoDetailsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FajobexecuteFragmentJobInfoDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoDetailsToolbar.root.setNavigationOnClickListener { findNavController().navigateUp() }
        // With no arguments bundle, or no "details" key, setHtml is given null.
        binding.webView.setHtml(arguments?.getString("details"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
