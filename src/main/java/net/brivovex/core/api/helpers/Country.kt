/*
 * Resolves the active country or test-environment code and derives the locale-dependent settings
 * from it: server domain, support contacts, currency and percent formats, distance units,
 * search-radius limits, map center, icons and logging identifiers. The code is stored through
 * UserInformation's country code, and getLocaleCode reads it back on each call, falling back to
 * the device locale filtered by GlobalInformation's enabled-country list. The getters recompute
 * from that stored value on every call and cache nothing. Switching countries goes through
 * setLocaleCode, which writes the code first and then pushes the new value to event logging,
 * analytics, the media uploader and remote config. The special codes (APP_TEST, STAGE, TEST,
 * CUSTOM_IP_ADDRESS, SANDBOX) mostly resolve like US, apart from domain, display name and logging
 * values.
 */
package net.brivovex.core.api.helpers

import fieldagent.libraries.analytics.AnalyticsLogState
import fieldagent.libraries.analytics.FieldAgentAnalytics
import fieldagent.libraries.analytics.FieldAgentRemoteConfig
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.FieldAgentUploadMedia
import fieldagent.libraries.utilities.FieldAgentUploadMediaConfiguration
import fieldagent.libraries.utilities.MapCenterLatLng
import fieldagent.libraries.utilities.isQa

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.roundToInt

import net.brivovex.core.R
import net.brivovex.core.api.ApiUtility
import net.brivovex.core.auth.GlobalInformation
import net.brivovex.core.auth.UserInformation
import net.brivovex.core.auth.UserInformationV2

/*
This class is designed for managing information specific to a selected country in the app.
The user will have the choice between the countries that are included in the country
list.
 */
class Country {

    /**
     * Country codes plus environment codes. The enum names are persisted as strings and later
     * parsed back with valueOf, so renaming a constant makes previously stored values unreadable.
     */
    enum class FieldAgentLocaleCode {
        AU,
        CA,
        CO,
        EC,
        ES,
        GB,
        IE,
        MX,
        NZ,
        ZA,
        US,
        APP_TEST,
        STAGE,
        TEST,
        CUSTOM_IP_ADDRESS,
        SANDBOX;

        /**
         * Picks the Locale used for currency and percent formatting. Spanish-speaking markets get
         * "es", the others get "en", and US plus every special code share en_US.
         */
        fun getPreferredSystemLocale(): Locale {
            return when (this) {
                AU -> Locale("en", "AU")
                CA -> Locale("en", "CA")
                CO -> Locale("es", "CO")
                EC -> Locale("es", "EC")
                ES -> Locale("es", "ES")
                GB -> Locale("en", "GB")
                IE -> Locale("en", "IE")
                MX -> Locale("es", "MX")
                NZ -> Locale("en", "NZ")
                ZA -> Locale("en", "ZA")
                US, APP_TEST, STAGE, TEST, CUSTOM_IP_ADDRESS, SANDBOX -> Locale("en", "US")
            }
        }

        /**
         * Builds the short tag used in analytics and agent ids. STAGE and CUSTOM_IP_ADDRESS are
         * overridden, while other codes have underscores removed and are lowercased, so APP_TEST
         * becomes "apptest" and GB becomes "gb".
         */
        fun getLoggingLocale(): String {
            return when (this) {
                STAGE -> "us"
                CUSTOM_IP_ADDRESS -> "dev"
                else -> this.toString().replace("_", "").lowercase()
            }
        }
    }

    companion object {

        /**
         * Resets the selection to US through the full setLocaleCode path, so the loggers, uploader
         * and remote config are all refreshed as well.
         */
        @JvmStatic
        fun init() {
            setLocaleCode(FieldAgentLocaleCode.US)
        }

        /**
         * The order matters here: the code is stored first because isUnitedStates, logCountryCode
         * and getUploadMediaConfiguration all read it back through getLocaleCode rather than
         * taking the parameter.
         */
        @JvmStatic
        fun setLocaleCode(fieldAgentLocaleCode: FieldAgentLocaleCode) {
            UserInformation.setCountryCode(fieldAgentLocaleCode.toString())

            // Test environments are reported as US.
            val countryToLog = if (isUnitedStates()) FieldAgentLocaleCode.US else fieldAgentLocaleCode
            // For example, selecting SANDBOX reports "US" here, while logCountryCode below still
            // logs the "sandbox" tag.
            FieldAgentEventLogger.setUserCountry(countryToLog.toString())

            logCountryCode()

            // The uploader is reconfigured for the new country. This can throw if the uploader's
            // configuration enum lacks a matching name (see getUploadMediaConfiguration).
            FieldAgentUploadMedia.changeConfiguration(getUploadMediaConfiguration())

            // Remote config is fetched again after the country change.
            FieldAgentRemoteConfig.fetch(false)
        }

        /**
         * Reads the stored code instead of taking one, so it reflects whatever setLocaleCode last
         * wrote.
         */
        @JvmStatic
        fun logCountryCode() {
            FieldAgentAnalytics.logState(AnalyticsLogState.CountryCode(getLocaleCode().getLoggingLocale()))
        }

        /**
         * With includeSpecialCodes false, every environment code folds into US, so callers that
         * only care about real countries see one of the eleven market codes.
         */
        @JvmStatic
        fun getLocaleCode(includeSpecialCodes: Boolean = true): FieldAgentLocaleCode {
            // A null or empty stored code falls back to the device-locale lookup. Nothing is
            // written back, so the fallback is recomputed on each call.
            var localeCode = if (UserInformation.getCountryCode().isNullOrEmpty()) {
                getSystemFieldAgentLocaleCode()
            } else {
                // valueOf throws IllegalArgumentException if the stored string is not exactly an
                // enum constant name.
                FieldAgentLocaleCode.valueOf(UserInformation.getCountryCode()!!)
            }
            if (!includeSpecialCodes) {
                when (localeCode) {
                    FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX -> localeCode = FieldAgentLocaleCode.US
                    else -> {}
                }
            }
            return localeCode
        }

        /**
         * Maps the device's region to a supported code. Unsupported regions, and supported ones
         * missing from a non-empty enabled-country list, resolve to US.
         */
        fun getSystemFieldAgentLocaleCode(): FieldAgentLocaleCode {
            val systemCountryCode = Locale.getDefault().country

            // FI and NL map to GB. For example, a device in Locale fi_FI yields GB, provided GB
            // passes the enabled-country check below.
            val fieldAgentLocaleCode: FieldAgentLocaleCode = if (systemCountryCode != null) {
                when (systemCountryCode) {
                    "CA" -> FieldAgentLocaleCode.CA
                    "GB" -> FieldAgentLocaleCode.GB
                    "AU" -> FieldAgentLocaleCode.AU
                    "NZ" -> FieldAgentLocaleCode.NZ
                    "MX" -> FieldAgentLocaleCode.MX
                    "IE" -> FieldAgentLocaleCode.IE
                    "ZA" -> FieldAgentLocaleCode.ZA
                    "ES" -> FieldAgentLocaleCode.ES
                    "FI" -> FieldAgentLocaleCode.GB
                    "NL" -> FieldAgentLocaleCode.GB
                    "EC" -> FieldAgentLocaleCode.EC
                    "CO" -> FieldAgentLocaleCode.CO
                    else -> FieldAgentLocaleCode.US
                }
            } else {
                FieldAgentLocaleCode.US
            }
            // An empty enabled list disables this filter entirely, so the locale-derived code is
            // returned unchecked.
            val globalEnabledCountries = GlobalInformation.getEnabledCountries()
            if (globalEnabledCountries.size > 0) {
                if (!globalEnabledCountries.contains(fieldAgentLocaleCode.toString())) {
                    return FieldAgentLocaleCode.US
                }
            }
            return fieldAgentLocaleCode
        }

        fun isDrawingEnabled(): Boolean {
            return UserInformation.isDrawingEnabled()
        }

        fun isAllowedToSendInvites(): Boolean {
            return UserInformation.isAllowedToSendInvites()
        }

        fun getDisplayString(): String {
            return getDisplayString(getLocaleCode())
        }

        /**
         * Labels for the country picker. Most are English names, with ES shown in Spanish.
         */
        private fun getDisplayString(fieldAgentLocaleCode: FieldAgentLocaleCode): String {
            return when (fieldAgentLocaleCode) {
                FieldAgentLocaleCode.AU -> "Australia"
                FieldAgentLocaleCode.NZ -> "New Zealand"
                FieldAgentLocaleCode.CA -> "Canada"
                FieldAgentLocaleCode.CO -> "Colombia"
                FieldAgentLocaleCode.EC -> "Ecuador"
                FieldAgentLocaleCode.ES -> "España"
                FieldAgentLocaleCode.GB -> "United Kingdom"
                FieldAgentLocaleCode.IE -> "Ireland"
                FieldAgentLocaleCode.MX -> "Mexico"
                FieldAgentLocaleCode.ZA -> "South Africa"
                FieldAgentLocaleCode.US -> "United States"
                FieldAgentLocaleCode.APP_TEST -> "App Test"
                FieldAgentLocaleCode.STAGE -> "Stage"
                FieldAgentLocaleCode.TEST -> "Test"
                FieldAgentLocaleCode.CUSTOM_IP_ADDRESS -> {
                    // CUSTOM_IP_ADDRESS shows the stored custom address itself, or a generic label
                    // when it is empty. A null value makes !! throw NullPointerException.
                    UserInformation.getCustomIp()!!.ifEmpty {
                        "Custom IP Address"
                    }
                }
                FieldAgentLocaleCode.SANDBOX -> "Sandbox"
            }
        }

        fun getFlagEmoji(): String {
            return getFlagEmoji(getLocaleCode())
        }

        /**
         * One string per market code. The five special codes reuse the US string.
         */
        private fun getFlagEmoji(fieldAgentLocaleCode: FieldAgentLocaleCode): String {
            return when (fieldAgentLocaleCode) {
                FieldAgentLocaleCode.AU -> "\uD83C\uDDE6\uD83C\uDDFA"
                FieldAgentLocaleCode.NZ -> "\uD83C\uDDF3\uD83C\uDDFF"
                FieldAgentLocaleCode.CA -> "\uD83C\uDDE8\uD83C\uDDE6"
                FieldAgentLocaleCode.CO -> "\uD83C\uDDE8\uD83C\uDDF4"
                FieldAgentLocaleCode.EC -> "\uD83C\uDDEA\uD83C\uDDE8"
                FieldAgentLocaleCode.ES -> "\uD83C\uDDEA\uD83C\uDDF8"
                FieldAgentLocaleCode.GB -> "\uD83C\uDDEC\uD83C\uDDE7"
                FieldAgentLocaleCode.IE -> "\uD83C\uDDEE\uD83C\uDDEA"
                FieldAgentLocaleCode.MX -> "\uD83C\uDDF2\uD83C\uDDFD"
                FieldAgentLocaleCode.ZA -> "\uD83C\uDDFF\uD83C\uDDE6"
                FieldAgentLocaleCode.US -> "\uD83C\uDDFA\uD83C\uDDF8"
                // Special codes share the US entry, so the picker distinguishes them only by
                // display name.
                FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX -> "\uD83C\uDDFA\uD83C\uDDF8"
            }
        }

        /* Contact Information */

        @JvmStatic
        val feedbackEmail: String
            get() {
                // A non-empty address from the backend always wins. Otherwise a per-country
                // fallback is used, with NZ sharing AU's, CO sharing MX's, and US sharing with the
                // special codes.
                val backEnd = UserInformation.getSupportEmail()
                if (backEnd != null && backEnd.isNotEmpty()) {
                    return backEnd
                }
                return when (getLocaleCode()) {
                    FieldAgentLocaleCode.CA -> "support@ca.gigtasks.example"
                    FieldAgentLocaleCode.AU -> "help@au.gigtasks.example"
                    FieldAgentLocaleCode.NZ -> "help@au.gigtasks.example"
                    FieldAgentLocaleCode.GB -> "help@uk.gigtasks.example"
                    FieldAgentLocaleCode.MX -> "soporte@mx.gigtasks.example"
                    FieldAgentLocaleCode.CO -> "soporte@mx.gigtasks.example"
                    FieldAgentLocaleCode.IE -> "help@ie.gigtasks.example"
                    FieldAgentLocaleCode.ZA -> "help@za.gigtasks.example"
                    FieldAgentLocaleCode.ES -> "soporte@es.gigtasks.example"
                    FieldAgentLocaleCode.EC -> "soporte@ec.gigtasks.example"
                    FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> "help@gigtasks.example"
                }
            }

        /* Configuration */

        fun getCashOuOptionsUrl(): String {
            // Built from domain, so it follows the selected country's server, or the custom
            // address for CUSTOM_IP_ADDRESS.
            return String.format("%s/agent/#/cashout-options/", domain)
        }

        /**
         * Chooses between two string resources. CA is grouped with US and the test codes under the
         * help-center title, while the other markets get the FAQ title.
         */
        fun getFaqTitle(): String {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.AU, FieldAgentLocaleCode.NZ, FieldAgentLocaleCode.CO, FieldAgentLocaleCode.EC, FieldAgentLocaleCode.ES, FieldAgentLocaleCode.GB, FieldAgentLocaleCode.IE, FieldAgentLocaleCode.MX, FieldAgentLocaleCode.ZA -> FieldAgentContext.context.getString(
                    R.string.facore_faqs
                )
                FieldAgentLocaleCode.CA, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> FieldAgentContext.context.getString(
                    R.string.facore_help_center
                )
            }
        }

        fun getFaqUrl(): String {
            return UserInformation.getFaqUrl()
        }

        fun getInviteInfoUrl(): String {
            return UserInformation.getInviteInfoUrl()
        }

        /**
         * Base URL for the country's server. Several other URLs here are built by appending a path
         * to it, so a value must not end with a slash; otherwise the results contain a double
         * slash.
         */
        @JvmStatic
        val domain: String
            get() = when (getLocaleCode()) {
                FieldAgentLocaleCode.APP_TEST -> "https://apptest.gigtasks.example"
                FieldAgentLocaleCode.AU -> "https://auapp.gigtasks.example"
                FieldAgentLocaleCode.NZ -> "https://nzapp.gigtasks.example"
                FieldAgentLocaleCode.CA -> "https://caapp.gigtasks.example"
                FieldAgentLocaleCode.CO -> "https://coapp.gigtasks.example"
                FieldAgentLocaleCode.EC -> "https://ecapp.gigtasks.example"
                FieldAgentLocaleCode.ES -> "https://esapp.gigtasks.example"
                FieldAgentLocaleCode.GB -> "https://gbapp.gigtasks.example"
                FieldAgentLocaleCode.IE -> "https://ieapp.gigtasks.example"
                FieldAgentLocaleCode.MX -> "https://mxapp.gigtasks.example"
                FieldAgentLocaleCode.ZA -> "https://zaapp.gigtasks.example"
                FieldAgentLocaleCode.STAGE -> "https://stage.gigtasks.example"
                FieldAgentLocaleCode.TEST -> "https://testapp.gigtasks.example"
                FieldAgentLocaleCode.CUSTOM_IP_ADDRESS -> {
                    // A null custom address throws on !!. An empty one falls back to the US
                    // server.
                    val customIp = UserInformation.getCustomIp()!!
                    if (customIp.isNotEmpty()) {
                        customIp
                    } else {
                        "https://usapp.gigtasks.example"
                    }
                }
                FieldAgentLocaleCode.SANDBOX -> "https://sandbox.gigtasks.example"
                FieldAgentLocaleCode.US -> "https://usapp.gigtasks.example"
            }

        /**
         * Lists codes in enum declaration order. The currently selected code is always included
         * even when it is no longer available, so the picker can still show the user's current
         * choice.
         */
        fun availableCountries(username: String?): ArrayList<CountryChoice> {
            val countries = ArrayList<CountryChoice>()
            val selectedCountry = getLocaleCode(true)
            for (fieldAgentLocaleCode in FieldAgentLocaleCode.entries) {
                val country = CountryChoice(
                    fieldAgentLocaleCode,
                    getDisplayString(fieldAgentLocaleCode),
                    getFlagEmoji(fieldAgentLocaleCode)
                )
                if (isAvailable(fieldAgentLocaleCode, username) || selectedCountry == fieldAgentLocaleCode) {
                    countries.add(country)
                }
            }
            return countries
        }

        /**
         * Real markets are available only when listed in GlobalInformation's enabled countries, so
         * an empty list hides all of them. Environment codes are gated separately.
         */
        private fun isAvailable(fieldAgentLocaleCode: FieldAgentLocaleCode, username: String?): Boolean {
            val globalEnabledCountries = GlobalInformation.getEnabledCountries()
            val globalAdminUsernames = GlobalInformation.getAdmins()
            return when (fieldAgentLocaleCode) {
                FieldAgentLocaleCode.AU, FieldAgentLocaleCode.NZ, FieldAgentLocaleCode.CA, FieldAgentLocaleCode.CO, FieldAgentLocaleCode.EC, FieldAgentLocaleCode.ES, FieldAgentLocaleCode.GB, FieldAgentLocaleCode.IE, FieldAgentLocaleCode.MX, FieldAgentLocaleCode.ZA, FieldAgentLocaleCode.US -> globalEnabledCountries.contains(
                    fieldAgentLocaleCode.toString()
                )
                FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST -> {
                    if (isQa()) {
                        true
                    } else {
                        // The username is lowercased before lookup, so admin entries only match
                        // when they are stored in lowercase. A null username never matches.
                        username != null && globalAdminUsernames.contains(username.lowercase())
                    }
                }
            }
        }

        @JvmStatic
        val participationAgreementUrl: String
            get() = String.format("%s/mobileParticipationAgreement/", domain)

        @JvmStatic
        val privacyPolicyUrl: String
            get() = String.format("%s/mobilePrivacyPolicy/", domain)

        /**
         * Returns ISO 4217 codes for Currency.getInstance. EC shares USD with US and the special
         * codes, while ES and IE share EUR.
         */
        private fun getCurrencyLabel(): String {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.AU -> "AUD"
                FieldAgentLocaleCode.CA -> "CAD"
                FieldAgentLocaleCode.CO -> "COP"
                FieldAgentLocaleCode.ES, FieldAgentLocaleCode.IE -> "EUR"
                FieldAgentLocaleCode.GB -> "GBP"
                FieldAgentLocaleCode.MX -> "MXN"
                FieldAgentLocaleCode.NZ -> "NZD"
                FieldAgentLocaleCode.ZA -> "ZAR"
                FieldAgentLocaleCode.EC, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> "USD"
            }
        }

        /**
         * Fixed per-market text that is not resource-localized. Markets are paired, and ZA shares
         * the US and test-code text.
         */
        fun getBankDisclaimerText(): String {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CA -> "All cash outs of at least \$15.00 will processed on Tuesdays and an Interac transfer will be received later that day."
                FieldAgentLocaleCode.AU, FieldAgentLocaleCode.NZ -> "Cashouts are processed weekly. You should receive your payment within 2-3 business days."
                FieldAgentLocaleCode.MX, FieldAgentLocaleCode.CO -> "Los pagos se realizan todos los miércoles y viernes a través de tu cuenta bancaria."
                FieldAgentLocaleCode.ES, FieldAgentLocaleCode.EC -> "Los pagos se realizan todos los 1 y 15 de cada mes a través de tu cuenta bancaria."
                FieldAgentLocaleCode.IE, FieldAgentLocaleCode.GB -> "All cash out requests for over £5 received by Friday should be in your bank account the following Tuesday."
                FieldAgentLocaleCode.ZA, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> "Direct Deposits may take 2-3 business days to arrive in your bank account."
            }
        }

        /**
         * CA and US share the default icon, and the else branch gives AU, NZ, CO, EC and MX that
         * same default. Only IE/ES, GB and ZA get currency-specific variants.
         */
        fun getEarningsTabIcon(): Int {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CA, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> R.drawable.fauicomponents_ic_earnings_bold
                FieldAgentLocaleCode.IE, FieldAgentLocaleCode.ES -> R.drawable.fauicomponents_ic_earnings_bold_euro
                FieldAgentLocaleCode.GB -> R.drawable.fauicomponents_ic_earnings_bold_pound
                FieldAgentLocaleCode.ZA -> R.drawable.fauicomponents_ic_earnings_bold_rand
                else -> R.drawable.fauicomponents_ic_earnings_bold
            }
        }

        /**
         * Same grouping as getEarningsTabIcon, applied to the per-transaction icon set.
         */
        fun getEarningTransactionIcon(): Int {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CA, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> R.drawable.fauicomponents_ic_earning
                FieldAgentLocaleCode.IE, FieldAgentLocaleCode.ES -> R.drawable.fauicomponents_ic_earning_euro
                FieldAgentLocaleCode.GB -> R.drawable.fauicomponents_ic_earning_pound
                FieldAgentLocaleCode.ZA -> R.drawable.fauicomponents_ic_earning_rand
                else -> R.drawable.fauicomponents_ic_earning
            }
        }

        /**
         * Only GB, US and the special codes use miles; all other markets use kilometres. The
         * search-radius helpers below all branch on this value.
         */
        fun isUsingMiles(): Boolean {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.AU, FieldAgentLocaleCode.NZ, FieldAgentLocaleCode.CA, FieldAgentLocaleCode.CO, FieldAgentLocaleCode.EC, FieldAgentLocaleCode.ES, FieldAgentLocaleCode.IE, FieldAgentLocaleCode.MX, FieldAgentLocaleCode.ZA -> false
                FieldAgentLocaleCode.GB, FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> true
            }
        }

        @JvmStatic
        fun convertSearchRadiusIfNeeded(searchRadius: Int): Int {
            // When not in miles, the radius is multiplied by 0.62137 and rounded, so 50 becomes
            // 31.0685 and then 31. In miles it is returned unchanged.
            return if (!isUsingMiles()) {
                (searchRadius * 0.62137).roundToInt()
            } else {
                searchRadius
            }
        }

        /**
         * Miles are converted at 1609.344 m each and kilometres at 1000 m, so 30 mi gives 48280
         * and 50 km gives 50000.
         */
        fun convertSearchRadiusToMeters(searchRadius: Int): Int {
            return if (isUsingMiles()) {
                (searchRadius * 1609.344).roundToInt()
            } else {
                (searchRadius * 1000.0).roundToInt()
            }
        }

        /**
         * The defaults are roughly equivalent: 30 mi is about 48 km, and the km default is 50.
         */
        @JvmStatic
        val searchRadiusDefault: Int
            get() = if (isUsingMiles()) {
                30
            } else {
                50
            }

        /**
         * The slider increment is 1 in miles and 5 in kilometres. A km range of 5 to 145 therefore
         * divides evenly into steps of 5.
         */
        fun getSearchRadiusStep(): Int {
            return if (isUsingMiles()) {
                1
            } else {
                5
            }
        }

        @JvmStatic
        val searchRadiusMin: Int
            get() = if (isUsingMiles()) {
                3
            } else {
                5
            }

        /**
         * The maximums match across units: 90 mi × 1.609344 ≈ 144.8, which rounds up to the 145 km
         * limit.
         */
        @JvmStatic
        val searchRadiusMax: Int
            get() = if (isUsingMiles()) {
                90
            } else {
                145
            }

        fun getSearchRadiusString(searchRadius: Int): String {
            val distanceUnit = if (isUsingMiles()) {
                "mi"
            } else {
                "km"
            }

            // Formats, for example, 30 with miles as "30 mi". The number is not converted here, so
            // callers must pass a value already in the active unit.
            return String.format(Locale.getDefault(),"%d %s", searchRadius, distanceUnit)
        }

        fun getDistanceString(distance: Double): String {
            val distanceUnit = if (isUsingMiles()) {
                "mi"
            } else {
                "km"
            }

            // Always shows two decimals, rounded half-even, with the default locale's decimal
            // separator. For example, 1.235 formats as "1.24 km" in an English locale.
            val decimalFormat = DecimalFormat("0.00")

            return String.format(Locale.getDefault(),"%s %s", decimalFormat.format(distance), distanceUnit)
        }

        /**
         * True for US and every environment code, matching the folding that getLocaleCode applies
         * when special codes are excluded.
         */
        fun isUnitedStates(): Boolean {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> true
                else -> false
            }
        }

        fun isPhoneVerificationEnabled(): Boolean {
            return UserInformation.isPhoneVerificationEnabled()
        }

        /**
         * US and environment codes are always valid. Any other market is valid only while it
         * appears in a non-empty enabled-country list, so a market removed from that list becomes
         * invalid without the stored code changing.
         */
        fun isValidLocale(): Boolean {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> true
                else -> {
                    val globalEnabledCountries = GlobalInformation.getEnabledCountries()
                    globalEnabledCountries.size > 0 && globalEnabledCountries.contains(getLocaleCode().toString())
                }
            }
        }

        @JvmStatic
        val currencyFormat: NumberFormat
            get() {
                // A fresh NumberFormat is built on each access, so callers may mutate the returned
                // instance. The locale drives symbol placement and separators.
                val numberFormat = NumberFormat.getCurrencyInstance(getLocaleCode().getPreferredSystemLocale())
                // Overrides the locale's default currency. In practice this only changes the
                // result for EC, whose es_EC locale is paired here with USD.
                numberFormat.currency = Currency.getInstance(getCurrencyLabel())
                return numberFormat
            }

        /**
         * Uses the same preferred locale as currencyFormat. A new instance is returned on each
         * call.
         */
        fun getPercentageFormat(): NumberFormat {
            return NumberFormat.getPercentInstance(getLocaleCode().getPreferredSystemLocale())
        }

        /**
         * Fixed per-market map starting values. All environment codes share the US values.
         */
        fun getMapCenterLatLng(): MapCenterLatLng {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CA -> MapCenterLatLng(56.130366, -106.346771, 3F)
                FieldAgentLocaleCode.GB -> MapCenterLatLng(55.378051, -3.435973, 5F)
                FieldAgentLocaleCode.AU -> MapCenterLatLng(-25.274398, 133.775136, 4F)
                FieldAgentLocaleCode.NZ -> MapCenterLatLng(-40.900557, 174.885971, 4F)
                FieldAgentLocaleCode.MX -> MapCenterLatLng(23.634501, -102.552784, 5F)
                FieldAgentLocaleCode.CO -> MapCenterLatLng(4.5709, -74.2973, 5F)
                FieldAgentLocaleCode.IE -> MapCenterLatLng(53.41291, -8.24389, 5F)
                FieldAgentLocaleCode.ZA -> MapCenterLatLng(-30.559482, 22.937506, 3F)
                FieldAgentLocaleCode.ES -> MapCenterLatLng(40.463667, -3.74922, 5F)
                FieldAgentLocaleCode.EC -> MapCenterLatLng(-1.831239, -78.183406, 4F)
                FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> MapCenterLatLng(37.09024, -95.712891, 3F)
            }
        }

        /**
         * Only US and the environment codes have a support-request URL; every other market gets an
         * empty string, which callers must handle.
         */
        @JvmStatic
        val supportUrl: String
            get() = when (getLocaleCode()) {
                FieldAgentLocaleCode.STAGE, FieldAgentLocaleCode.TEST, FieldAgentLocaleCode.CUSTOM_IP_ADDRESS, FieldAgentLocaleCode.SANDBOX, FieldAgentLocaleCode.APP_TEST, FieldAgentLocaleCode.US -> "https://support.gigtasks.example/hc/en-us/requests/new"
                else -> ""
            }

        /**
         * The same URL is returned regardless of the selected country.
         */
        fun getTheScoopUrl(): String {
            return "https://thescoop.gigtasks.example/"
        }

        /**
         * Built from ApiUtility's server domain rather than this class's domain property.
         */
        fun getWhatsNewUrl(): String {
            return String.format("%s/mobileWhatsNew/", ApiUtility.getServerDomain())
        }

        /**
         * Also built from ApiUtility's server domain rather than domain.
         */
        fun getDrawingTermsUrl(): String {
            return String.format("%s/gigtasks-sweepstakes-rules", ApiUtility.getServerDomain())
        }

        /**
         * Enabled whenever the stored URL contains any non-whitespace character.
         */
        fun isPennyTaskerEnabled(): Boolean {
            return !UserInformation.getPennyTaskerUrl().isBlank()
        }

        /**
         * Only CA has an article URL; all other codes return an empty string.
         */
        fun getHowToCashOutUrl(): String {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CA -> "https://helpdesk-ca.gigtasks.example/hc/en-us/articles/4402845555348-How-do-I-cash-out-my-earnings"
                else -> ""
            }
        }

        /**
         * Prefixes the agent id with the logging tag, so agent 123 under GB gives "gb-123". A
         * blank id yields an empty string rather than a bare prefix.
         */
        fun getLoggingAgentId(): String {
            return if (UserInformationV2.agentId.isBlank()) {
                ""
            } else {
                "${getLocaleCode().getLoggingLocale()}-${UserInformationV2.agentId}"
            }
        }

        /**
         * Each remaining code, including APP_TEST, TEST and SANDBOX, is mapped by name through
         * valueOf. That call throws IllegalArgumentException unless
         * FieldAgentUploadMediaConfiguration declares a constant with the identical name.
         */
        fun getUploadMediaConfiguration(): FieldAgentUploadMediaConfiguration {
            return when (getLocaleCode()) {
                FieldAgentLocaleCode.CUSTOM_IP_ADDRESS -> FieldAgentUploadMediaConfiguration.DEV
                FieldAgentLocaleCode.STAGE -> FieldAgentUploadMediaConfiguration.US
                else -> FieldAgentUploadMediaConfiguration.valueOf(getLocaleCode().toString())
            }
        }
    }
}
