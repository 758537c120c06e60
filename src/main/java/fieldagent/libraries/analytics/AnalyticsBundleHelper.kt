/*
 * Fills an analytics Bundle with interface-element or onboarding-field details under fixed string
 * keys, storing every value as a string.
 */
package fieldagent.libraries.analytics

import android.os.Bundle

object AnalyticsBundleHelper {
    fun loadWithUserInterfaceInfo(bundle: Bundle, elementId: String?, elementType: String?, elementParent: String?) {
        bundle.putString("element_id", elementId)
        bundle.putString("element_type", elementType)
        bundle.putString("element_parent", elementParent)
    }

    fun loadWithOnboardingFieldInfo(bundle: Bundle, fieldName: String?, fieldId: Long?) {
        bundle.putString("field_name", fieldName)
        // field_id is left out when null and otherwise stored as text, so 42 becomes "42".
        fieldId?.let { bundle.putString("field_id", fieldId.toString()) }
    }
}
