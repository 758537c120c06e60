package fieldagent.features.settings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.google.android.material.switchmaterial.SwitchMaterial
import fieldagent.features.AccountTabTestBase
import fieldagent.features.account.AccountNavigationItem
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.RuntimeFeatureFlagProvider
import fieldagent.libraries.featureflags.isEnabled
import kotlinx.coroutines.runBlocking
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.core.business.repositories.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SettingsTest : AccountTabTestBase() {

    private fun openSettings() {
        tapRow { (it as? AccountNavigationItem)?.title == R.string.faaccount_settings }
        waitFor("settings") { screen() is SettingsFragment }
    }

    /** J39: reset password asks first, then the server sends the link. */
    @Test
    fun resetPasswordSendsTheLink() {
        openAccountTab()
        openSettings()
        tapRow { it == SettingsNavigationItem.ResetPassword }
        waitFor("the question") { dialogTexts().contains("Send a password reset link to agent@example.com?") }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the link is sent") { dialogTexts().contains("Check your email for a link to reset your password.") }
    }

    /** J40: a bad email is refused on the spot, a wrong code is refused by the server, the right code changes the email. */
    @Test
    fun changeEmailWithItsCode() {
        openAccountTab()
        openSettings()
        tapRow { it == SettingsNavigationItem.ContactInfo }
        waitFor("contact info") { screen() is ContactInfoFragment }
        view<View>(R.id.edit_email_address_button).performClick()
        waitFor("the new email") { screen() is ChangeAccountPropertyFragment }
        val email = view<EditText>(R.id.value_edit_text)
        email.setText("alex.new@example")
        view<View>(R.id.update_button).performClick()
        assertEquals("Please enter a valid email address.", email.error)
        email.setText("alex.new@example.com")
        view<View>(R.id.update_button).performClick()
        waitFor("the code") { screen() is VerifyAccountPropertyFragment }

        // The server mails the code; the test asks for one again, as the app does, and reads it
        // from the answer (data.verificationCode).
        val code = ApiHelper.updateEmail("alex.new@example.com", "").responseValues.getString("verificationCode")
        val codeField = view<EditText>(R.id.verification_code_edit_text)
        codeField.setText(if (code == "000000") "111111" else "000000")
        view<View>(R.id.verify_button).performClick()
        waitFor("the wrong code refused") { ShadowToast.getTextOfLatestToast() == "That code is not valid." }
        assertTrue(screen() is VerifyAccountPropertyFragment)

        codeField.setText(code)
        view<View>(R.id.verify_button).performClick()
        waitFor("the email verified") { ShadowToast.getTextOfLatestToast() == "Your email address was verified." }
        assertEquals("alex.new@example.com", UserInformation.getUsername())
        waitFor("contact info again") { screen() is ContactInfoFragment }
        assertEquals("alex.new@example.com", view<EditText>(R.id.email_address_edit_text).text.toString())
    }

    /** J41: a beta agent (the server's session says so) sees the features screen and turns a beta flag on. */
    @Test
    fun aBetaAgentTurnsOnABetaFeature() {
        openAccountTab { logIn("beta@example.com", "TestAgent123") }
        waitFor("the session's beta permission") { UserInformationV2.canUseBetaFeatures }
        openSettings()
        tapRow { it == SettingsNavigationItem.Features }
        waitFor("the beta flags") { screen() is FeatureFragment && texts().containsAll(listOf("Beta Features", "Dashboard")) }
        assertFalse(runBlocking { FeatureFlag.NEW_HOME_SCREEN.isEnabled() })
        try {
            val switch = view<SwitchMaterial>(R.id.is_enabled_switch)
            switch.isPressed = true
            switch.performClick()
            waitFor("the flag on") { runBlocking { FeatureFlag.NEW_HOME_SCREEN.isEnabled() } }
        } finally {
            // The flag store outlives the test; later tests start with the flag off.
            runBlocking { RuntimeFeatureFlagProvider(app).setFeatureEnabled(FeatureFlag.NEW_HOME_SCREEN, false) }
        }
    }

    /** J42: cancelling asks, shows the review, does nothing on a tap and cancels on a long press, which logs out. */
    @Test
    fun aLongPressCancelsTheAccountAndLogsOut() {
        // A new agent, with nothing to cash out.
        openAccountTab { runBlocking { LoginRepository().createAccount("leaving@example.com", "Leaving123", "Lee", "Ving") } }
        openSettings()
        tapRow { it == SettingsNavigationItem.CancelAccount }
        waitFor("the warning") { dialogTexts().contains("Are you sure you want to cancel your account?") }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the review") { screen() is ReviewAccountCancellationFragment }

        val cancel = view<View>(R.id.cancel_account_button)
        cancel.performClick()
        waitFor("the hint") { texts().contains("Press and hold the button to cancel your account.") }
        assertTrue(AgentSession.hasSession())
        cancel.performLongClick()
        waitFor("logged out") { !AgentSession.hasSession() }
        assertFalse(logIn("leaving@example.com", "Leaving123").wasSuccessful())
    }
}
