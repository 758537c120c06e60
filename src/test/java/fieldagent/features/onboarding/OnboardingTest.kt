/*
 * Drives the app's signed-out onboarding flows through the real MainActivity under Robolectric,
 * starting each test from the landing page and asserting on navigation destinations, view state,
 * dialogs and stored user data. Every test calls start first, directly or through toLogin or
 * toEmailStep, which set the activity that nav and screen read from. The view, type, forward, at
 * and idle helpers act on the current navigation fragment and then run the paused main looper.
 * Flows reach the API through the base class's local server, whose port also fills the
 * custom-address dialog.
 */
package fieldagent.features.onboarding

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.findNavController
import fieldagent.libraries.uicomponents.simulateClick
import java.time.Duration
import net.brivovex.MainActivity
import net.brivovex.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.Country.FieldAgentLocaleCode
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.auth.AgentSession
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.business.repositories.CustomIp
import net.brivovex.core.business.repositories.LoginRepository
import net.brivovex.testing.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign up, log in, reset password and the custom address, each from a signed-out start. */
class OnboardingTest : AppTestBase() {
    /**
     * Set only by start; nav, screen and view throw until start has run.
     */
    private lateinit var activity: MainActivity
    /**
     * Looked up on every access, so it always reflects the activity launched by the latest start.
     */
    private val nav: NavController get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * Throws if the nav host has no primary fragment or that fragment has no view yet. That is why
     * at idles after the destination changes.
     */
    private val screen: View
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    @Test
    fun signUpReachesTheCreatedAccountScreen() {
        toEmailStep()
        type(R.id.email_field, "new.agent@example.com")
        forward()
        at(R.id.create_password_fragment)
        type(R.id.password_field, "NewAgent123")
        view<TextView>(R.id.policy_checkbox).performClick()
        view<View>(R.id.create_account_button).performClick()
        at(R.id.created_account_fragment)
        // The typed email becomes the stored username once the account is created.
        assertEquals("new.agent@example.com", UserInformation.getUsername())
        // The new account has not answered the seed profile's required question yet.
        assertTrue(view<View>(R.id.answer_questions_text).isShown)
    }

    @Test
    fun logInReachesHome() {
        toLogin()
        type(R.id.email_field, "agent@example.com")
        type(R.id.password_field, "TestAgent123")
        view<View>(R.id.login_button).performClick()
        waitUntil("home") { nav.currentDestination?.id == R.id.find_jobs_fragment }
        assertTrue(AgentSession.hasSession())
        // Reaching home must also drop the onboarding graph from the back stack, so Back cannot
        // return to it.
        assertFalse(nav.currentBackStack.value.any { it.destination.id == R.id.faonboarding_nav_graph })
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        toLogin()
        type(R.id.email_field, "agent@example.com")
        type(R.id.password_field, "WrongPassword1")
        view<View>(R.id.login_button).performClick()
        waitUntil("the error") { view<View>(R.id.error_text).isShown }
        assertEquals("The email or password is not correct.", view<TextView>(R.id.error_text).text.toString())
        // A refused login leaves the agent on the login screen with no session.
        assertEquals(R.id.login_fragment, nav.currentDestination?.id)
        assertFalse(AgentSession.hasSession())
    }

    @Test
    fun anEmptyOrMalformedEmailKeepsForwardOff() {
        toEmailStep()
        val forward = view<View>(R.id.forward_button)
        assertFalse(forward.isEnabled)
        type(R.id.email_field, "new.agent@example")
        assertFalse(forward.isEnabled)
        type(R.id.email_field, "new.agent@example.com")
        assertTrue(forward.isEnabled)
        type(R.id.email_field, "")
        assertFalse(forward.isEnabled)
    }

    @Test
    fun aPasswordMissingARuleKeepsCreateOff() {
        toEmailStep()
        type(R.id.email_field, "new.agent@example.com")
        forward()
        at(R.id.create_password_fragment)
        view<TextView>(R.id.policy_checkbox).performClick()
        val create = view<View>(R.id.create_account_button)
        type(R.id.password_field, "newagent123")
        assertFalse(create.isEnabled)
        type(R.id.password_field, "NewAgent123")
        assertTrue(create.isEnabled)
    }

    @Test
    fun resetPasswordShowsItsDialog() {
        toLogin()
        type(R.id.email_field, "agent@example.com")
        view<View>(R.id.forgot_password_button).performClick()
        at(R.id.reset_password_fragment)
        view<View>(R.id.reset_password_button).performClick()
        // The dialog appears only after the reset call returns, so the test polls rather than
        // asserting right away.
        waitUntil("the reset dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.faonboarding_lost_info_success_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theCustomAddressDialogStoresTheAddressTheApiThenUses() {
        // The stored address leads nowhere until the dialog mends it.
        LoginRepository().setCustomIp(CustomIp("http://127.0.0.1:1"))
        // The address stored just above is read when the app launches, so it must be set before
        // start.
        start()
        // "Need help?" opens the country list; the custom-address choice asks for the address first.
        view<View>(R.id.need_help_text).performClick()
        // There is no simulated tap here because "Need help?" has already opened the list.
        pickCountry(FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, tap = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the port field is set; the host in the assertion below comes from the dialog's
        // existing contents.
        dialog.findViewById<EditText>(R.id.port)!!.setText(server.port().toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("http://127.0.0.1:${server.port()}", UserInformation.getCustomIp())
        // Besides saving the address, the choice opens an activity whose data is the support URL.
        assertEquals(Country.supportUrl, shadowOf(activity).nextStartedActivity.dataString)
        // Logging in proves that API calls now go to the address the dialog saved.
        assertTrue(logIn().wasSuccessful())
    }

    /** A signed-out start on a phone that last used the stand-in server's address. */
    private fun start() {
        openDatabase()
        // toLogin passes the country screen without picking anything, so it relies on this saved
        // choice.
        UserInformation.setPreviousCountryCode(FieldAgentLocaleCode.CUSTOM_IP_ADDRESS.name)
        // Keeps the launched MainActivity for all later view and navigation lookups.
        activity = launchApp().get()
        at(R.id.landing_page)
    }

    private fun toLogin() {
        start()
        view<View>(R.id.log_in_button).performClick()
        at(R.id.country_fragment)
        forward()
        at(R.id.login_fragment)
    }

    private fun toEmailStep() {
        start()
        view<View>(R.id.create_account_button).performClick()
        at(R.id.input_name_fragment)
        type(R.id.first_name_field, "New")
        type(R.id.last_name_field, "Agent")
        forward()
        at(R.id.country_fragment)
        // Sign up asks for the country afresh; the stand-in's address is the custom choice.
        pickCountry(FieldAgentLocaleCode.CUSTOM_IP_ADDRESS)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        forward()
        at(R.id.email_fragment)
    }

    /** Picks a choice as a finger does: a tap opens the list, then the choice is selected. */
    private fun pickCountry(code: FieldAgentLocaleCode, tap: Boolean = true) {
        val spinner = view<Spinner>(R.id.country_spinner)
        if (tap) spinner.simulateClick()
        // Throws NoSuchElementException if no entry carries the code. It also assumes every
        // adapter item is a CountryChoice.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as CountryChoice).fieldAgentLocaleCode == code })
        idle()
    }

    /**
     * The cast is unchecked, so a wrong id or view type fails only where the result is used.
     */
    private fun <T : View> view(id: Int): T = screen.findViewById(id)

    private fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        // Runs the work that the text change posted, so enabled states are up to date before the
        // next assertion.
        idle()
    }

    /** The sheet's forward button acts after a short delay that lets the keyboard close. */
    private fun forward() {
        view<View>(R.id.forward_button).performClick()
        // Advances the paused main looper's clock by 300 ms, running any delayed tasks that fall
        // due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Waits for the screen, then lets it draw. */
    private fun at(destination: Int) {
        // The destination's resource name labels the wait, so a timeout names the screen that
        // never appeared.
        waitUntil(app.resources.getResourceEntryName(destination)) { nav.currentDestination?.id == destination }
        // Gives the new screen 100 ms of looper time to inflate and post its setup work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Runs only the tasks that are due now, without advancing the clock, unlike forward and at.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
