package net.brivovex.core.account

import android.text.InputType
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import fieldagent.libraries.utilities.FieldAgentContext
import fieldagent.libraries.utilities.capitalizeWords
import net.brivovex.core.R
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.auth.UserInformation

/**
 * A user account property
 */
enum class AccountProperty {
    /**
     * Account email property
     */
    EMAIL,

    /**
     * Account phone property
     */
    PHONE ;

    /**
     * Returns the capitalized property label e.g. Email address
     * @return String - The capitalized property label
     */
    val capitalizedPropertyLabel: String
        get() {
            // Each space-separated word is lowercased and then passed to capitalizeWords. Spaces
            // go only between words, so there is never a trailing one.
            val words = propertyLabel.split(" ")
            var label = ""
            for (i in words.indices) {
                label += words[i].lowercase().capitalizeWords()
                if (words.size > 1 && i < words.size - 1) {
                    label += " "
                }
            }
            return label
        }

    /**
     * Returns the property label e.g email address
     * @return String - Property label
     */
    val propertyLabel: String
        get() {
            when (this) {
                PHONE -> {
                    return FieldAgentContext.context.getString(R.string.facore_phone_number)
                }
                EMAIL -> {
                    return FieldAgentContext.context.getString(R.string.facore_email_address)
                }
            }
        }
    /**
     * Returns the current properties value
     * @return String - Property value
     */
    val currentValue: String
        get() {
            val value: String = when (this) {
                PHONE -> {
                    UserInformation.getPhoneNumber()
                }
                EMAIL -> {
                    UserInformation.getUsername()
                }
            }
            // The stored value goes through formatValue, so a phone number that does not parse is
            // shown as stored.
            return formatValue(value)
        }

    /**
     * Returns the correct InputType value for the Property type
     * @return int - androidInputType value
     */
    val inputType: Int
        get() {
            when (this) {
                PHONE -> {
                    return InputType.TYPE_CLASS_PHONE
                }
                EMAIL -> {
                    return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
            }
        }

    /**
     * Returns if the input value is a valid, actual value
     * @param value String value of property to validate
     * @return boolean - whether the value is valid
     */
    fun isValueValid(value: String): Boolean {
        when (this) {
            PHONE -> {
                val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                try {
                    // Numbers without a leading + are read in the region from
                    // Country.getLocaleCode(false). Input that cannot be parsed counts as invalid
                    // instead of throwing.
                    val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(value, Country.getLocaleCode(false).toString())
                    return phoneUtil.isValidNumber(phoneNumber)
                } catch (e: NumberParseException) {
                    return false
                }
            }
            EMAIL -> {
                val emailPattern = ".+@.+\\..+".toRegex()
                return emailPattern.matches(value)
            }
        }
    }

    /**
     * Phone numbers come back in international format. Emails, and phone values that do not parse,
     * come back unchanged.
     */
    fun formatValue(value: String): String {
        if (this == PHONE) {
            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            try {
                val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(value, Country.getLocaleCode(false).toString())
                return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: NumberParseException) {
                return value
            }
        } else {
            return value
        }
    }
}
