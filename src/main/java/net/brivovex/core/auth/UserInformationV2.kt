/*
 * Keeps user settings and session values as typed properties backed by one private
 * SharedPreferences file. Each property delegates to a nested ReadWriteProperty class that uses
 * the property's own name as the preference key, so renaming a property leaves its stored value
 * under the old key. Reads fall back to a per-delegate default when the key is absent. Writes are
 * skipped when the new value equals what a read returns now; otherwise they are saved with
 * apply(). The preferences instance is opened lazily on first use, so FieldAgentContext.context
 * must already be usable before any property is touched.
 */
package net.brivovex.core.auth

import android.content.Context
import android.content.SharedPreferences
import fieldagent.libraries.utilities.FieldAgentContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import net.brivovex.core.AccountManager
import net.brivovex.core.api.helpers.Country

object UserInformationV2 {
	val sharedPreferences: SharedPreferences by lazy {
		FieldAgentContext.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)
	}

	/**
	 * Removes every key in the file, including keys not declared here; afterwards each property
	 * reads its delegate default, e.g. isPhoneVerified reads true and lastAppMessageDate reads
	 * "0".
	 */
	fun clear() {
		sharedPreferences.edit().clear().apply()
	}

	var countryCode by UserInformationString()
	var previousCountryCode by UserInformationString()
	var password by UserInformationString()
	var username by UserInformationString()
	var previousUsername by UserInformationString()
	var zipCode by UserInformationString()
	/**
	 * Writes are clamped into Country.searchRadiusMin..searchRadiusMax, but when the key is absent
	 * Country.searchRadiusDefault is returned as given, without clamping.
	 */
	var searchRadius by UserInformationInt(Country.searchRadiusDefault, Country.searchRadiusMin, Country.searchRadiusMax)
	var supportEmail by UserInformationString()
	var admins by UserInformationStringSet()
	var appMessageBody by UserInformationString()
	/**
	 * Unlike the other string properties, this reads "0" until a value is stored.
	 */
	var lastAppMessageDate by UserInformationString("0")
	var shouldShowAppMessage by UserInformationBoolean()
	var searchThrottle by UserInformationLong()
	var lastSearchDateTime by UserInformationLong()
	var fcmToken by UserInformationString()
	var fcmTokenRegistered by UserInformationBoolean()
	var enabledCountries by UserInformationStringSet()
	var customIp by UserInformationString()
	var phoneNumber by UserInformationString()
	var countryHasDrawings by UserInformationBoolean()
	var countryAllowsInvites by UserInformationBoolean()
	var lastUpdateConfigTime by UserInformationLong()
	var faqUrl by UserInformationString()
	var inviteInfoUrl by UserInformationString()
	var configUpdatesAvailable by UserInformationBoolean()

	var advertisingId by UserInformationString()
	/**
	 * Enum properties are stored as strings and decoded by UserInformationEnum, falling back to
	 * the given constant.
	 */
	var sessionType by UserInformationEnum(AgentSession.SessionType::class.java, AgentSession.SessionType.DEFAULT)
	var emailChangedAt by UserInformationString()
	var phoneChangedAt by UserInformationString()
	var isPhoneVerified by UserInformationBoolean(true)
	var isEmailVerified by UserInformationBoolean(true)
	var isPhoneVerificationEnabled by UserInformationBoolean()
	var emailChangeBuffer by UserInformationInt()
	var phoneChangeBuffer by UserInformationInt()
	var selectedAvatar by UserInformationString()
	var isNewScoringEnabled by UserInformationBoolean()
	var isOnlyShowingCashouts by UserInformationBoolean()

	var isFeedbackSectionEnabled by UserInformationBoolean(true)
	var hasAcceptedTerms by UserInformationBoolean(true)
	
	var webUrl by UserInformationString()
	var userToken by UserInformationString()
	var lastTokenRefreshDate by UserInformationLong()
	var apiVersion by UserInformationInt()
	var userCanLogout by UserInformationBoolean(true)
	var canUseBetaFeatures by UserInformationBoolean(false)
	var thirdParty by UserInformationString()
	var thirdPartyAccessToken by UserInformationString()
	var linkedThirdParties by UserInformationStringSet()
	var thirdPartyEmail by UserInformationString()
	var thirdPartyFullName by UserInformationString()
	var notificationPermissionGranted by UserInformationBoolean()
	var locationPermissionGranted by UserInformationBoolean()
	var referralCode by UserInformationString()
	var inviteCode by UserInformationString()
	
	var sortPreference by UserInformationEnum(AccountManager.SortPreference::class.java, AccountManager.SortPreference.ClosestJobs)
	var proximityPreference by UserInformationEnum(AccountManager.ProximityPreference::class.java, AccountManager.ProximityPreference.NearMe)
	var displayPreference by UserInformationEnum(AccountManager.DisplayPreference::class.java, AccountManager.DisplayPreference.Grouped)

	var agentId by UserInformationString()
	var name by UserInformationString()
	var isNewAgent by UserInformationBoolean(true)
	var score by UserInformationInt()

	var lifetimeEarnings by UserInformationFloat()
	var yearToDateEarnings by UserInformationFloat()
	var accuracy by UserInformationInt()
	var balance by UserInformationFloat()

	/**
	 * Wraps the stored appMessageBody in a full HTML page; the body is inserted as-is, so it is
	 * rendered as markup. If the remote stylesheet fails to load, onerror switches to the bundled
	 * cms.css asset and clears itself first, so a failing fallback does not fire the handler
	 * again.
	 */
	fun getAppMessageHtml() = "<html><head><link rel='stylesheet' type='text/css' href='${Country.domain}/static/css/mobile.css' onerror=\"this.onerror=null;this.href='file:///android_asset/cms.css';\"/><meta name='viewport' content='initial-scale=1.0'/></head><body>$appMessageBody</body></html>"

	/**
	 * The elvis operator covers the nullable return type of getString, so a read never yields
	 * null.
	 */
	class UserInformationString(private val defaultValue: String = "") : ReadWriteProperty<UserInformationV2, String> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getString(property.name, defaultValue) ?: defaultValue

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: String) {
			// The comparison is against the value a read returns, default included, so setting a
			// value equal to the default while the key is absent writes nothing and the key stays
			// absent.
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putString(property.name, value).apply()
		}
	}

	/**
	 * Equality here is set equality, so element order never triggers a write; the set returned by
	 * getStringSet must not be modified in place, per the SharedPreferences contract.
	 */
	class UserInformationStringSet(private val defaultValue: Set<String> = HashSet()) : ReadWriteProperty<UserInformationV2, Set<String>> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getStringSet(property.name, defaultValue) ?: defaultValue

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: Set<String>) {
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putStringSet(property.name, value).apply()
		}
	}

	/**
	 * The minimum and maximum bounds apply only on write.
	 */
	class UserInformationInt(private val defaultValue: Int = 0, private val minimum: Int = Int.MIN_VALUE, private val maximum: Int = Int.MAX_VALUE) : ReadWriteProperty<UserInformationV2, Int> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getInt(property.name, defaultValue)

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: Int) {
			// Coercion happens before the equality check, e.g. with maximum 100, setting 500
			// stores 100, and if 100 is already stored nothing is written.
			val coercedValue = value.coerceIn(minimum, maximum)
			if (coercedValue == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putInt(property.name, coercedValue).apply()
		}
	}

	/**
	 * Stores true or false under the property name; a read with the key absent returns
	 * defaultValue.
	 */
	class UserInformationBoolean(private val defaultValue: Boolean = false) : ReadWriteProperty<UserInformationV2, Boolean> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getBoolean(property.name, defaultValue)

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: Boolean) {
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putBoolean(property.name, value).apply()
		}
	}

	/**
	 * Follows the same read-default and skip-if-equal pattern as the other delegates, using
	 * getLong and putLong.
	 */
	class UserInformationLong(private val defaultValue: Long = 0L) : ReadWriteProperty<UserInformationV2, Long> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getLong(property.name, defaultValue)

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: Long) {
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putLong(property.name, value).apply()
		}
	}

	/**
	 * Float values are compared with ==, so only an exactly equal value skips the write.
	 */
	class UserInformationFloat(private val defaultValue: Float = 0f) : ReadWriteProperty<UserInformationV2, Float> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>) =
				thisRef.sharedPreferences.getFloat(property.name, defaultValue)

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: Float) {
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putFloat(property.name, value).apply()
		}
	}

	/**
	 * Writes value.toString() but reads by matching against each constant's name, so a round trip
	 * only works while toString returns the name; otherwise reads return defaultValue.
	 */
	class UserInformationEnum<T : Enum<*>>(private val enumClass: Class<T>, private val defaultValue: T) : ReadWriteProperty<UserInformationV2, T> {
		override fun getValue(thisRef: UserInformationV2, property: KProperty<*>): T {
			val storedName = thisRef.sharedPreferences.getString(property.name, defaultValue.toString()) ?: defaultValue.toString()
			// A stored string that matches no constant, e.g. after a constant is renamed, yields
			// defaultValue instead of throwing.
			return enumClass.enumConstants.find { it.name == storedName } ?: defaultValue
		}

		override fun setValue(thisRef: UserInformationV2, property: KProperty<*>, value: T) {
			// The comparison uses the decoded constant, so an unrecognised stored string reads as
			// defaultValue and setting defaultValue then leaves that string in place.
			if (value == getValue(thisRef, property)) return

			thisRef.sharedPreferences.edit().putString(property.name, value.toString()).apply()
		}
	}
}
