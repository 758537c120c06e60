package fieldagent.features.profile

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import fieldagent.features.AccountTabTestBase
import fieldagent.features.account.AccountNavigationItem
import fieldagent.libraries.utilities.RepositoryFetchResult
import kotlinx.coroutines.runBlocking
import net.brivovex.core.business.helpers.ProfileHelper
import net.brivovex.core.business.models.v2.ProfileQuestion
import net.brivovex.core.business.repositories.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileTest : AccountTabTestBase() {

    /**
     * J37: About me lists the categories; a sequence of questions (ProfileHelper's, as the job
     * screens start it) shows the first one without a back button, the answer goes to the server
     * with PUT profile/question/{id}/, and the forward button leads on to the next question.
     */
    @Test
    fun anAnswerIsStoredAndTheSequenceLeadsOn() {
        openAccountTab()
        tapRow { (it as? AccountNavigationItem)?.title == R.string.faaccount_about_me }
        waitFor("the categories") { screen() is ProfileCategoriesFragment && texts().containsAll(listOf("About You", "Household")) }

        // The seed agent has left 70 (household size, sort order 1), 65 and 72 unanswered.
        ProfileHelper.navigateToAllUnansweredProfileQuestions()
        waitFor("the first question") { texts().contains("How many people live in your household?") }
        activity.findViewById<TextInputEditText>(R.id.text_input_field).setText("3")
        val forward = activity.findViewById<View>(R.id.forward_button)
        assertEquals(View.VISIBLE, forward.visibility)
        forward.performClick()

        waitFor("the next question") { texts().contains("What year were you born?") }
        val stored = runBlocking { ProfileRepository().fetchProfileQuestion(70) }
        assertEquals("3", ((stored as RepositoryFetchResult.Success<*>).data as ProfileQuestion).existingAnswer)
    }
}
