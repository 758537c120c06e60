/*
 * Builds a settings screen that lists feature flags and developer settings in titled sections,
 * with toggles that write changes back to a runtime flag provider. onViewCreated applies the light
 * theme and creates the provider. It then builds the items in a lifecycle coroutine and attaches a
 * FeatureFlagAdapter. Each toggle goes through checkedListener to setFeatureEnabled. The provider
 * is assigned before the adapter exists, so toggles never see it unset.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import fieldagent.features.settings.databinding.FasettingsFragmentFeatureBinding
import fieldagent.libraries.featureflags.DeveloperSetting
import fieldagent.libraries.featureflags.Feature
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.FeatureState
import fieldagent.libraries.featureflags.RuntimeFeatureFlagProvider
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.utilities.isQa
import kotlinx.coroutines.launch
import net.brivovex.core.auth.UserInformationV2

internal class FeatureFragment : DefaultFragment() {

    private var _binding: FasettingsFragmentFeatureBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Holds the entry lists once so that every section filters the same cached lists.
     */
    private object EntriesMappings {
        val featureFlagEntries = FeatureFlag.entries
        val developerSettingEntries = DeveloperSetting.entries
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FasettingsFragmentFeatureBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(
            activity = activity,
            theme = ThemeManager.Theme.Light,
            toolbar = binding.featureToolbar.root,
        )

        // Must come before the adapter is created, because checkedListener reads this lateinit
        // property and would throw if it were still unset.
        runtimeFeatureFlagProvider = RuntimeFeatureFlagProvider(applicationContext = requireContext().applicationContext)

        // Building the items suspends, so the adapter is attached from a coroutine bound to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            val linearLayoutManager = LinearLayoutManager(context)
            val adapterItems = getFeatureItems()
            FeatureFlagAdapter(
                adapterItems,
                checkedListener,
            ).apply featureFlagAdapter@{
                binding.featureFlagRecyclerView.apply {
                    layoutManager = linearLayoutManager
                    adapter = this@featureFlagAdapter
                }
            }
        }
    }

    /**
     * Joins the sections in a fixed order: Production, Beta, Alpha, Work In Progress, then
     * Developer Settings. A hidden or empty section adds nothing.
     */
    private suspend fun getFeatureItems(): List<FeatureFlagAdapterItem> {
        return mutableListOf<FeatureFlagAdapterItem>().apply {
            addAll(
                getFeatureItemsForState(
                    entries = EntriesMappings.featureFlagEntries,
                    state = FeatureState.Production,
                    sectionTitle = "Production Features",
                ),
            )
            // Beta is the only section that non-QA builds can see, and only for users with
            // canUseBetaFeatures. Every other section uses the isQa() default.
            addAll(
                getFeatureItemsForState(
                    entries = EntriesMappings.featureFlagEntries,
                    state = FeatureState.Beta,
                    sectionTitle = "Beta Features",
                    isAvailableToUser = isQa() || UserInformationV2.canUseBetaFeatures,
                ),
            )
            addAll(
                getFeatureItemsForState(
                    entries = EntriesMappings.featureFlagEntries,
                    state = FeatureState.Alpha,
                    sectionTitle = "Alpha Features",
                ),
            )
            addAll(
                getFeatureItemsForState(
                    entries = EntriesMappings.featureFlagEntries,
                    state = FeatureState.WorkInProgress,
                    sectionTitle = "Work In Progress",
                ),
            )
            // No state is passed, so every developer setting is listed without filtering.
            addAll(
                getFeatureItemsForState(
                    entries = EntriesMappings.developerSettingEntries,
                    sectionTitle = "Developer Settings",
                ),
            )
        }
    }

    /**
     * Returns a section header followed by one FeatureItem per matching feature, each seeded with
     * its current isEnabled() value. A null state keeps all entries.
     */
    private suspend fun getFeatureItemsForState(
        entries: List<Feature>,
        state: FeatureState? = null,
        sectionTitle: String,
        isAvailableToUser: Boolean = isQa(),
    ): List<FeatureFlagAdapterItem> {
        if (!isAvailableToUser) return emptyList()

        val items = if (state != null) {
            entries.filter { feature ->
                feature.state == state
            }
        } else {
            entries
        }.map { feature ->
            FeatureFlagAdapterItem.FeatureItem(
                feature = feature,
                defaultValue = feature.isEnabled(),
            )
        }

        // Leaves out the header of an empty section. For example, if no flag has state Alpha, no
        // "Alpha Features" title appears.
        return if (items.isNotEmpty()) {
            listOf<FeatureFlagAdapterItem>(FeatureFlagAdapterItem.FeatureSection(sectionTitle)) + items
        } else {
            emptyList()
        }
    }

    /**
     * Launches a separate coroutine for each toggle, so rapid toggles each issue their own
     * setFeatureEnabled call.
     */
    private val checkedListener: (Feature, Boolean) -> Unit = { feature: Feature, enabled: Boolean ->
        lifecycleScope.launch {
            runtimeFeatureFlagProvider.setFeatureEnabled(
                feature = feature,
                enabled = enabled,
            )
        }
    }

    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var runtimeFeatureFlagProvider: RuntimeFeatureFlagProvider
}
