/*
 * Checks that each page of the earnings tab lists the right transactions: the first page with and
 * without the cash-out switch, then the in-review and denied pages. Each page's fragment is found
 * by the tag that a ViewPager's fragment adapter gives its pages, and its titles are read from the
 * adapter's data rather than from the rows on screen.
 */
package fieldagent.features.earnings

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EarningsTest : BetaHomeTestBase() {

    /** The titles that the earnings page at [page] lists. */
    private fun listed(page: Int): List<String?>? =
        screen?.childFragmentManager?.findFragmentByTag("android:switcher:${R.id.view_pager}:$page")?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.let { (it as TransactionsAdapter).transactions.map { t -> t.title } }

    @Test
    fun theTabsFilterTheTransactions() {
        launchDashboard()
        selectTab(R.id.faearnings_nav_graph)

        // Earnings: approved (and cashed-out) earnings with the cash-outs, newest first.
        await("the earnings") { listed(0)?.size == 2 }
        // Compared as a set, so only which two titles appear is checked here, not their order.
        assertEquals(setOf("Storefront Photo", "Cash out to Digital wallet - Wallet for beta@example.com"), listed(0)!!.toSet())
        assertEquals("$18.00", activity.findViewById<android.widget.TextView>(R.id.balance_text_view).text.toString())

        activity.findViewById<SwitchCompat>(R.id.cashout_switch).performClick()
        await("the cash-outs only") { listed(0) == listOf("Cash out to Digital wallet - Wallet for beta@example.com") }
        // The second click turns the switch back off, so both rows return.
        activity.findViewById<SwitchCompat>(R.id.cashout_switch).performClick()
        await("every earning again") { listed(0)?.size == 2 }

        val pages = activity.findViewById<ViewPager>(R.id.view_pager)
        pages.currentItem = 1
        await("the earnings in review") { listed(1) == listOf("Price Check") }
        // The label above the table follows the page; it is read once the second page's list has
        // loaded.
        assertEquals("In review:", activity.findViewById<android.widget.TextView>(R.id.table_label).text.toString())
        pages.currentItem = 2
        await("the denied earnings") { listed(2) == listOf("Product Count") }
    }
}
