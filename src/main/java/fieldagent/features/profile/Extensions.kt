/*
 * Maps a ProfileCategory to a list item. Its view config takes the id, label and question progress
 * from the category and the progress color from the caller.
 */
package fieldagent.features.profile

import androidx.annotation.ColorRes
import net.brivovex.core.business.models.v2.ProfileCategory

fun ProfileCategory.toItem(@ColorRes colorId: Int): ProfileCategoryItem = ProfileCategoryItem.Item(
    config = this.getViewConfig(colorId = colorId)
)

fun ProfileCategory.getViewConfig(@ColorRes colorId: Int) = ProfileCategoryViewConfig(
    categoryId = categoryId,
    title = categoryLabel,
    progress = getQuestionProgress(),
    progressColorId = colorId
)
