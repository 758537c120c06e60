/*
 * Shows every job display group with available active work as a vertical list. It observes the
 * activity-scoped DashboardViewModel, turns each group into a JobCategoryConfig with a rotating
 * generic image and hands the list to the adapter. As the adapter's click listener it opens deep
 * links or moves to the see-more screen. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package fieldagent.features.dashboard.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.DashboardViewModel
import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.databinding.FadashboardFragmentSeeMoreBinding
import fieldagent.features.dashboard.helpers.genericImages
import fieldagent.features.dashboard.helpers.getJobCategoryConfig
import fieldagent.features.dashboard.more.SeeMoreConfig
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper

class DashboardJobCategorySeeMoreFragment : DefaultFragment(), DashboardAdapterClickListener {
  /**
   * activityViewModels returns the instance owned by the host activity, so other fragments in it
   * share this data.
   */
  private val viewModel: fieldagent.features.dashboard.DashboardViewModel by activityViewModels()

  private var _binding: FadashboardFragmentSeeMoreBinding? = null
  /**
   * checkNotNull throws IllegalStateException if the binding is read before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = checkNotNull(_binding)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FadashboardFragmentSeeMoreBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding stops a fragment kept on the back stack from holding a destroyed view
    // hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.setTitle(requireContext().getString(R.string.fadashboard_explore))
    ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.toolbar.root)

    val dashboardCategoryAdapter = DashboardJobCategorySeeMoreAdapter(this)
    // Tying the observer to viewLifecycleOwner removes it at onDestroyView, so a recreated view
    // does not stack a second observer.
    viewModel.jobDisplayGroupsWithAvailableActiveWork.observe(viewLifecycleOwner) { jobList ->
      val updatedConfigs = jobList.mapIndexed { index, group ->
        group.getJobCategoryConfig(
          requireContext(),
          genericImages[index % genericImages.size]
        )
      }
      // Going through the setter submits the list for diffing; an empty group list clears the
      // rows.
      dashboardCategoryAdapter.configs = updatedConfigs
    }

    binding.recyclerViewSeeMore.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = dashboardCategoryAdapter
    }
  }

  override fun onElementClicked(
    deepLinkDestination: DeepLinkDestination,
    queryParams: Map<String, Any>
  ) {
    // Navigation is left entirely to DeepLinkNavHelper with the destination and parameters as
    // given.
    DeepLinkNavHelper.navigate(deepLinkDestination, queryParams)
  }

  override fun onJobDisplayGroupClicked(seeMoreConfig: SeeMoreConfig?) {
    // When there is no config, the click does nothing.
    seeMoreConfig?.let {
      findNavController().navigate(
        DashboardJobCategorySeeMoreFragmentDirections.navigateToSeeMoreFragment(
          it
        )
      )
    }
  }
}
