package net.brivovex.modules.job

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.brivovex.R
import net.brivovex.core.job.GroupRecyclerViewAdapter
import net.brivovex.core.presentation.GroupListItemConfig
import net.brivovex.modules.job.group.JobLocationGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J11, J12: a search near a point lists the jobs near it, on the list tab and in the map's sheet. */
class NearJobsTest : FindJobsTestBase() {

    private fun mapLocations(): List<String> {
        val sheet = fragment<JobLocationGroupFragment>().view<RecyclerView>(R.id.recycler_view)
        return (sheet.adapter as GroupRecyclerViewAdapter<*>).currentList
            .filterIsInstance<GroupListItemConfig.GroupConfig>().map { it.expandableGroup.getGroupTitle() }
    }

    @Test
    fun aSearchNearAPointListsTheNearJobsAndNotTheFarOnes() {
        findJobs.view<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        settle()
        searchNear(41.8858, -87.6229)
        waitUntil("Chicago's locations are listed") { "Lakeside Grocery" in mapLocations() }
        assertFalse("Sunset Outlet" in mapLocations())
        val sheet = fragment<JobLocationGroupFragment>().view<android.view.View>(R.id.bottom_sheet_dialog)
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.from(sheet).state)

        searchNear(34.0522, -118.2437)
        waitUntil("Los Angeles' location is listed") { "Sunset Outlet" in mapLocations() }
        assertFalse("Lakeside Grocery" in mapLocations())
        assertTrue(mapLocations().isNotEmpty())
    }
}
