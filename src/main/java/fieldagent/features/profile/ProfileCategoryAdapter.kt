/*
 * Fills a RecyclerView with one header row followed by one row per profile category, each showing
 * a title, a progress text and a colored progress bar. setItems turns the categories into
 * ProfileCategoryItem values. getItemViewType maps each value to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills only category rows. Tapping a category
 * row passes that row's category id to the listener given to the constructor.
 */
package fieldagent.features.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import net.brivovex.core.business.models.v2.ProfileCategory

class ProfileCategoryAdapter(
    private val listener: ProfileCategoryAdapterInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until setItems runs; after that position 0 is always the header and category i sits at
     * position i + 1.
     */
    private var items = listOf<ProfileCategoryItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView passes only the types returned by getItemViewType, which are 0 or 1, so the
        // else branch only fires for a type that method never returns.
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> ProfileCategoryViewHolder.from(parent)
            else -> throw ClassCastException("invalid view holder $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders need no data. The cast on a category holder holds because its view type
        // was chosen from the item at this same position.
        when (holder) {
            is ProfileCategoryViewHolder -> {
                val item = items[position] as ProfileCategoryItem.Item
                holder.bind(item.config, listener)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProfileCategoryItem.Header -> ITEM_VIEW_TYPE_HEADER
            is ProfileCategoryItem.Item -> ITEM_VIEW_TYPE_ITEM
        }
    }

    // Cycles through the palette so neighbouring categories get different colors
    private fun getCategoryColor(position: Int): Int {
        val colors = listOf(
            R.color.fauicomponents_blue_primary,
            R.color.fauicomponents_yellow_primary,
            R.color.fauicomponents_purple_primary,
            R.color.fauicomponents_teal_primary,
            R.color.fauicomponents_pink_primary,
        )
        // Wraps with the modulo, for example index 6 gives 6 % 5 = 1, which is the yellow color.
        return colors[position % colors.size]
    }

    fun setItems(categories: List<ProfileCategory>) {
        items = mutableListOf<ProfileCategoryItem>(ProfileCategoryItem.Header).apply {
            // The color uses the index within the categories list, not the adapter position, so
            // the header does not shift the palette and the first category always gets blue.
            addAll(categories.mapIndexed { index, category ->
                category.toItem(
                    getCategoryColor(index)
                )
            })
        }
    }

    class HeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.faprofile_list_item_category_header, parent, false)
                return HeaderViewHolder(view)
            }
        }
    }

    interface ProfileCategoryAdapterInterface {
        fun onProfileCategoryClicked(categoryId: Long)
    }

    class ProfileCategoryViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.title)
        private val textProgress: TextView = view.findViewById(R.id.text_progress)
        private val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress_bar)

        /**
         * The bar's max is the total and its progress is the completed count. The text comes from
         * Progress.toString.
         */
        fun bind(config: ProfileCategoryViewConfig, listener: ProfileCategoryAdapterInterface) {
            val progress = config.progress
            title.text = config.title
            textProgress.text = progress.toString()
            progressBar.max = progress.total
            progressBar.progress = progress.completed
            // progressColorId is a resource id, so it is resolved to an actual color value here
            // through the view's context.
            progressBar.setIndicatorColor(
                ContextCompat.getColor(
                    view.context,
                    config.progressColorId
                )
            )

            // Each bind replaces the previous click listener, so a recycled view reports the id of
            // the config bound most recently.
            view.setOnClickListener {
                listener.onProfileCategoryClicked(config.categoryId)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ProfileCategoryViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.faprofile_list_item_profile_category, parent, false)
                return ProfileCategoryViewHolder(view)
            }

        }
    }

    companion object {
        /**
         * These values must match the branches of both getItemViewType and onCreateViewHolder.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }
}
