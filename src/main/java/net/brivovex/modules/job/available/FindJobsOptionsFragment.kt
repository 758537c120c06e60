/*
 * Builds the job search options screen and ties its radio groups, distance slider, job filter
 * list, hidden-jobs entry and staff-only options to a JobsViewModel shared across the activity.
 * onViewCreated picks the sections from the filterMode navigation argument. The list tab shows
 * every section, the map tab hides the display and sort sections, and any other mode configures
 * nothing. User choices go from listeners into view model properties or LiveData. Observers tied
 * to the view lifecycle push values back into labels. Section listeners are installed before
 * setDefaultSelections checks the stored choices, and the staff section is set up later in a
 * coroutine after a feature flag check.
 */
package net.brivovex.modules.job.available

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.BooleanRadioGroup
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation
import fieldagent.libraries.utilities.FieldAgentContext
import kotlinx.coroutines.launch
import net.brivovex.R
import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.auth.SharedPreferencesDelegate
import net.brivovex.core.auth.SharedPreferencesProperty
import net.brivovex.core.business.helpers.JobFilter
import net.brivovex.core.business.viewmodels.JobsViewModel
import net.brivovex.core.helpers.FindJobsPreference
import net.brivovex.databinding.FragmentFindJobsOptionsBinding
import kotlin.math.roundToInt

class FindJobsOptionsFragment : DefaultFragment(), JobFilterAdapter.OnJobFilterCheckedListener,
    StaffOptionsAdapter.StaffOptionClickedListener {
    private var _binding: FragmentFindJobsOptionsBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, so
     * it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    private val args: FindJobsOptionsFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the preferences written here are seen by other fragments of the
     * same activity and outlive this screen.
     */
    private val viewModel: JobsViewModel by activityViewModels()
    private lateinit var jobFilterAdapter: JobFilterAdapter
    /**
     * Stays null unless the staff section is shown; it keeps the adapter once it has been
     * attached.
     */
    private var staffOptionsAdapter: StaffOptionsAdapter? = null

    /**
     * Staff flag read from shared preferences through the delegate; it is combined with the
     * SEARCH_API flag to decide whether staff options appear.
     */
    private val isStaff by SharedPreferencesDelegate(
        type = Boolean::class,
        context = FieldAgentContext.context,
        sharedPreferencesProperty = SharedPreferencesProperty.IsStaff,
        defaultValue = SharedPreferencesProperty.IsStaff.defaultValue()
    )

    /**
     * Stored draft-jobs setting, used as the initial checked state of the single staff option.
     */
    private val includeDraftJobs by SharedPreferencesDelegate(
        type = Boolean::class,
        context = FieldAgentContext.context,
        sharedPreferencesProperty = SharedPreferencesProperty.IncludeDraftJobs,
        defaultValue = SharedPreferencesProperty.IncludeDraftJobs.defaultValue()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFindJobsOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(
            activity as Activity,
            ThemeManager.Theme.Light,
            binding.optionsToolbar.root as Toolbar
        )

        // Both tabs run the same steps in the same order and differ only in the false arguments on
        // the map tab.
        when (args.filterMode) {
            FindJobsPreference.ListViewTab -> {
                configureDisplaySection()
                configureDistanceSection()
                configureSortBySection()
                configureJobFilterSection()
                setDefaultSelections()
                configureHiddenJobs()
            }

            FindJobsPreference.MapViewTab -> {
                configureDisplaySection(false)
                configureDistanceSection()
                configureSortBySection(false)
                configureJobFilterSection()
                setDefaultSelections()
                configureHiddenJobs()
            }
            else -> {}
        }

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. The
        // staff section is shown only when the flag is enabled and the user is staff; otherwise it
        // is hidden explicitly.
        viewLifecycleOwner.lifecycleScope.launch {
            FeatureFlag.SEARCH_API.isEnabled().also {
                configureStaffOptionsSection(it && isStaff)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't kept alive by the fragment.
        _binding = null
    }

    private fun configureJobFilterSection(
        visible: Boolean = true
    ) {
        // Outside the United States, or when hidden, it returns before jobFilterAdapter is
        // assigned. That lateinit field is therefore only initialized on the United States path.
        if (!Country.isUnitedStates() || !visible) {
            binding.preferencesTitle.visibility = GONE
            binding.jobFilterContainer.visibility = GONE
            return
        }

        jobFilterAdapter = JobFilterAdapter(this@FindJobsOptionsFragment)
        jobFilterAdapter.submitList(viewModel.getJobFilters())
        binding.jobFilterContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.jobFilterContainer.adapter = jobFilterAdapter
        // The list does not take part in nested scrolling, so it moves with the enclosing
        // scrolling layout instead of scrolling separately.
        binding.jobFilterContainer.isNestedScrollingEnabled = false
        jobFilterAdapter.notifyDataSetChanged()
    }

    private fun onHiddenJobsButtonClicked() {
        navigateWithAnimation(
            findNavController(),
            FindJobsOptionsFragmentDirections.actionShowHiddenJobsFragment()
        )
    }

    private fun configureDisplaySection(
        visible: Boolean = true
    ) {
        if (visible) {
            // Index 1 selects List and any other index selects Grouped; for example, checking
            // button 0 stores Grouped.
            binding.displayRadioContainer.setOnCheckedChangeListener {
                viewModel.displayPreference = (
                    if (it == 1) AccountManager.DisplayPreference.List
                    else AccountManager.DisplayPreference.Grouped
                )
            }
        } else {
            // When hidden, no listener is installed, so the display preference can't change from
            // this screen.
            binding.displayRadioContainer.visibility = GONE
            binding.displayText.visibility = GONE
        }
    }

    private fun configureDistanceSection(
        visible: Boolean = true
    ) {
        if (visible) {
            // Each new radius is turned into a country-specific label; the observer stops with the
            // view lifecycle.
            viewModel.searchRadius.observe(viewLifecycleOwner) {
                binding.testing.text = Country.getSearchRadiusString(it)
            }
            binding.distanceSlider.max = Country.searchRadiusMax

            binding.distanceSlider.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val step: Int = Country.getSearchRadiusStep()
                    // Snaps progress to the nearest multiple of the country step, then raises it
                    // to the minimum. With a step of 5, progress 12 gives 2.4, rounded to 2, so
                    // 10; progress 13 gives 2.6, rounded to 3, so 15. fromUser is ignored, so
                    // programmatic changes are snapped too.
                    var newProgress: Int = (progress.toFloat() / step).roundToInt() * step
                    val seekbarMin = Country.searchRadiusMin
                    if (newProgress < seekbarMin) {
                        newProgress = seekbarMin
                    }

                    // Hacky, and weird, but this prevents an endless recursion
                    // If you change the seekbar progress always, and respond to seekbar progress changes
                    // you'll cause this callback endlessly
                    // Instead, only change the seekbar if needed, when changing properly
                    if (binding.distanceSlider.progress != newProgress) {
                        // Setting progress calls this method again with an already-snapped value,
                        // which rounds to itself, so the second pass does not write and the chain
                        // ends.
                        binding.distanceSlider.progress = newProgress
                    }

                    // Update the viewmodel
                    viewModel.searchRadius.postValue(newProgress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // this space intentionally left blank
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // this space intentionally left blank
                }
            })

            // A blank zip code shows the placeholder string on the second button instead of an
            // empty label.
            viewModel.searchZipCode.observe(viewLifecycleOwner) {
                binding.distanceRadioContainer.setButtonText(
                    1,
                    it.ifBlank { getString(R.string.options_proximity_zip_code) })
            }
            // Clicking the second button opens the zip code dialog.
            binding.distanceRadioContainer.setOnButtonClickedListener(
                1,
                object : BooleanRadioGroup.OnButtonClickedListener {
                    override fun onButtonClicked() {
                        showZipCodeDialog()
                    }
                })
            // Index 1 stores ZipCode and any other index stores NearMe, so a stored SearchZip
            // becomes ZipCode once this group changes.
            binding.distanceRadioContainer.setOnCheckedChangeListener {
                viewModel.proximityPreference = (
                    if (it == 1) AccountManager.ProximityPreference.ZipCode
                    else AccountManager.ProximityPreference.NearMe
                )
            }
        } else {
            // This branch also hides displayRadioContainer, which configureDisplaySection controls
            // as well.
            binding.displayRadioContainer.visibility = GONE
            binding.distanceSlider.visibility = GONE
            binding.distanceText.visibility = GONE
            binding.distanceRadioContainer.visibility = GONE
        }
    }

    private fun configureSortBySection(
        visible: Boolean = true
    ) {
        if (visible) {
            // Index 1 stores HighestPaying; any other index stores ClosestJobs.
            binding.sortByRadioContainer.setOnCheckedChangeListener {
                viewModel.sortByOption = (
                    if (it == 1) AccountManager.SortPreference.HighestPaying
                    else AccountManager.SortPreference.ClosestJobs
                )
            }
        } else {
            binding.sortByText.visibility = GONE
            binding.sortByRadioContainer.visibility = GONE
        }
    }

    private fun setDefaultSelections() {
        // Restores the display, distance and sort groups from the view model, in that order.
        setDisplayDefaultSelections()
        setDistanceDefaultSelections()
        setSortByDefaultSelections()
    }

    private fun configureHiddenJobs(visible: Boolean = true) {
        if (!visible) {
            binding.hiddenJobsText.visibility = GONE
            binding.hiddenJobsButton.visibility = GONE
        } else {
            // The label shows how many hidden jobs there are and updates on each emission.
            viewModel.hiddenJobs.observe(viewLifecycleOwner) { jobs ->
                binding.hiddenJobsText.text =
                    getString(R.string.hidden_jobs_count, jobs.size)
            }
            binding.hiddenJobsButton.setOnClickListener {
                onHiddenJobsButtonClicked()
            }
        }
    }

    private fun configureStaffOptionsSection(visible: Boolean = true) {
        if (visible) {
            // Holds a single option, IncludeDraftJobs, checked according to the stored
            // includeDraftJobs value at the time of setup.
            val adapter = StaffOptionsAdapter(
                listener = this,
                staffOptionsConfigs = listOf(
                    StaffOptionConfig(
                        staffOption = StaffOption.IncludeDraftJobs,
                        title = getString(R.string.include_draft_jobs),
                        isChecked = includeDraftJobs
                    )
                )
            )
            binding.staffOptionsContainer.layoutManager = LinearLayoutManager(requireContext())
            binding.staffOptionsContainer.adapter = adapter
            binding.staffOptionsContainer.isNestedScrollingEnabled = false
            staffOptionsAdapter = adapter
            // Visibility is set in both branches, so the section's state never depends on the
            // layout default.
            binding.staffOptionsTitle.visibility = VISIBLE
            binding.staffOptionsContainer.visibility = VISIBLE
        } else {
            binding.staffOptionsTitle.visibility = GONE
            binding.staffOptionsContainer.visibility = GONE
        }
    }

    private fun setDisplayDefaultSelections() {
        // An unmatched preference leaves the group unchecked.
        when (viewModel.displayPreference) {
            AccountManager.DisplayPreference.Grouped -> binding.displayRadioContainer.check(0)
            AccountManager.DisplayPreference.List -> binding.displayRadioContainer.check(1)
            else -> return
        }
    }

    private fun setDistanceDefaultSelections() {
        // If searchRadius has no value yet, 3 is used. Setting progress runs onProgressChanged,
        // which snaps the value and posts it back to the view model.
        binding.distanceSlider.progress = viewModel.searchRadius.value ?: 3
        // Both ZipCode and SearchZip select the second button; NearMe selects the first.
        when (viewModel.proximityPreference) {
            AccountManager.ProximityPreference.NearMe -> binding.distanceRadioContainer.check(0)
            AccountManager.ProximityPreference.ZipCode,
            AccountManager.ProximityPreference.SearchZip -> binding.distanceRadioContainer.check(
                1
            )
            else -> return
        }
    }

    private fun setSortByDefaultSelections() {
        // An unmatched sort option leaves the group unchecked.
        when (viewModel.sortByOption) {
            AccountManager.SortPreference.ClosestJobs -> binding.sortByRadioContainer.check(0)
            AccountManager.SortPreference.HighestPaying -> binding.sortByRadioContainer.check(1)
            else -> return
        }
    }

    private fun showZipCodeDialog() {
        // The field is prefilled with the current zip code, or left empty if there is none, with
        // the cursor placed at the end.
        val defaultZipCode = viewModel.searchZipCode.value ?: ""
        val dialogLayout =
            LayoutInflater.from(context)
                .inflate(R.layout.view_postal_code_edit_text, null, false) as LinearLayout
        val editText = dialogLayout.findViewById<EditText>(R.id.postal_code_edit_text)
        editText.setText(defaultZipCode)
        editText.setSelection(editText.length())
        // The dialog can't be cancelled by tapping outside, so only Save or Cancel close it.
        val dialog = AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setCancelable(false)
            .setTitle(requireContext().getString(R.string.change_zip_code_msg))
            .setView(dialogLayout)
            .setPositiveButton(getString(R.string.save_button_label)) { _, _ ->
                val newZipCode = editText.text.toString()
                viewModel.searchZipCode.postValue(newZipCode)

                // Saving a blank zip code switches the group back to the first button, so the zip
                // option isn't left selected without a zip code.
                if (newZipCode.isBlank()) {
                    binding.distanceRadioContainer.check(0)
                }
            }
            .setNegativeButton(getString(R.string.cancel_button_label)) { _, _ ->
                if (defaultZipCode.isBlank()) {
                    binding.distanceRadioContainer.check(0)
                }
            }
            .create()
        // Focus plus SOFT_INPUT_STATE_VISIBLE asks for the keyboard as soon as the dialog appears.
        editText.requestFocus()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    override fun onJobFilterChecked(jobFilter: JobFilter, isChecked: Boolean) {
        // Captured before the update so the logged old value is the state before this change.
        val oldState = jobFilter.enabled
        viewModel.updateJobFilterPreference(jobFilter, isChecked)
        FieldAgentEventLogger.logUserChangedJobFilterPreference(
            jobFilter.filterLogId,
            oldState.toString(),
            isChecked.toString()
        )
    }

    override fun onStaffOptionClicked(staffOption: StaffOption, checked: Boolean) {
        // StaffOption.IncludeDraftJobs is the only case handled here, and the checked state is
        // passed to the view model.
        when(staffOption) {
            StaffOption.IncludeDraftJobs -> {
                viewModel.updateIncludeDraftJobs(checked)
            }
        }
    }
}
