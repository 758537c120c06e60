/*
 * A search near a point shows only the jobs near it: on the map tab the bottom sheet lists
 * location groups by title, and a second search far away swaps Chicago's locations for Los
 * Angeles'. A display-group app link then opens the grouped list with that group expanded. The
 * link test relies on an order: the link's group id shows first in the back stack entry's
 * arguments, and the group opens only at the list's next update, which the refresh button starts
 * once the search throttle allows it.
 */
package net.brivovex.modules.job

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import net.brivovex.R
import net.brivovex.core.business.helpers.FetchJobsHelper
import net.brivovex.core.job.GroupRecyclerViewAdapter
import net.brivovex.core.presentation.GroupListItemConfig
import net.brivovex.modules.job.available.FindJobsListFragment
import net.brivovex.modules.job.group.JobLocationGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J11, J12: a search near a point lists the jobs near it, in the map's sheet and in the grouped
 * list, where a display-group link opens its group.
 */
class NearJobsTest : FindJobsTestBase() {

    /**
     * Only GroupConfig items carry a group title; the sheet's other item kinds are dropped by
     * filterIsInstance.
     */
    private fun mapLocations(): List<String> {
        val sheet = fragment<JobLocationGroupFragment>().view<RecyclerView>(R.id.recycler_view)
        return (sheet.adapter as GroupRecyclerViewAdapter<*>).currentList
            .filterIsInstance<GroupListItemConfig.GroupConfig>().map { it.expandableGroup.getGroupTitle() }
    }

    @Test
    fun aSearchNearAPointListsTheNearJobsAndNotTheFarOnes() {
        // The tab at index 1 is selected before the search so that the JobLocationGroupFragment
        // sheet that mapLocations reads is shown.
        findJobs.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        settle()
        searchNear(41.8858, -87.6229)
        waitUntil("Chicago's locations are listed") { "Lakeside Grocery" in mapLocations() }
        assertFalse("Sunset Outlet" in mapLocations())
        val sheet = fragment<JobLocationGroupFragment>().view<View>(R.id.bottom_sheet_dialog)
        // After a search the sheet rests half expanded rather than collapsed or fully expanded.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.from(sheet).state)

        // The second search, at Los Angeles' coordinates, must leave only the far location:
        // "Sunset Outlet" in, "Lakeside Grocery" out.
        searchNear(34.0522, -118.2437)
        waitUntil("Los Angeles' location is listed") { "Sunset Outlet" in mapLocations() }
        assertFalse("Lakeside Grocery" in mapLocations())
        assertTrue(mapLocations().isNotEmpty())
    }

    @Test
    fun aDisplayGroupLinkOpensItsGroupInTheList() {
        searchNear(41.8858, -87.6229)
        // The link carries job_display_group_id=2, the value the next wait looks for in the back
        // stack entry's arguments.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:${server.port()}/applinks/display-group/?job_display_group_id=2")))
        waitUntil("the linked list shows") { nav.currentBackStackEntry?.arguments?.getLong("job_display_group_id") == 2L }
        waitUntil("the search ends") { FetchJobsHelper.isFetchingJobs.value == false }
        // The group opens with the list's next update: the refresh button's.
        waitForSearchThrottle()
        // Without the throttle wait before it, the refresh click might not start a new search, and
        // the group would not open.
        findJobs.view<View>(R.id.refresh_button).performClick()
        waitUntil("the linked group is open") {
            // The grouped list lives in expandable_recycler_view, not in the list_view that
            // listedJobs reads; both the expanded "Quick Tasks" group and job 9008's row must be
            // present.
            val list = fragment<FindJobsListFragment>().view<RecyclerView>(R.id.expandable_recycler_view)
            val rows = (list.adapter as? GroupRecyclerViewAdapter<*>)?.currentList.orEmpty()
            rows.filterIsInstance<GroupListItemConfig.GroupConfig>().any { it.isExpanded && it.expandableGroup.getGroupTitle() == "Quick Tasks" } &&
                rows.filterIsInstance<GroupListItemConfig.JobConfig>().any { it.job.jobTargetId == 9008L }
        }
    }
}
