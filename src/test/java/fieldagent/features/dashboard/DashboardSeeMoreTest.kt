/*
 * Opens the Featured Jobs category from the dashboard and checks its see-more list under each sort
 * order: bounty by default, then name, then bounty again. The list is read from the adapter's
 * current list, so it reflects the data submitted to the list rather than which rows happen to be
 * laid out.
 */
package fieldagent.features.dashboard

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import net.brivovex.core.job.JobRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class DashboardSeeMoreTest : BetaHomeTestBase() {

    /** The names of the jobs in the see-more list, in its order. */
    private fun listed(): List<String> =
        (activity.findViewById<RecyclerView>(R.id.job_category_detail_recycler_view)?.adapter as? JobRecyclerViewAdapter)
            ?.currentList?.map { it.nameLine1 }.orEmpty()

    /** Picks a sort order from the toolbar's sort menu. */
    private fun sortBy(itemId: Int) {
        activity.findViewById<View>(R.id.fauicomponents_swap_verical_action).performClick()
        // Robolectric keeps the most recently shown popup, and the click on the toolbar action
        // just above is what shows it.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's listener is called directly with the chosen item, as a tap on that entry
        // would call it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

    @Test
    fun aCategorysJobsSortByBountyHighestFirst() {
        launchDashboard()
        await("the categories") { viewWithText("Featured Jobs") != null }
        (viewWithText("Featured Jobs")!!.parent as View).performClick()

        // Bounty is the sort until the agent picks another: 15.00, 12.50, 6.00.
        val byBounty = listOf("Restaurant Visit", "Shelf Display Audit", "Product Count")
        await("the category's jobs") { listed() == byBounty }
        assertEquals(R.id.dashboard_see_more_fragment, navController.currentDestination?.id)
        assertEquals("Featured Jobs", activity.title)

        sortBy(R.id.fadashboard_menu_name)
        // By name the same three jobs come out in alphabetical order.
        await("the jobs sorted by name") { listed() == listOf("Product Count", "Restaurant Visit", "Shelf Display Audit") }

        // Going back to bounty checks that the order is recomputed on request, not only set when
        // the list first opens.
        sortBy(R.id.fadashboard_menu_bounty)
        await("the jobs sorted by bounty again") { listed() == byBounty }
    }
}
