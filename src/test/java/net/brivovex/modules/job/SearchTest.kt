/*
 * The search screen, opened by the find-jobs home menu item, finds jobs by the words in its query
 * and shows one chip a word. found reads job ids from the results adapter and chips reads the chip
 * texts in order. "Price Corner" matches only 9002; closing the "Corner" chip leaves "Price",
 * which matches 9002, 9003 and 9004; "Price Nowhere" matches nothing, so the list hides and the
 * no-results view shows its message.
 */
package net.brivovex.modules.job

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import net.brivovex.R
import net.brivovex.core.job.JobRecyclerViewAdapter
import net.brivovex.modules.job.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** J15: the search screen finds jobs by their words, with a chip a word; no match says so. */
class SearchTest : FindJobsTestBase() {

    private val search get() = fragment<SearchFragment>()
    /**
     * The cast is unchecked: the results list is expected to use a JobRecyclerViewAdapter, and any
     * other adapter fails the test here.
     */
    private fun found() = (search.view<RecyclerView>(R.id.jobs_list_view).adapter as JobRecyclerViewAdapter).currentList.map { it.jobTargetId }
    private fun chips() = search.view<ChipGroup>(R.id.chip_group).let { group -> (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() } }

    @Test
    fun aTextSearchListsTheMatchingJobsOrSaysThatNoneMatch() {
        searchNear(41.8858, -87.6229)
        @Suppress("DEPRECATION")
        findJobs.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitUntil("the search shows") { nav.currentDestination?.id == R.id.search_fragment }
        settle()
        assertEquals("Search jobs by name, store or address.", search.view<TextView>(R.id.no_results_message).text.toString())

        // With submit false the query is only set, not submitted, so the results have to follow
        // from the text change.
        search.view<SearchView>(R.id.search_view).setQuery("Price Corner", false)
        waitUntil("the matching job is found") { found() == listOf(9002L) }
        assertEquals(listOf("Price", "Corner"), chips())

        // Closing the "Corner" chip searches for the words left.
        (search.view<ChipGroup>(R.id.chip_group).getChildAt(1) as Chip).performCloseIconClick()
        // The order of the three price checks is not fixed, so sets are compared.
        waitUntil("every price check is found") { found().toSet() == setOf(9002L, 9003L, 9004L) }
        assertEquals(listOf("Price"), chips())

        search.view<SearchView>(R.id.search_view).setQuery("Price Nowhere", false)
        waitUntil("nothing matches") { found().isEmpty() }
        assertEquals(View.VISIBLE, search.view<View>(R.id.no_results_view).visibility)
        // No match hides the results list outright, and the no-results view replaces it.
        assertEquals(View.GONE, search.view<View>(R.id.jobs_list_view).visibility)
        assertEquals("No jobs match your search.", search.view<TextView>(R.id.no_results_message).text.toString())
    }
}
