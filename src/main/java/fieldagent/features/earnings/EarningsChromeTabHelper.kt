/*
 * Opens the URL from Country.getCashOuOptionsUrl in a custom tab through CustomTabsHelper, started
 * from the given context.
 */
package fieldagent.features.earnings

import android.content.Context
import fieldagent.libraries.uicomponents.CustomTabsHelper
import net.brivovex.core.api.helpers.Country

class EarningsChromeTabHelper {
    fun navigateToCashOut(context: Context) {
        CustomTabsHelper.showCustomTabs(
            context,
            Country.getCashOuOptionsUrl()
        )
    }
}
