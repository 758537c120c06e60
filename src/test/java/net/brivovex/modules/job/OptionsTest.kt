/*
 * The options' display and sort choices reorder the results: display button two gives the flat
 * list, sort button two orders it by pay from high to low with job 9006 first, and sort button one
 * orders it by distance. An empty listedJobs at first means the grouped display, since listedJobs
 * reads only the flat list's adapter.
 */
package net.brivovex.modules.job

import fieldagent.libraries.uicomponents.BooleanRadioGroup
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J13: the options' display and sort choices change the jobs list. */
class OptionsTest : FindJobsTestBase() {

    @Test
    fun theDisplayAndSortOptionsChangeTheList() {
        searchNear(41.8858, -87.6229)
        assertTrue("grouped at first", listedJobs().isEmpty())

        openOptions().apply {
            view<BooleanRadioGroup>(R.id.display_radio_container).check(BooleanRadioGroup.BUTTON_TWO)
            view<BooleanRadioGroup>(R.id.sort_by_radio_container).check(BooleanRadioGroup.BUTTON_TWO)
        }
        pressBack()
        waitUntil("the flat list shows") { listedJobs().isNotEmpty() }
        val byPay = listedJobs()
        assertEquals(9006L, byPay.first().jobTargetId)
        assertEquals(byPay.map { it.bountyForSortOrder }.sortedDescending(), byPay.map { it.bountyForSortOrder })

        openOptions().view<BooleanRadioGroup>(R.id.sort_by_radio_container).check(BooleanRadioGroup.BUTTON_ONE)
        pressBack()
        // A first job other than 9006 is taken as the sign that the distance sort has been
        // applied.
        waitUntil("the list is sorted by distance") { listedJobs().first().jobTargetId != 9006L }
        // Only jobs whose distance is visible are compared, so those without one don't take part
        // in the ascending check.
        val byDistance = listedJobs().filter { it.isDistanceVisible() }
        assertEquals(byDistance.map { it.distanceForSortOrder }.sorted(), byDistance.map { it.distanceForSortOrder })
    }
}
