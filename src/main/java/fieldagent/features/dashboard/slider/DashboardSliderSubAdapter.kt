/*
 * Fills the horizontal list inside one slider row, one view for each SliderModuleListItemConfig,
 * showing its title and bounty. Items come in through configs, with the constructor value applied
 * in init. They are diffed through the items' own areItemsTheSame and areContentsTheSame. Tapping
 * an item calls the listener's onElementClicked with DeepLinkDestination.JobDetail and a "jt"
 * parameter holding that item's jobTargetId. With no listener, taps do nothing.
 */
package fieldagent.features.dashboard.slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.R
import net.brivovex.core.DeepLinkDestination

class DashboardSliderSubAdapter(
    private val listener: DashboardAdapterClickListener? = null,
    _configs: List<SliderModuleListItemConfig> = listOf()
): ListAdapter<SliderModuleListItemConfig, DashboardSliderSubAdapter.DashboardSliderSubAdapterViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object: DiffUtil.ItemCallback<SliderModuleListItemConfig>() {
            override fun areItemsTheSame(
                oldItem: SliderModuleListItemConfig,
                newItem: SliderModuleListItemConfig
            ): Boolean = oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(
                oldItem: SliderModuleListItemConfig,
                newItem: SliderModuleListItemConfig
            ): Boolean = oldItem.areContentsTheSame(newItem)

        }
    }

    /**
     * The setter keeps the list and submits it for diffing; onBindViewHolder reads getItem, which
     * follows the list ListAdapter has finished diffing. The constructor value is applied through
     * init.
     */
    var configs: List<SliderModuleListItemConfig> = listOf()
        set(value) {
            field = value
            submitList(value)
        }

    init {
        configs = _configs
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DashboardSliderSubAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fadashboard_list_item_slider, parent, false)
        )

    override fun onBindViewHolder(holder: DashboardSliderSubAdapterViewHolder, position: Int) {
        // The safe call on listener lets the adapter work with no click handling when none is
        // given.
        holder.bind(getItem(position)) { destination, params ->
            listener?.onElementClicked(destination, params)
        }
    }

    class DashboardSliderSubAdapterViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.slider_list_item_title)
        private val bounty: TextView = view.findViewById(R.id.slider_list_item_bounty)

        fun bind(config: SliderModuleListItemConfig, onElementClicked: (DeepLinkDestination, Map<String, Any>) -> Unit) {
            // The click listener is set on the whole item view on each bind, replacing the one
            // from the item this recycled view showed before.
            view.setOnClickListener {
                onElementClicked(
                    DeepLinkDestination.JobDetail, mapOf(
                        "jt" to config.jobTargetId)
                )
            }

            title.text = config.title
            // bounty is shown as the text it arrives as, with no formatting here.
            bounty.text = config.bounty
        }
    }


}
