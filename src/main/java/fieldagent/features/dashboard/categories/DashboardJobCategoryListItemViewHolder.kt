/*
 * Binds one job-category row from a JobCategoryConfig, filling its title, image, job count and
 * optional description and wiring a tap on the whole row to two optional callbacks.
 */
package fieldagent.features.dashboard.categories

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fieldagent.features.dashboard.R
import fieldagent.features.dashboard.more.SeeMoreConfig

import net.brivovex.core.DeepLinkDestination

class DashboardJobCategoryListItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.job_category_title)
    private val image = view.findViewById<ImageView>(R.id.job_category_image)
    private val jobCount = view.findViewById<TextView>(R.id.job_category_job_count)
    private val description = view.findViewById<TextView>(R.id.job_category_description)

    fun bind(
        config: JobCategoryConfig,
        onElementClicked: ((DeepLinkDestination?) -> Unit)? = null,
        onJobDisplayGroupClicked: ((SeeMoreConfig?) -> Unit)? = null
    ) {
        // When both callbacks are given, both fire on the same tap, and each may receive a null
        // destination or a null see-more config.
        view.setOnClickListener {
            onElementClicked?.invoke(config.deepLinkDestination)
            onJobDisplayGroupClicked?.invoke(config.seeMoreConfig)
        }

        title.text = config.title
        image.setImageDrawable(config.imageDrawable)
        jobCount.text = config.jobCount

        // A null description hides the view and leaves its old text in place; visibility is reset
        // on each bind because holders are recycled.
        description.visibility = config.description?.let {
            description.text = it
            View.VISIBLE
        } ?: View.GONE
    }
}
