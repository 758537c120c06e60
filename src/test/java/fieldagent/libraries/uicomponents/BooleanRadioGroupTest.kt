/*
 * Checks a two-button group built from attributes: the first button starts checked, a click on the
 * second checks it and reaches the listener, and saved view state carries the choice into a new
 * group. Both groups share one id because view state is saved and restored by id.
 */
package fieldagent.libraries.uicomponents

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A library test: a plain Application, not the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BooleanRadioGroupTest {

    /**
     * Shared by every group built here; restoreHierarchyState finds the first group's saved entry
     * only under the same view id.
     */
    private val groupId = View.generateViewId()

    private fun newGroup(): BooleanRadioGroup {
        // The group is given a Material Components theme through the wrapper, because this test's
        // plain Application sets none.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.fauicomponents_button_one_text, "Grouped")
            .addAttribute(R.attr.fauicomponents_button_two_text, "List")
            .build()
        return BooleanRadioGroup(context, attrs).apply { id = groupId }
    }

    @Test
    fun tappingAButtonChecksItReportsItAndSurvivesARestore() {
        val group = newGroup()
        val reported = mutableListOf<Int>()
        group.setOnCheckedChangeListener { reported += it }
        assertEquals(BooleanRadioGroup.BUTTON_ONE, group.getCheckedButton())

        group.findViewById<RadioButton>(R.id.list_radio_button).performClick()
        // Runs any work the click posted to the main looper before the checked button and the
        // listener's list are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BooleanRadioGroup.BUTTON_TWO, group.getCheckedButton())
        assertEquals(BooleanRadioGroup.BUTTON_TWO, reported.last())

        // A new group given the saved state checks the same button once it is laid out.
        val restored = newGroup()
        val state = SparseArray<Parcelable>()
        group.saveHierarchyState(state)
        restored.restoreHierarchyState(state)
        // Passing zero for both specs measures with UNSPECIFIED mode, and the layout gives a 400
        // by 100 frame.
        restored.measure(0, 0)
        restored.layout(0, 0, 400, 100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BooleanRadioGroup.BUTTON_TWO, restored.getCheckedButton())

        // A direct check call replaces the restored choice at once, with no looper idle needed
        // before the read.
        restored.check(BooleanRadioGroup.BUTTON_ONE)
        assertEquals(BooleanRadioGroup.BUTTON_ONE, restored.getCheckedButton())
    }
}
