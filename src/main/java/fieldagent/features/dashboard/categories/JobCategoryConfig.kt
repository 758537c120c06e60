/*
 * Describes one job category row and supplies the identity and content checks that the adapter's
 * differ uses.
 */
package fieldagent.features.dashboard.categories

import android.graphics.drawable.Drawable
import android.text.SpannedString
import fieldagent.features.dashboard.more.SeeMoreConfig
import net.brivovex.core.DeepLinkDestination

data class JobCategoryConfig(
    val title: String,
    val imageDrawable: Drawable?,
    val jobCount: SpannedString,
    val description: String? = null,
    val deepLinkDestination: DeepLinkDestination? = null,
    val seeMoreConfig: SeeMoreConfig? = null
) {
    /**
     * Identity is the title, so a renamed category is diffed as a removal plus an insertion.
     */
    fun areItemsTheSame(config: JobCategoryConfig): Boolean {
        return title == config.title
    }

    fun areContentsTheSame(config: JobCategoryConfig): Boolean {
        // The deep link is compared by reference, so an equal but separately built destination
        // counts as changed content.
        return title == config.title &&
            imageDrawable == config.imageDrawable &&
            jobCount == config.jobCount &&
            description == config.description &&
            deepLinkDestination === config.deepLinkDestination &&
            seeMoreConfig == config.seeMoreConfig
    }
}
