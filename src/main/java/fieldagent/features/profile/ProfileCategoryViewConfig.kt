/*
 * Holds what one category row shows, plus the id it reports when tapped; progressColorId is a
 * color resource id that is resolved when the row is bound.
 */
package fieldagent.features.profile

import androidx.annotation.ColorRes
import fieldagent.libraries.utilities.Progress

data class ProfileCategoryViewConfig(
    val categoryId: Long,
    val title: String,
    val progress: Progress,
    @ColorRes val progressColorId: Int
)
