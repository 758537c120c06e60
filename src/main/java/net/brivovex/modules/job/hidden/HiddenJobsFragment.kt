/*
 * Shows the jobs that the activity-scoped JobsViewModel marks as hidden and lets the user unhide
 * them one at a time or all at once. Each emission of hiddenJobs is written into the adapter,
 * which then redraws. Row buttons come back through onUnhideJob, and the toolbar's unhide-all item
 * goes to the view model. The view binding is valid only between onCreateView and onDestroyView.
 */
package net.brivovex.modules.job.hidden

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels

import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager

import net.brivovex.R
import net.brivovex.core.business.models.v2.Job
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.databinding.FragmentHiddenJobsBinding

class HiddenJobsFragment : DefaultFragment(), HiddenJobsAdapter.OnUnhideJobListener {

    /**
     * Scoped to the activity, so this screen shares job state with other fragments of the same
     * activity.
     */
    private val viewModel: JobsViewModel by activityViewModels()
    private var _binding: FragmentHiddenJobsBinding? = null
    private var hiddenJobsAdapter: HiddenJobsAdapter? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called, and the unhide-all item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHiddenJobsBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.hiddenJobsToolbar.root as Toolbar)

        hiddenJobsAdapter = HiddenJobsAdapter(requireContext(), this)

        binding.hiddenJobListView.adapter = hiddenJobsAdapter

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is attached again when the view is recreated.
        viewModel.hiddenJobs.observe(viewLifecycleOwner) { hiddenJobs ->
            hiddenJobsAdapter?.apply {
                this.hiddenJobs = hiddenJobs
                this.notifyDataSetChanged()
            }
        }

        // The list view shows this text whenever the adapter count is 0, which includes the time
        // before the first emission.
        binding.hiddenJobListView.emptyView = binding.noHiddenJobsTextView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is gone.
        _binding = null
    }

    override fun onCreateOptionsMenu( menu: Menu,  inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_hidden_jobs,menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.unhide_all -> {
                viewModel.unHideAllJobs()
                // Redraws the adapter with whatever list it holds at that moment.
                hiddenJobsAdapter!!.notifyDataSetChanged()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun unHideAll() {
        viewModel.unHideAllJobs()
    }

    /**
     * Called from a row's unhide button with the job bound to that row.
     */
    override fun onUnhideJob(job: Job) {
        viewModel.unhideJob(job)
    }
}
