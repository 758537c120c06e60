package net.brivovex.modules.job

import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import fieldagent.libraries.uicomponents.BooleanRadioGroup
import net.brivovex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J13: searching by a zip code chosen in the options lists the jobs around that zip code. */
class ZipCodeSearchTest : FindJobsTestBase() {

    @Test
    fun aZipCodeSearchListsTheJobsAroundIt() {
        searchNear(41.8858, -87.6229)
        showAsList()
        assertTrue(listedJobs().any { it.jobTargetId == 9001L })

        val proximity = openOptions().view<BooleanRadioGroup>(R.id.distance_radio_container)
        // A tap on "Zip code" selects it and asks for the zip code.
        proximity.findViewById<RadioButton>(R.id.list_radio_button).performClick()
        settle()
        shownDialog().apply {
            findViewById<EditText>(R.id.postal_code_edit_text)!!.setText("90012")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        settle()
        pressBack()

        waitUntil("the jobs around 90012 show") { listedJobs().any { it.jobTargetId == 9009L } }
        assertFalse(listedJobs().any { it.jobTargetId == 9001L })
    }
}
