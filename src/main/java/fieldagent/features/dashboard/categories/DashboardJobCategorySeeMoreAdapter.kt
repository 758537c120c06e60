/*
 * Feeds JobCategoryConfig rows to a RecyclerView through ListAdapter's diffing, with the configs
 * setter as the only route to submitList. Each bound row reports its two kinds of click to the
 * shared DashboardAdapterClickListener, and null payloads from the first kind are dropped.
 */
package fieldagent.features.dashboard.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import fieldagent.features.dashboard.DashboardAdapterClickListener
import fieldagent.features.dashboard.R

class DashboardJobCategorySeeMoreAdapter(
  private val listener: DashboardAdapterClickListener,
  _configs: List<JobCategoryConfig> = listOf()
) : ListAdapter<JobCategoryConfig, DashboardJobCategoryListItemViewHolder>(diffCallback) {

  companion object {
    /**
     * Both checks defer to JobCategoryConfig's own methods, so changing how rows count as the same
     * or unchanged happens there, not here.
     */
    val diffCallback = object : DiffUtil.ItemCallback<JobCategoryConfig>() {
      override fun areItemsTheSame(
        oldItem: JobCategoryConfig,
        newItem: JobCategoryConfig
      ) = oldItem.areItemsTheSame(newItem)

      override fun areContentsTheSame(
        oldItem: JobCategoryConfig,
        newItem: JobCategoryConfig
      ) = oldItem.areContentsTheSame(newItem)

    }
  }

  /**
   * Holds the same list that was last handed to submitList; binding reads rows from getItem,
   * which follows the list ListAdapter has finished diffing.
   */
  var configs: List<JobCategoryConfig> = listOf()
    set(value) {
      field = value
      // submitList diffs in the background, so getItem can still return the previous rows until
      // the diff is applied.
      submitList(value)
    }

  init {
    // Assigning through the property, not the backing field, makes the constructor list go through
    // submitList too; otherwise it would never appear.
    configs = _configs
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
    DashboardJobCategoryListItemViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.fadashboard_list_item_job_category, parent, false)
    return DashboardJobCategoryListItemViewHolder(view)
  }

  override fun onBindViewHolder(holder: DashboardJobCategoryListItemViewHolder, position: Int) {
    holder.bind(getItem(position), {
      // A null value from the holder is ignored rather than passed on.
      it?.let { listener.onElementClicked(it) }

    }, {
      // This value goes to the listener unchanged, null included; the receiver decides what null
      // means.
      listener.onJobDisplayGroupClicked(it)
    })
  }


}
