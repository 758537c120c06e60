/*
 * Goes from the explore tab's tickets card to the drawing screen and checks both of its tabs: the
 * current drawing with the agent's ticket count and the verification offer, then the previous
 * winners in the list's own order. It ends on the terms button, which opens a web page that must
 * load.
 */
package fieldagent.features.drawing

import android.view.View
import android.widget.ListView
import com.google.android.material.tabs.TabLayout
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import org.junit.Assert.assertEquals
import org.junit.Test

class DrawingTest : BetaHomeTestBase() {

    /**
     * isShown also needs every ancestor to be visible, so a view on a hidden tab counts as not
     * shown; a view that is not found counts as false.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    @Test
    fun theDrawingShowsTheAgentsTicketsAndThePreviousWinners() {
        launchDashboard()
        selectTab(R.id.faexplore_nav_graph)
        await("the tickets card") { shown(R.id.ticket_card) }
        activity.findViewById<View>(R.id.ticket_card).performClick()

        // The card opens the drawing by its deep link; the current drawing is the first tab.
        await("the current drawing") { navController.currentDestination?.id == R.id.fadrawing_drawing_fragment && "$500" in texts() }
        assertEquals("7", activity.findViewById<android.widget.TextView>(R.id.ticketCount).text.toString())
        // This agent's phone is not verified, so the drawing offers the verification.
        assertEquals(true, shown(R.id.getVerifiedButton))

        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        await("the previous winners") { shown(R.id.previousWinnersList) && "Sam K." in texts() }
        val winners = activity.findViewById<ListView>(R.id.previousWinnersList).adapter
        // Winners are read from the adapter's items in order, not from the rows drawn on screen.
        assertEquals(listOf("Sam K.", "Priya D."), (0 until winners.count).map { (winners.getItem(it) as net.brivovex.core.business.models.v2.DrawingWinner).winner })

        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        await("the current drawing again") { shown(R.id.drawingTermsButton) }
        activity.findViewById<View>(R.id.drawingTermsButton).performClick()
        await("the terms page") { navController.currentDestination?.id == R.id.fadrawing_webview_fragment }
        assertEquals("Terms", activity.supportActionBar?.title)
        // pageStatus opens the URL from the destination's arguments itself, so this checks that
        // the terms link answers with HTTP 200.
        assertEquals(200, pageStatus())
    }
}
