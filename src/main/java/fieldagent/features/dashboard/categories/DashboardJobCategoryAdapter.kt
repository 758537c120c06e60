/*
 * Renders dashboard list modules, each with a header title, a see-more control and a nested
 * vertical list of at most five job-category rows. Setting listModuleConfigs, including through
 * the constructor, submits the list to ListAdapter for diffing with the companion callback.
 * Binding a module turns its first job display groups into JobCategoryConfig values. It hands
 * them, with the element click listener, to a new DashboardJobCategorySubAdapter. See-more taps
 * reach seeMoreListener with no argument, so the listener is not told which module was tapped.
 */
package fieldagent.features.dashboard.categories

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
import fieldagent.features.dashboard.helpers.genericImages
import fieldagent.features.dashboard.helpers.getJobCategoryConfig
import fieldagent.libraries.uicomponents.safelyUpdateVisibility
import fieldagent.libraries.utilities.FieldAgentContext

class DashboardJobCategoryAdapter(
    private val seeMoreListener: SeeMoreClickListener? = null,
    private val listener: DashboardAdapterClickListener? = null,
    _listModuleConfigs: List<ListModuleConfig> = emptyList()
) : ListAdapter<ListModuleConfig, DashboardJobCategoryAdapter.ListModuleViewHolder>(diffCallback) {

    var listModuleConfigs: List<ListModuleConfig> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    init {
        // Property initializers run before this block, so this assignment goes through the setter
        // and submits the constructor list.
        listModuleConfigs = _listModuleConfigs
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fadashboard_module_list,
            parent,
            false
        )
        return ListModuleViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ListModuleViewHolder,
        position: Int
    ) {
        // Binds from getItem, which follows the list ListAdapter has finished diffing.
        // A position past its end skips binding instead of throwing.
        if (position > itemCount - 1) return
        // Element clicks are passed straight through to the nested adapter, while the see-more
        // lambda wraps the nullable seeMoreListener.
        holder.bind(getItem(position), listener) {
            seeMoreListener?.onJobCategorySeeMoreClicked()
        }
    }

    class ListModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val headerTitle = view.findViewById<TextView>(R.id.dashboard_header_title_text)
        private val seeMore = view.findViewById<ConstraintLayout>(R.id.dashboard_header_see_more)
        private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_list_module)
        /**
         * Caps the nested list: with seven groups, five rows are shown and see-more is visible;
         * with exactly five groups, all five show and see-more is hidden.
         */
        private val maxGroups = 5

        fun bind(
            config: ListModuleConfig,
            listener: DashboardAdapterClickListener?,
            onSeeMoreClicked: () -> Unit
        ) {
            seeMore.setOnClickListener { onSeeMoreClicked.invoke() }
            headerTitle.text = config.title
            seeMore.safelyUpdateVisibility(config.jobDisplayGroups.size > maxGroups)

            // Images cycle through genericImages by index, so with three generic images the groups
            // at index 3 and 4 reuse images 0 and 1.
            val categoryConfigs =
                config.jobDisplayGroups.take(maxGroups)
                    .mapIndexed { index, jobDisplayGroup ->
                        jobDisplayGroup.getJobCategoryConfig(
                            FieldAgentContext.context,
                            genericImages[index % genericImages.size]
                        )
                    }

            // A new layout manager and a new sub-adapter are built on every bind, so a recycled
            // holder drops whatever nested list it showed before.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(FieldAgentContext.context)
                adapter = DashboardJobCategorySubAdapter(listener, categoryConfigs)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ListModuleConfig>() {
            override fun areItemsTheSame(
                oldItem: ListModuleConfig,
                newItem: ListModuleConfig
            ) = oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(
                oldItem: ListModuleConfig,
                newItem: ListModuleConfig
            ) = oldItem.areContentsTheSame(newItem)
        }
    }
}
