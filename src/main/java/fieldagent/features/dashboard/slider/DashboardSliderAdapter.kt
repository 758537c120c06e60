/*
 * Shows one dashboard row for each SliderModuleConfig. Each row has a title, a see-more header and
 * a nested horizontal list. Lists come in through sliderModuleConfigs, and the constructor value
 * is passed through it in init. ListAdapter diffs them using diffCallback, which defers to
 * SliderModuleConfig's own comparison methods. Binding hands the item click listener down to a
 * DashboardSliderSubAdapter built for the row. It also wires the see-more header to send a
 * SeeMoreConfig, made from that row, to seeMoreListener.
 */
package fieldagent.features.dashboard.slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.SeeMoreClickListener
import fieldagent.features.dashboard.more.SeeMoreConfig
import fieldagent.libraries.utilities.FieldAgentContext

class DashboardSliderAdapter(
    private val seeMoreListener: SeeMoreClickListener? = null,
    private val listener: DashboardAdapterClickListener? = null,
    _sliderModuleConfigs: List<SliderModuleConfig> = listOf()
): ListAdapter<SliderModuleConfig, DashboardSliderAdapter.SliderModuleViewHolder>(diffCallback) {

    companion object {
        /**
         * One callback is held in the companion and shared by every adapter instance.
         */
        val diffCallback = object: DiffUtil.ItemCallback<SliderModuleConfig>() {
            override fun areItemsTheSame(oldItem: SliderModuleConfig, newItem: SliderModuleConfig): Boolean =
                    oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(oldItem: SliderModuleConfig, newItem: SliderModuleConfig): Boolean =
                    oldItem.areContentsTheSame(newItem)

        }
    }

    /**
     * The setter keeps the list for the position check in onBindViewHolder and also submits it to
     * ListAdapter for diffing. Rows bind from getItem, which follows the list once it is diffed.
     */
    var sliderModuleConfigs: List<SliderModuleConfig> = listOf()
        set(value) {
            field = value
            submitList(value)
        }

    init {
        // Assigning the property, rather than its backing field, runs the setter, so the
        // constructor list is also submitted.
        sliderModuleConfigs = _sliderModuleConfigs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SliderModuleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fadashboard_module_slider, parent, false)
            )

    override fun onBindViewHolder(holder: SliderModuleViewHolder, position: Int) {
        // Returns without binding when position is past the stored list's last index. For example,
        // with 3 stored modules, positions 0 to 2 bind and position 3 leaves the holder unchanged.
        if (position > sliderModuleConfigs.size-1) return

        // moduleConfig is captured by the see-more lambda, so a click reports this row's data.
        val moduleConfig = getItem(position)
        holder.bind(moduleConfig, listener) {
            seeMoreListener?.let {
                // jobDisplayGroupId and imageId are left null. jobTargetIds comes from every
                // config in the module, not only the up to five shown in the row, so 8 items give
                // 8 ids. A null seeMoreListener makes the click do nothing.
                it.onSliderSeeMoreClicked(SeeMoreConfig(
                    title = moduleConfig.title,
                    jobDisplayGroupId = null,
                    imageId = null,
                    jobTargetIds = moduleConfig.configs.map { config ->
                        config.jobTargetId
                    }
                ))
            }
        }
    }

    class SliderModuleViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val seeMoreHeader: TextView = view.findViewById(R.id.dashboard_header_title_text)
        private val seeMore: ConstraintLayout = view.findViewById(R.id.dashboard_header_see_more)
        private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_slider_module)
        /**
         * The row shows at most this many items, and the see-more header appears only above it.
         */
        private val maxSliderListItemSize: Int = 5

        fun bind(config: SliderModuleConfig, listener: DashboardAdapterClickListener?, onSeeMoreClicked: () -> Unit) {
            seeMoreHeader.text = config.title

            // With 7 items the header is visible and 5 are shown. With exactly 5 items it is
            // hidden.
            seeMore.visibility = if (config.configs.size > maxSliderListItemSize) View.VISIBLE else View.GONE
            // The click listener is replaced on each bind, so a recycled holder calls the lambda
            // of the row it now shows.
            seeMore.setOnClickListener {
                onSeeMoreClicked()
            }

            // Each bind builds a new sub-adapter and layout manager from the first five items. The
            // nested list therefore starts fresh rather than diffing against the row it showed
            // before.
            recyclerView.adapter = DashboardSliderSubAdapter(listener, config.configs.take(maxSliderListItemSize))
            recyclerView.layoutManager = LinearLayoutManager(
                FieldAgentContext.context,
                LinearLayoutManager.HORIZONTAL,
                false)


        }
    }

}
