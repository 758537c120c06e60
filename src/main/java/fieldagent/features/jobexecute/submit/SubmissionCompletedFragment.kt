/*
 * Ends the job flow once a submission has started. Both buttons and the system back button go
 * through finish, which pops the whole job-execution part of the back stack; the search button
 * then also opens search through DeepLinkNavHelper, so no route leads back into the answered job.
 */
package fieldagent.features.jobexecute.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteFragmentSubmissionStartedBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper

/** Shown once a submission has started: back to the agent's jobs, or on to find more. */
class SubmissionCompletedFragment : DefaultFragment() {
    private var _binding: FajobexecuteFragmentSubmissionStartedBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FajobexecuteFragmentSubmissionStartedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.finishButton.setOnClickListener { finish() }
        binding.finishSearchButton.setOnClickListener {
            finish()
            // Runs after finish, so search opens on top of whatever lay below the job-execution
            // entry.
            DeepLinkNavHelper.navigate(DeepLinkDestination.Search)
        }
        // Tied to viewLifecycleOwner, the callback is removed along with the view and only catches
        // back presses while this screen is shown.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finish()
        })
    }

    // The answered job is left behind: the whole job-execution graph is popped.
    private fun finish() {
        // Inclusive popping removes the job-execute entry as well; when that entry is not on the
        // back stack, popBackStack returns false and the whole activity is finished instead.
        if (!findNavController().popBackStack(R.id.fajobexecute_job_execute_fragment, true)) requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
