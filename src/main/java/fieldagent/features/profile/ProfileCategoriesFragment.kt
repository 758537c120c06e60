/*
 * Shows the user's profile categories in a list and follows deep links to either a single profile
 * question or one category's questions. Data comes from an activity-scoped ProfileViewModel: the
 * fragment observes categories, alerts, snackbar messages, two loading flags and two fetch
 * results, then starts exactly one fetch at the end of onViewCreated. A question id takes priority
 * over a category id, and the deepLinkHandled flag makes sure whichever deep link applies is
 * followed once per fragment instance. Alert and snackbar events are acknowledged back to the view
 * model after they are shown.
 */
package fieldagent.features.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.profile.databinding.FaprofileFragmentProfileCategoriesBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading

/**
 * Acts as the adapter's click listener, so tapping a category row calls onProfileCategoryClicked.
 */
class ProfileCategoriesFragment : DefaultFragment(), ProfileCategoryAdapter.ProfileCategoryAdapterInterface {

    private var _binding: FaprofileFragmentProfileCategoriesBinding? = null
    /**
     * Throws if used while _binding is null, before onCreateView has set it or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var categoryAdapter: ProfileCategoryAdapter
    private val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Lives on the fragment instance, not the view, so it survives view recreation when the
     * fragment returns from the back stack and stops a deep link from firing again.
     */
    private var deepLinkHandled = false
    private val args: ProfileCategoriesFragmentArgs by navArgs()
    private val questionId: Long get() = args.questionId
    private val categoryId: Long get() = args.categoryId
    /**
     * Ids of zero or below mean no deep link; for example, questionId 0 makes this false whatever
     * the flag holds.
     */
    private val shouldNavigateToQuestion: Boolean
        get() = !deepLinkHandled && args.questionId > 0
    private val shouldNavigateToCategory: Boolean
        get() = !deepLinkHandled && args.categoryId > 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FaprofileFragmentProfileCategoriesBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding on to
        // dead views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = ""
        ThemeManager.changeTheme(
            activity,
            ThemeManager.Theme.Light,
            binding.toolbar.lightToolbar as Toolbar
        )

        createAdapter()

        // Each emission replaces the whole list and redraws every row.
        viewModel.getProfileCategories().observe(viewLifecycleOwner) {
            categoryAdapter.setItems(it)
            categoryAdapter.notifyDataSetChanged()
        }

        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            if (alert != null) {
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(alert.title)
                    .setCancelable(false)
                    .setMessage(alert.message)
                    .setPositiveButton(R.string.faprofile_ok, null)
                    .create()
                    .show()
                // Marks the alert as consumed so a later observer, for example after view
                // recreation, is not handed the same alert again.
                viewModel.onAlertShown()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
                viewModel.onSnackbarShown()
            }
        }

        // This flag and fetchingProfile share one progress container, so whichever emits last
        // decides whether it is shown.
        viewModel.fetchingProfileQuestion.observe(viewLifecycleOwner) { fetching ->
            if (fetching) {
                val message = getString(R.string.faprofile_fetching_profile_question)
                showLoading(message, binding.progressBarContainer)
            } else {
                hideLoading(binding.progressBarContainer)
            }
        }

        viewModel.fetchingProfile.observe(viewLifecycleOwner) { fetching ->
            if (fetching) {
                val message = getString(R.string.faprofile_loading_message)
                showLoading(message, binding.progressBarContainer)
            } else {
                hideLoading(binding.progressBarContainer)
            }
        }

        viewModel.fetchProfileQuestionResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.successful) {
                    navigateToProfileQuestionFragment()
                } else {
                    // A failed fetch shows the error dialog only when the view model has no copy
                    // of the question; if one exists, the user simply stays on the list.
                    if (viewModel.getProfileQuestion(questionId) == null) {
                        showQuestionDoesNotExistDialog()
                    }
                }
                viewModel.onFetchProfileQuestionResultHandled()
                // Clears the fragment's arguments bundle once the question result has been
                // handled.
                requireArguments().clear()
            }
        }

        viewModel.fetchProfileResult.observe(viewLifecycleOwner) { result ->
            if (result != null && result.successful) {
                // The category deep link waits for a successful profile fetch, so getCategory can
                // look it up in freshly loaded data.
                if (shouldNavigateToCategory) {
                    // Set before the lookup, so both the dialog and the navigation can happen at
                    // most once.
                    deepLinkHandled = true
                    if (viewModel.getCategory(categoryId) == null) {
                        showCategoryDoesNotExistDialog()
                    } else {
                        val direction = ProfileCategoriesFragmentDirections.actionShowProfileCategoryQuestions(args.categoryId)
                        findNavController().navigate(direction)
                    }
                }
            }
        }

        // Setting the flag here prevents this branch from running again when the view is
        // recreated; later calls go to fetchProfile with false.
        if (shouldNavigateToQuestion) {
            deepLinkHandled = true
            viewModel.fetchProfileQuestion(questionId)
        } else {
            viewModel.fetchProfile(shouldNavigateToCategory)
        }
    }

    private fun createAdapter() {
        categoryAdapter = ProfileCategoryAdapter(this)
        // Seeds the adapter with any categories already loaded, so the list is filled before the
        // observer's first callback.
        categoryAdapter.setItems(viewModel.getProfileCategories().value ?: listOf())

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.run {
            this.layoutManager = layoutManager
            adapter = categoryAdapter
        }
    }

    /**
     * Uses the id from the tapped row, not the deep-link argument.
     */
    override fun onProfileCategoryClicked(categoryId: Long) {
        val direction = ProfileCategoriesFragmentDirections.actionShowProfileCategoryQuestions(categoryId)
        findNavController().navigate(direction)
    }

    private fun navigateToProfileQuestionFragment() {
        val direction = ProfileCategoriesFragmentDirections
            .actionShowProfileCategoryQuestionFragment(questionId)
        findNavController().navigate(direction)
    }

    private fun showCategoryDoesNotExistDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.faprofile_oops))
            .setCancelable(false)
            .setMessage(getString(R.string.faprofile_category_does_not_exist))
            .setPositiveButton(R.string.faprofile_ok, null)
            .create()
            .show()
    }

    private fun showQuestionDoesNotExistDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.faprofile_oops))
            .setCancelable(false)
            .setMessage(getString(R.string.faprofile_question_does_not_exist))
            .setPositiveButton(R.string.faprofile_ok, null)
            .create()
            .show()
    }
}
