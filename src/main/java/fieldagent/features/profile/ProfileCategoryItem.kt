/*
 * Row model for the category list: a single header marker or a category row with its display
 * config.
 */
package fieldagent.features.profile

sealed class ProfileCategoryItem {
    object Header : ProfileCategoryItem()
    data class Item(val config: ProfileCategoryViewConfig) : ProfileCategoryItem()
}
