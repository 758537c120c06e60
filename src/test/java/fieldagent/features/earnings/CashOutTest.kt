package fieldagent.features.earnings

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fieldagent.features.BetaHomeTestBase
import net.brivovex.R
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.business.models.v2.CashOutOption
import net.brivovex.core.business.repositories.ManageOptionsWarningType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CashOutTest : BetaHomeTestBase() {

    private fun text(id: Int, root: View? = screen?.view) = root?.findViewById<TextView>(id)?.text?.toString()

    /** The manage-options warning's view, while it shows. */
    private val warning: View?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
            ?.fragments?.filterIsInstance<ManageOptionsDialogFragment>()?.lastOrNull()?.view

    /**
     * Opens the cash-out screen of the agent with $18.00 and three accounts. Several options: no
     * warning. The spinners start on the first provider and its first account.
     */
    private fun openTheCashOutOptions() {
        launchDashboard()
        selectTab(R.id.faearnings_nav_graph)
        await("the balance and the options") { text(R.id.balance_text_view) == "$18.00" && CashOutOption.getNumberOfCashOutOptions() == 3L }
        activity.findViewById<View>(R.id.cash_out_button).performClick()
        await("the cash-out options") {
            navController.currentDestination?.id == R.id.faearnings_cash_out_fragment && "Checking ending 6789" in texts()
        }
    }

    /** Taps Complete and confirms the cash-out. */
    private fun completeTheCashOut() {
        activity.findViewById<View>(R.id.complete_transaction_button).performClick()
        await("the cash-out's confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aCashOutLowersTheBalance() {
        // Cash out sends the account the spinners start on.
        openTheCashOutOptions()
        assertEquals("$18.00", text(R.id.balance_text_view))
        completeTheCashOut()
        await("the lower balance") { navController.currentDestination?.id == R.id.faearnings_earnings_fragment && text(R.id.balance_text_view) == "$0.00" }
        await("the new cash-out") { "Cash out to Bank transfer - Checking ending 6789" in texts() }
    }

    @Test
    fun theAccountPickedLastIsTheOneCashedOut() {
        openTheCashOutOptions()
        // The second row lists the first provider's accounts; picking the other one is what is sent.
        val accounts = activity.findViewById<ViewGroup>(R.id.cash_out_options_container).getChildAt(1).findViewById<Spinner>(R.id.option_spinner)
        accounts.setSelection(1)
        await("the savings account") { "Savings ending 1234" in texts() }
        completeTheCashOut()
        await("the new cash-out") { "Cash out to Bank transfer - Savings ending 1234" in texts() }
    }

    @Test
    fun aBalanceUnderTheMinimumShowsTheManageOptionsWarning() {
        // One cash-out option, a prepaid card needing $10.00, and a balance of $4.00.
        launchDashboard("newbeta@example.com")
        selectTab(R.id.faearnings_nav_graph)
        // The option is stored before its provider, which holds the minimum.
        await("the balance and the option") {
            text(R.id.balance_text_view) == "$4.00" && CashOutOption.getNumberOfCashOutOptions() == 1L &&
                CashOutOption.getCashOutProvider(CashOutOption.getSelectedCashOutOption())?.minimumAmountRequired == 10.0
        }
        activity.findViewById<View>(R.id.cash_out_button).performClick()

        await("the warning") { navController.currentDestination?.id == R.id.faearnings_manage_options_dialog && warning != null }
        assertEquals("Not quite there", text(R.id.title_text_view, warning))
        assertEquals("You need at least $10.00 to cash out.", text(R.id.message_text_view, warning))
        warning!!.findViewById<View>(R.id.action_button).performClick()
        await("the earnings again") { navController.currentDestination?.id == R.id.faearnings_earnings_fragment }

        // The account tab sends the warning by its deep link, with the type under "type".
        DeepLinkNavHelper.navigate(DeepLinkDestination.CashOutWarning, mapOf("type" to ManageOptionsWarningType.NoProvider))
        await("the warning from the link") { navController.currentDestination?.id == R.id.faearnings_manage_options_dialog && warning != null }
        assertEquals("Additional setup required", text(R.id.title_text_view, warning))
    }
}
