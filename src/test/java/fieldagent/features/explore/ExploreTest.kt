package fieldagent.features.explore

import android.view.View
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ExploreTest : BetaHomeTestBase() {

    private fun shown(id: Int) = activity.findViewById<View>(id)?.visibility == View.VISIBLE

    @Test
    fun theCardsAreThoseOfTheAgentsCountry() {
        launchDashboard()
        selectTab(R.id.faexplore_nav_graph)
        await("the explore tab") { navController.currentDestination?.id == R.id.faexplore_fragment && shown(R.id.faq_card) }

        // The stand-in server is a United States address: help, the drawing's tickets, the
        // briefcase and the tasker page that the session gives; no contact-us, cash-out help or news.
        val cards = listOf(R.id.faq_card, R.id.ticket_card, R.id.briefcase_card, R.id.contact_us_card, R.id.cash_out_card, R.id.whats_new_card, R.id.penny_card)
        assertEquals(listOf(true, true, true, false, false, false, true), cards.map(::shown))
        await("the tickets and the briefs") { "7" in texts() && "2 available briefings" in texts() }

        activity.findViewById<View>(R.id.penny_card).performClick()
        await("the tasker page") { navController.currentDestination?.id == R.id.faexplore_webview_fragment }
        assertEquals(200, pageStatus())
    }
}
