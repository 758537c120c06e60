/*
 * Runs a newly created agent through the invite-code sheet. A code with a hyphen is refused on the
 * field itself, and the plain code is then sent, confirmed first by a toast and then by the invite
 * screen naming the inviter.
 */
package fieldagent.features.invite

import android.view.View
import android.widget.EditText
import fieldagent.features.AccountTabTestBase
import fieldagent.features.account.AccountNavigationItem
import kotlinx.coroutines.runBlocking
import net.brivovex.core.business.repositories.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class InviteTest : AccountTabTestBase() {

    /** J43: a new agent submits an invite code: one with a forbidden character is refused, the seed agent's is accepted. */
    @Test
    fun aForbiddenCharacterIsRefusedAndAGoodCodeAccepted() {
        // A fresh account is created in the block given to openAccountTab, so the invite screen
        // still offers the submit button that this test waits for.
        openAccountTab { runBlocking { LoginRepository().createAccount("invited@example.com", "Invited123", "Ian", "Vited") } }
        tapRow { (it as? AccountNavigationItem)?.title == R.string.faaccount_invite }
        waitFor("the invite screen") { screen() is InviteFragment && view<View>(R.id.submit_code_button).visibility == View.VISIBLE }
        view<View>(R.id.submit_code_button).performClick()
        waitFor("the code sheet") { screen() is SubmitCodeDialogFragment }

        val sheet = screen()!!.requireView()
        val code = sheet.findViewById<EditText>(R.id.invite_code_edit_text)
        code.setText("ALEX-1001")
        sheet.findViewById<View>(R.id.submit_button).performClick()
        // The error is read right after the click with no wait, so the click itself must set it on
        // the field.
        assertEquals("This invite code is not valid.", code.error)

        code.setText("ALEX1001")
        sheet.findViewById<View>(R.id.submit_button).performClick()
        waitFor("the code applied") { ShadowToast.getTextOfLatestToast() == "Your invite code was applied." }
        waitFor("the inviter's name") { screen() is InviteFragment && texts().contains("You were invited by Alex") }
        // Once a code has been applied, the submit button is no longer visible.
        assertEquals(View.GONE, view<View>(R.id.submit_code_button).visibility)
    }
}
