/*
 * Shows a list of section headers and feature switches in a RecyclerView, and passes switch flips
 * made by the user to a callback. `getItemViewType` maps each sealed item to one of two view-type
 * ints. `onCreateViewHolder` inflates the holder for that type, and `onBindViewHolder` casts the
 * item at the same position to the type that holder expects. The item list is fixed when the
 * adapter is built, and each bind resets the switch to the item's `defaultValue`.
 */
package fieldagent.features.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial

import fieldagent.libraries.featureflags.Feature

class FeatureFlagAdapter(
    private val items: List<FeatureFlagAdapterItem>,
    private val checkedListener: (Feature, Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The `when` must cover every subclass of the sealed class, so a new row type will not
        // compile until it is mapped here.
        return when (items[position]) {
            is FeatureFlagAdapterItem.FeatureSection -> ITEM_VIEW_TYPE_HEADER
            is FeatureFlagAdapterItem.FeatureItem -> ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun getItemCount() = items.size

    /**
     * The `else` branch is reached only when `viewType` is neither of the two constants from
     * `getItemViewType`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> FeatureSectionViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> FeatureItemViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the holder was created from `getItemViewType` at this same position; a
        // mismatch throws a `ClassCastException`.
        when (holder) {
            is FeatureSectionViewHolder ->
                holder.bind((items[position] as FeatureFlagAdapterItem.FeatureSection))
            is FeatureItemViewHolder ->
                holder.bind((items[position] as FeatureFlagAdapterItem.FeatureItem), checkedListener)
        }
    }

    private class FeatureItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.title)
        var details: TextView = view.findViewById(R.id.details)
        var isEnabledSwitch: SwitchMaterial = view.findViewById(R.id.is_enabled_switch)

        companion object {
            fun from(parent: ViewGroup): FeatureItemViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fasettings_list_item_feature_flag, parent, false)
                return FeatureItemViewHolder(view)
            }
        }

        fun bind(
            featureItem: FeatureFlagAdapterItem.FeatureItem,
            checkedListener: (Feature, Boolean) -> Unit
        ) {
            val feature: Feature = featureItem.feature
            title.text = feature.title
            details.text = feature.details
            // A feature the user cannot use gets a disabled switch, but the switch still shows its
            // `defaultValue`.
            isEnabledSwitch.isEnabled = feature.isAvailableForUser()
            isEnabledSwitch.isChecked = featureItem.defaultValue
            // The listener is replaced on every bind, so a recycled holder reports only its
            // current feature. Setting `isChecked` above may fire the previous binding's listener,
            // and the `isPressed` check stops that from being reported.
            isEnabledSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only report changes made by the user, not programmatic ones
                if (buttonView.isPressed) {
                    checkedListener(feature, isChecked)
                }
            }
        }
    }

    private class FeatureSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.title)

        companion object {
            fun from(parent: ViewGroup): FeatureSectionViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fasettings_list_item_feature_flag_section, parent, false)
                return FeatureSectionViewHolder(view)
            }
        }

        fun bind(feature: FeatureFlagAdapterItem.FeatureSection) {
            title.text = feature.title
        }

    }
}
