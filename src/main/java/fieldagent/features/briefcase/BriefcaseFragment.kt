/*
 * Shows the briefcase screen: a themed toolbar, a row of colored category tabs and a list of
 * briefs, all driven by an activity-scoped view model. On view creation it sets up the toolbar and
 * list, subscribes to the view model's LiveData streams, and only then asks for all briefs. Each
 * stream maps to one UI effect: error dialog, snackbar, loading spinner, navigation to job
 * execution, tab rebuild or list update. After a dialog, snackbar or navigation finishes, the
 * matching view model callback is called. The selected tab index is kept in the view model, so it
 * is carried across tab rebuilds.
 */
package fieldagent.features.briefcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import fieldagent.features.briefcase.databinding.FabriefcaseFragmentBriefcaseBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading

import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.getColorDrawable
import net.brivovex.core.business.getJobExecuteDeepLinkQueryParams
import net.brivovex.core.business.models.v2.Brief
import net.brivovex.core.business.models.v2.BriefCategory

class BriefcaseFragment : DefaultFragment(), BriefcaseAdapter.OnBriefClickedListener {

    private var _binding: FabriefcaseFragmentBriefcaseBinding? = null
    private lateinit var briefcaseAdapter: BriefcaseAdapter
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the selected tab and lists outlive this fragment's view.
     */
    internal val viewModel by activityViewModels<BriefcaseViewModel>()
    /**
     * Passed straight to setMargins, so it is in pixels, not dp.
     */
    private val tabMargin = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FabriefcaseFragmentBriefcaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.briefcaseToolbar.lightToolbar as Toolbar)
        binding.briefcaseToolbar.toolbarText.text = getString(R.string.fabriefcase_agent_briefcase)
        initRecyclerView()
        observeViewModel()
        // Called after the observers are registered, so the results of the fetch are handled by
        // them.
        viewModel.fetchAllBriefs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    /**
     * Rebuilds every tab from the given categories, stamps each category with its index, then
     * restores the saved selection. With a saved index of 3 and two categories, the index falls
     * back to 0.
     */
    private fun createTabs(activeCategories: List<BriefCategory>) {
        // Adding the first tab selects it, and an earlier build's listener would store that.
        val selectedTabPosition = viewModel.selectedTabPosition
        with(binding.briefcaseTabs) {
            removeAllTabs()
            activeCategories.forEachIndexed { tabPosition, active ->
                val categoryName = active.label
                // Writes the index onto the category object itself.
                active.tabPosition = tabPosition
                // Because the tab was just appended, its view sits at the same index inside the
                // tab layout's first child, which is how its margins are reached below.
                this.newTab().apply {
                    // Add the tab into the tab layout
                    this@with.addTab(this)
                    // Change the title of the newly added tab
                    this.text = categoryName
                    // Since there's not another way of changing the tab color, a background is set in the tab view to create the tab color effect
                    this.view.setBackgroundResource(active.getColorDrawable())
                    // Change the tab item view margin programmatically to space them between them
                    val tabViewPadding = (getChildAt(0) as ViewGroup).getChildAt(tabPosition)
                    (tabViewPadding.layoutParams as ViewGroup.MarginLayoutParams).setMargins(tabMargin, 0, tabMargin, 0)
                    // Needed so the changed margins are applied on the next layout pass.
                    tabViewPadding.requestLayout()
                }
            }
        }
        viewModel.selectedTabPosition = selectedTabPosition

        // With no categories, tabCount is 0, so the index becomes 0, getTabAt returns null and
        // selectTab does nothing.
        if (viewModel.selectedTabPosition >= binding.briefcaseTabs.tabCount) {
            viewModel.selectedTabPosition = 0
        }

        selectTab(binding.briefcaseTabs.getTabAt(viewModel.selectedTabPosition))
    }

    /**
     * Runs after each rebuild: it selects the saved tab and reports it to the view model directly,
     * then attaches the select handlers.
     */
    private fun initTabLayout() {
        // Tab initial selection state
        binding.briefcaseTabs.getTabAt(viewModel.selectedTabPosition)?.let {
            it.select()
            viewModel.onSelectTab(it.position)
        }

        // Tab select and re-select actions
        binding.briefcaseTabs.clearOnTabSelectedListeners()
        // Listeners are cleared first because this runs on every category emission, and repeated
        // calls would otherwise stack handlers.
        binding.briefcaseTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectTab(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // Reselecting goes through the same path, reapplying the position and color for the
            // current tab.
            override fun onTabReselected(tab: TabLayout.Tab) = selectTab(tab)
        })
    }

    private fun initRecyclerView() {
        briefcaseAdapter = BriefcaseAdapter(this@BriefcaseFragment)
        binding.briefcaseRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = briefcaseAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            alert.observe(viewLifecycleOwner) { alert ->
                alert?.let { showErrorAlert(it.title, it.message) }
            }

            // The dismissal callback fires however the snackbar goes away, so the view model is
            // always told once it closes.
            snackbar.observe(viewLifecycleOwner) { stringId ->
                stringId?.let {
                    Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            onSnackbarDismissed()
                        }
                    }).show()
                }
            }

            // A non-null text shows the spinner with that text, and null hides it.
            loading.observe(viewLifecycleOwner) { loadingText ->
                loadingText?.let {
                    showLoading(this@BriefcaseFragment, loadingText, binding.briefcaseSpinner)
                } ?: hideLoading(this@BriefcaseFragment, binding.briefcaseSpinner)
            }

            briefJobToExecute.observe(viewLifecycleOwner) { brief ->
                brief?.let {
                    navigateToJobExecute(it)
                    // Reported after navigating so the view model can clear the pending brief.
                    onNavigationToJobExecute()
                }
            }

            activeCategories.observe(viewLifecycleOwner) { activeCategories ->
                createTabs(activeCategories)
                initTabLayout()
            }

            briefList.observe(viewLifecycleOwner) {
                // The extra notify forces all rows to rebind after the new list is submitted.
                briefcaseAdapter.submitList(it)
                briefcaseAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores the tab position, then colors the indicator and the divider only if the view model
     * returns a color resource for it.
     */
    private fun selectTab(selectedTab: TabLayout.Tab?) {
        selectedTab?.let {
            viewModel.onSelectTab(it.position)
            viewModel.getSelectedTabColorId()?.let { colorId ->
                val color = ContextCompat.getColor(requireContext(), colorId)
                binding.briefcaseTabs.setSelectedTabIndicatorColor(color)
                binding.briefcaseDivider.setBackgroundColor(color)
            }
        }
    }

    // Adapter listeners
    override fun briefClicked(position: Int) {
        // The adapter position is resolved through the view model, and a null result ignores the
        // click; the loading text for opening is passed along.
        viewModel.getClickedBrief(position)?.let { clickedBrief ->
            viewModel.briefClicked(
                clickedBrief.briefId,
                getString(R.string.fabriefcase_opening_brief)
            )
        }
    }

    private fun navigateToJobExecute(brief: Brief) {
        DeepLinkNavHelper.navigate(DeepLinkDestination.JobExecute, brief.getJobExecuteDeepLinkQueryParams())
    }

    private fun showErrorAlert(title: String, message: String) {
        // The message is logged before the dialog is built.
        FieldAgentEventLogger.logError(message)
        val builder =
            AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
        // Because the dialog is not cancelable, it closes through the OK button, and the dismiss
        // listener then tells the view model.
        builder.setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(R.string.facore_ok), null)
            .setOnDismissListener { viewModel.onAlertDismissed() }.show()

    }
}
