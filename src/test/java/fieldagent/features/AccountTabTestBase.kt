package fieldagent.features

import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import fieldagent.features.account.AccountFragment
import net.brivovex.MainActivity
import net.brivovex.R
import net.brivovex.testing.AppTestBase
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app logged in and opens the account tab from the tab bar, as a user does.
 */
abstract class AccountTabTestBase : AppTestBase() {
    protected lateinit var activity: MainActivity

    protected fun openAccountTab(logInAgent: () -> Unit = { logIn() }): MainActivity {
        openDatabase()
        logInAgent()
        activity = launchApp().get()
        activity.findViewById<BottomNavigationView>(R.id.tab_bar_layout).selectedItemId = R.id.faaccount_nav_graph
        waitFor("the account tab") { screen() is AccountFragment }
        return activity
    }

    /**
     * Like waitUntil, and lets the main thread's clock run on, so that frames (layout, list rows),
     * animations and delayed posts happen as on a phone.
     */
    protected fun waitFor(message: String, condition: () -> Boolean) = waitUntil(message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /** The screen the navigation host shows. */
    protected fun screen(): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.lastOrNull()
    }

    /** A view of the screen on show. */
    protected fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    /** Taps the row of the screen's list whose item matches, as a user's tap does. */
    protected fun tapRow(matches: (Any?) -> Boolean) = tapRow(view(R.id.list_view), matches)

    /** Taps the row of [list] whose item matches, as a user's tap does. */
    protected fun tapRow(list: ListView, matches: (Any?) -> Boolean) {
        val position = (0 until list.adapter.count).first { matches(list.adapter.getItem(it)) }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    /** The last dialog the app showed. */
    protected fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The texts of the last dialog, when it is showing. */
    protected fun dialogTexts(): List<String> =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** The texts on screen, in view order. */
    protected fun texts(view: View = activity.window.decorView): List<String> = shownTexts(view)
}
