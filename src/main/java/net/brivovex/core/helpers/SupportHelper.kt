/*
 * Opens help pages in custom tabs. The support link falls back from custom tabs to any activity
 * that handles a view intent. A blank support URL sends a feedback email instead.
 */
package net.brivovex.core.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import fieldagent.libraries.uicomponents.CustomTabsHelper
import net.brivovex.core.api.helpers.Country

object SupportHelper {

	fun showHelpCenter(context: Context): Boolean {
		val url = Country.getFaqUrl()
		return CustomTabsHelper.showCustomTabs(context, url)
	}

	fun contactSupport(context: Context): Boolean {

		val url = Country.supportUrl

		// Returns true for any non-blank URL, even when no custom tab or activity could open it.
		return if (url.isNotBlank()) {
			val openedInCustomTabs = CustomTabsHelper.showCustomTabs(context, url)

			if (!openedInCustomTabs) {
				val webpage = Uri.parse(url)
				val intent = Intent(Intent.ACTION_VIEW, webpage)

				if (intent.resolveActivity(context.packageManager) != null) {
					context.startActivity(intent)
				}
			}
			true
		} else {
			EmailHelper.sendFeedbackEmail(context)
		}
	}
}
