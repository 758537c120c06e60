package fieldagent.features.account

import android.webkit.WebView
import android.widget.GridView
import android.widget.ListView
import fieldagent.features.AccountTabTestBase
import kotlinx.coroutines.runBlocking
import net.brivovex.core.business.repositories.JobRepository
import net.brivovex.core.auth.UserInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountTest : AccountTabTestBase() {

    /** J34: the header shows the agent overview from /get-agent-overview/, and the rows lead on. */
    @Test
    fun theHeaderShowsTheOverview() {
        openAccountTab()
        // The seed agent: score 120 plus 10 for each of three good jobs, one job denied, $28 earned
        // and $20 not yet cashed out.
        waitFor("the overview") { texts().contains("150") }
        assertTrue(texts().containsAll(listOf("Alex R.", "75%", "$28.00", "$20.00")))
        val rows = (0 until list().adapter.count).mapNotNull { (list().adapter.getItem(it) as? AccountNavigationItem)?.title }
        assertEquals(
            listOf(R.string.faaccount_about_me, R.string.faaccount_invite, R.string.faaccount_inbox, R.string.faaccount_settings, R.string.faaccount_about_us),
            rows
        )
    }

    /** J35: the avatar chosen in the grid is the one the account screen shows afterwards. */
    @Test
    fun aChosenAvatarIsKept() {
        openAccountTab()
        activity.findViewById<android.view.View>(R.id.change_avatar_button).performClick()
        waitFor("the avatars") { screen() is AvatarFragment }
        val grid = activity.findViewById<GridView>(R.id.avatar_grid)
        grid.performItemClick(null, 3, 3)
        assertEquals("Agent3", UserInformation.getSelectedAvatar())
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the account screen") { screen() is AccountFragment }
        val avatar = activity.findViewById<android.widget.ImageView>(R.id.avatar_image_view)
        assertEquals(R.drawable.fauicomponents_avatar_agent_3, shadowOf(avatar.drawable).createdFromResId)
    }

    /** J36: the inbox shows the latest app message that came with the jobs. */
    @Test
    fun theInboxShowsTheLatestMessage() {
        openAccountTab()
        waitForSearchThrottle()
        runBlocking { JobRepository().fetchJobs(false, chicago, null) {} }
        tapRow { (it as? AccountNavigationItem)?.title == R.string.faaccount_inbox }
        waitFor("the message") {
            webViews(activity.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Welcome to the local test server.") == true }
        }
    }

    private fun list() = activity.findViewById<ListView>(R.id.list_view)

    private fun webViews(view: android.view.View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
