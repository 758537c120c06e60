/*
 * Copies the session fields of a server response JSON into stored user state, and returns whether
 * the dynamic navigation drawer needs rebuilding along with the ticket count. saveSessionData
 * reads each field with a fallback default and hands it to a private update helper. The helper
 * writes to UserInformation only when the value differs from the stored one. The navigation part
 * works on DynamicDrawerItem entities in ObjectBox in a fixed order: every stored item is
 * disabled, the stored set is compared with the incoming rows, and the rows are written back only
 * when that comparison reports a difference.
 */
package net.brivovex.core.auth

import fieldagent.libraries.analytics.FieldAgentAnalytics
import fieldagent.libraries.analytics.UserPropertyKey
import fieldagent.libraries.featureflags.FeatureFlagManager
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.isQa
import io.objectbox.query.QueryBuilder
import java.util.Date
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.FieldAgentEventLogger
import net.brivovex.core.business.helpers.DateTimeHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.DynamicDrawerItem
import net.brivovex.core.business.models.v2.DynamicDrawerItem_
import org.json.JSONArray
import org.json.JSONObject

class SessionData {

	companion object {

		/**
		 * Stores the session values from responseData and returns whether the navigation items
		 * need updating together with the ticket count
		 */
		@JvmStatic
		fun saveSessionData(responseData: JSONObject): JSONObject {
			// The result carries only two keys, navigationItemsNeedUpdated and ticketCount; every
			// other field is persisted as a side effect.
			val result = JSONObject()

			val supportEmail = responseData.optString("supportEmail", "")
			updateSupportEmail(supportEmail)

			val referralCode = responseData.optString("referralCode", "")
			updateReferralCode(referralCode)

			val phoneNumber = responseData.optString("phone", "")
			updatePhoneNumber(phoneNumber)

			// Missing verification flags default to true, so a response without these keys records
			// the contact as verified.
			val isEmailVerified = responseData.optBoolean("isEmailVerified", true)
			updateIsEmailVerified(isEmailVerified)

			val isPhoneVerified = responseData.optBoolean("isPhoneVerified", true)
			updateIsPhoneVerified(isPhoneVerified)

			val emailChangedAt = responseData.optString("emailChangedAt", "")
			updateEmailChangedAt(emailChangedAt)

			val phoneChangedAt = responseData.optString("phoneChangedAt", "")
			updatePhoneChangedAt(phoneChangedAt)

			// Missing buffers default to 0.
			val emailChangeBuffer = responseData.optInt("emailChangeBuffer", 0)
			updateEmailChangeBuffer(emailChangeBuffer)

			val phoneChangeBuffer = responseData.optInt("phoneChangeBuffer", 0)
			updatePhoneChangeBuffer(phoneChangeBuffer)

			val pennyTaskerUrl = responseData.optString("taskerUrl", "")
			updatePennyTaskerUrl(pennyTaskerUrl)

			// optJSONArray gives null when the key is absent or is not an array, and
			// processDynamicNavigationRows treats that like an empty list.
			val navigationItemsNeedUpdated = processDynamicNavigationRows(responseData.optJSONArray("navigationRows"))
			result.put("navigationItemsNeedUpdated", navigationItemsNeedUpdated)

			// The ticket count is not stored here; it is only returned to the caller.
			val ticketCount = responseData.optInt("ticketCount", 0)
			result.put("ticketCount", ticketCount)

			// A local property delegated to SharedPreferences: assigning it writes the IsStaff
			// key, and the delegate skips the write when the value is unchanged.
			var isStaff by FieldAgentContext.context.sharedPreferences<Boolean>(SharedPreferencesProperty.IsStaff)
			isStaff = responseData.optBoolean("isStaff", false)

			val agentId = responseData.optString("agentId", "")
			UserInformationV2.agentId = agentId
			FieldAgentEventLogger.setUserId(Country.getLoggingAgentId())

			val canUseBetaFeatures = responseData.optBoolean("canUseBetaFeatures", false)
			// FeatureFlagManager is reinitialised only when the beta flag changes, e.g. stored
			// false and response true, while the analytics user property below is set on every
			// call.
			if (UserInformationV2.canUseBetaFeatures != canUseBetaFeatures) {
				UserInformationV2.canUseBetaFeatures = canUseBetaFeatures
				FeatureFlagManager.initialize(
					FieldAgentContext.context,
					isQa(),
					canUseBetaFeatures
				)
			}
			FieldAgentAnalytics.setUserProperty(UserPropertyKey.CanUseBetaFeatures, canUseBetaFeatures.toString())

			return result
		}

		/**
		 * Each update helper follows the same rule: compare with the stored value and call the
		 * setter only on a difference, so a response repeating the current support email leaves
		 * storage untouched.
		 */
		private fun updateSupportEmail(supportEmail: String) {
			if (supportEmail != UserInformation.getSupportEmail()) {
				UserInformation.setSupportEmail(supportEmail)
			}
		}

		private fun updatePhoneNumber(phoneNumber: String) {
			if (UserInformation.getPhoneNumber() != phoneNumber) {
				UserInformation.setPhoneNumber(phoneNumber)
			}
		}

		private fun updateIsPhoneVerified(isPhoneVerified: Boolean) {
			if (UserInformation.isPhoneVerified() != isPhoneVerified) {
				UserInformation.setPhoneVerified(isPhoneVerified)
			}
		}

		private fun updateIsEmailVerified(isEmailVerified: Boolean) {
			if (UserInformation.isEmailVerified() != isEmailVerified) {
				UserInformation.setEmailVerified(isEmailVerified)
			}
		}

		private fun updateReferralCode(referralCode: String) {
			if (UserInformation.getUserReferralCode() != referralCode) {
				UserInformation.setUserReferralCode(referralCode)
			}
		}

		private fun updateEmailChangedAt(emailChangedAt: String?) {
			// JSON null read through optString arrives as the string "null", so it is handled like
			// an empty value and gives a null Date; the raw string, not the parsed Date, is what
			// gets stored.
			val currentEmailChangedAtDate: Date? = if (emailChangedAt.isNullOrEmpty() || emailChangedAt == "null") null else DateTimeHelper.convertStringToDate(emailChangedAt)
			if (UserInformation.getEmailChangedAt() !== currentEmailChangedAtDate) {
				UserInformation.setEmailChangedAt(emailChangedAt)
			}
		}

		private fun updatePhoneChangedAt(phoneChangedAt: String?) {
			// Same handling as the email timestamp, including the "null" string case.
			val currentPhoneChangedAtDate: Date? = if (phoneChangedAt.isNullOrEmpty() || phoneChangedAt == "null") null else DateTimeHelper.convertStringToDate(phoneChangedAt)
			if (UserInformation.getPhoneChangedAt() !== currentPhoneChangedAtDate) {
				UserInformation.setPhoneChangedAt(phoneChangedAt)
			}
		}

		private fun updateEmailChangeBuffer(emailChangeBuffer: Int) {
			if (UserInformation.getEmailChangeBuffer() != emailChangeBuffer) {
				UserInformation.setEmailChangeBuffer(emailChangeBuffer)
			}
		}

		private fun updatePhoneChangeBuffer(phoneChangeBuffer: Int) {
			if (UserInformation.getPhoneChangeBuffer() != phoneChangeBuffer) {
				UserInformation.setPhoneChangeBuffer(phoneChangeBuffer)
			}
		}

		private fun updatePennyTaskerUrl(pennyTaskerUrl: String) {
			if (UserInformation.getPennyTaskerUrl() != pennyTaskerUrl) {
				UserInformation.setPennyTaskerUrl(pennyTaskerUrl)
			}
		}

		// Dynamic Navigation Items

		private fun processDynamicNavigationRows(dynamicNavigationItems: JSONArray?): Boolean {
			// Every stored item is disabled before the comparison, so any item that
			// createOrUpdateDynamicNavigationItem does not rewrite below stays disabled.
			prepareDynamicNavigationItemsForUpdates()

			// Without rows all items stay disabled, so the navigation needs updating
			var navigationItemsNeedUpdated = true
			// With null or empty rows the comparison and rewrite are skipped and the method still
			// returns true.
			if (dynamicNavigationItems != null && dynamicNavigationItems.length() > 0) {
				navigationItemsNeedUpdated = dynamicNavigationItemsNeedUpdated(dynamicNavigationItems)
				if (navigationItemsNeedUpdated) {
					createDynamicNavigationItems(dynamicNavigationItems)
				}
			}

			return navigationItemsNeedUpdated

		}

		private fun prepareDynamicNavigationItemsForUpdates() {
			val box = ObjectBox.get().boxFor(DynamicDrawerItem::class.java)
			val allItems: MutableList<DynamicDrawerItem> = box.all
			for (item in allItems) {
				item.enabled = false
			}
			box.put(allItems)
		}

		private fun dynamicNavigationItemsNeedUpdated(navigationRows: JSONArray): Boolean {
			var navigationItemsNeedUpdated = false

			val box = ObjectBox.get().boxFor(DynamicDrawerItem::class.java)
			// box.count() includes disabled items, so this compares all stored items with the row
			// count; e.g. 3 stored against 4 rows returns true without any per-row query.
			val currentDynamicNavigationItemsCount = box.count()

			val newDynamicNavigationItemsCount = navigationRows.length().toLong()
			if (currentDynamicNavigationItemsCount != newDynamicNavigationItemsCount) { // User has more or less dynamic navigation items
				navigationItemsNeedUpdated = true
			} else { // Check each dynamic navigation item
				val rowCount = navigationRows.length()
				for (i in 0 until rowCount) {
					val navigationItemJSON = navigationRows.optJSONObject(i)
					val title = navigationItemJSON.optString("title")
					val webViewUrl = navigationItemJSON.optString("webViewUrl")
					val badgeText = navigationItemJSON.optString("badgeText")
					val sectionIndex = navigationItemJSON.optInt("sectionIndex")
					val rowIndex = navigationItemJSON.optInt("rowIndex")

					val box = ObjectBox.get().boxFor(DynamicDrawerItem::class.java)
					// A row counts as present only when title, webViewUrl, badgeText, sectionIndex
					// and rowIndex all match an enabled item; the first row without such a match
					// sets the result to true and ends the loop.
					val query = box.query()
						.equal(DynamicDrawerItem_.title, title, QueryBuilder.StringOrder.CASE_SENSITIVE)
						.equal(DynamicDrawerItem_.webViewUrl, webViewUrl, QueryBuilder.StringOrder.CASE_SENSITIVE)
						.equal(DynamicDrawerItem_.badgeText, badgeText, QueryBuilder.StringOrder.CASE_SENSITIVE)
						.equal(DynamicDrawerItem_.sectionIndex, sectionIndex.toLong())
						.equal(DynamicDrawerItem_.rowIndex, rowIndex.toLong())
						.equal(DynamicDrawerItem_.enabled, true)
						.build()
					// use closes the query after counting, which releases its native resources.
					val count = query.use { it.count() }
					if (count == 0L) {
						navigationItemsNeedUpdated = true
						break
					}
				}
			}

			return navigationItemsNeedUpdated

		}

		private fun createDynamicNavigationItems(navigationRows: JSONArray) {
			val rowCount = navigationRows.length()
			for (i in 0 until rowCount) {
				val navigationItemJSON = navigationRows.optJSONObject(i)
				createOrUpdateDynamicNavigationItem(navigationItemJSON)
			}
		}

		/**
		 * Items are keyed by title, compared case-sensitively: an existing entity with that title
		 * is updated in place, otherwise a new one is created. Rows lacking a title or webViewUrl
		 * are skipped.
		 */
		private fun createOrUpdateDynamicNavigationItem(navigationItemJSON: JSONObject) {
			val title = navigationItemJSON.optString("title")
			val webViewUrl = navigationItemJSON.optString("webViewUrl")

			if (title.isEmpty() || webViewUrl.isEmpty()) {
				return
			}

			val box = ObjectBox.get().boxFor(DynamicDrawerItem::class.java)
			val query = box.query().equal(DynamicDrawerItem_.title, title, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
			// findFirst returns null when nothing matches; if several entities share a title, only
			// the first is updated.
			val existingDynamicNavigationItem = query.use { it.findFirst() }
			val dynamicDrawerItem: DynamicDrawerItem = if (existingDynamicNavigationItem != null) {
				existingDynamicNavigationItem
			} else {
				DynamicDrawerItem().apply {
					this.title = title
				}
			}

			// The whole row JSON is passed to update before saving; put inserts an entity whose id
			// is 0 and overwrites one that already has an id.
			dynamicDrawerItem.update(navigationItemJSON)

			val objectBox = ObjectBox.get().boxFor(DynamicDrawerItem::class.java)
			objectBox.put(dynamicDrawerItem)
		}

	}

}
