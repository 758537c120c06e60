/*
 * Builds the fixed list of entries shown on the account screen, each one pairing a title, icon and
 * icon background colour with either a deep-link destination or a navigation callback that is
 * given a NavController. The list is rebuilt on every call to getAllItems, and the invite entry is
 * included only when the country check allows invites. Entries stay in declaration order, so the
 * position of each item in the array follows the order written here.
 */
package fieldagent.features.account

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import fieldagent.libraries.uicomponents.navigateWithAnimation
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.api.helpers.Country

/**
 * One account-screen entry; title and icon are optional resource ids, and an item can carry a
 * destination, an action, or neither, as the disabled entry with no title, icon or destination
 * shows.
 */
class AccountNavigationItem(
    @StringRes val title: Int?,
    @DrawableRes val icon: Int?,
    @ColorRes val iconBackgroundColor: Int,
    val enabled: Boolean,
    val destination: DeepLinkDestination?,
    val action: ((NavController) -> Unit)? = null
) {
    companion object {
        /**
         * Returns a new array on each call, so the invite entry reflects the country check at the
         * moment of the call rather than when the class was loaded.
         */
        fun getAllItems(): Array<AccountNavigationItem> {
            // A conditionally excluded entry is written as null inside arrayOf and then dropped by
            // filterNotNull, which keeps the other items in their written order; with invites
            // disallowed the result has five items instead of six.
            return arrayOf(
                AccountNavigationItem(
                    title = R.string.faaccount_about_me,
                    icon = R.drawable.fauicomponents_ic_crown,
                    iconBackgroundColor = R.color.fauicomponents_purple_primary,
                    enabled = true,
                    destination = DeepLinkDestination.ProfileCategories,
                ),
                if (Country.isAllowedToSendInvites()) {
                    // Uses a deep-link destination rather than an action, unlike the inbox entry
                    // below, which has no destination and instead navigates through the account
                    // fragment's directions.
                    AccountNavigationItem(
                        title = R.string.faaccount_invite,
                        icon = R.drawable.fauicomponents_ic_heart,
                        iconBackgroundColor = R.color.fauicomponents_blue_primary,
                        enabled = true,
                        destination = DeepLinkDestination.Invite
                    )
                } else {
                    // Placeholder that filterNotNull removes below.
                    null
                },
                AccountNavigationItem(
                    title = R.string.faaccount_inbox,
                    icon = R.drawable.fauicomponents_ic_notifications,
                    iconBackgroundColor = R.color.fauicomponents_red_primary,
                    enabled = true,
                    null,
                    { navController ->
                        navController.navigateWithAnimation(
                            AccountFragmentDirections.showLatestMessageFragment()
                        )
                    }
                ),
                AccountNavigationItem(
                    title = null,
                    icon = null,
                    iconBackgroundColor = R.color.fauicomponents_white,
                    enabled = false,
                    destination = null
                ),
                AccountNavigationItem(
                    title = R.string.faaccount_settings,
                    icon = R.drawable.fauicomponents_ic_settings,
                    iconBackgroundColor = R.color.fauicomponents_blue_primary,
                    enabled = true,
                    destination = DeepLinkDestination.Settings
                ),
                AccountNavigationItem(
                    title = R.string.faaccount_about_us,
                    icon = R.drawable.fauicomponents_ic_filled_info,
                    iconBackgroundColor = R.color.fauicomponents_orange_primary,
                    enabled = true,
                    destination = DeepLinkDestination.AboutUs
                )
            ).filterNotNull().toTypedArray()
        }
    }
}
