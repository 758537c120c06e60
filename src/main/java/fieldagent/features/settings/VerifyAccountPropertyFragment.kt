/*
 * Lets the user confirm a new value for an account property by entering a six-character
 * verification code; the property and the value arrive as navigation arguments. The verify button
 * checks the code's length and then starts UpdateAccountProperty with this fragment as its
 * listener. The outcome comes back through onUpdateAccountPropertyComplete, which shows a toast
 * and navigates. Success or an unchanged value pops back to the contact info screen, an expired
 * code navigates up, an invalid code stays here, and any other error opens an API error dialog.
 */
package fieldagent.features.settings

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import fieldagent.features.settings.api.UpdateAccountProperty
import fieldagent.features.settings.api.UpdateAccountPropertyListener
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.helpers.SupportHelper

class VerifyAccountPropertyFragment : DefaultFragment(), UpdateAccountPropertyListener {

    //region Access variables
    private val args: VerifyAccountPropertyFragmentArgs by navArgs()

    /**
     * Assigned from the navigation arguments in onViewCreated; reading it earlier throws.
     */
    private lateinit var accountProperty: AccountProperty

    /**
     * Used both in the on-screen prompt and in the update request.
     */
    private lateinit var newValue: String

    //endregion

    //region Override functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fasettings_fragment_verify_account_property, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.light_toolbar)
        ThemeManager.changeTheme(activity as Activity?, ThemeManager.Theme.Light, toolbar)
        accountProperty = args.accountProperty
        newValue = args.newValue
        activity?.title = getString(
            R.string.fasettings_verify_account_property,
            accountProperty.capitalizedPropertyLabel
        )
        val verificationCodeEditText = view.findViewById<EditText>(R.id.verification_code_edit_text)
        // The length filter caps input at six characters, so the click check only has to reject
        // shorter entries.
        verificationCodeEditText.filters = arrayOf(InputFilter.LengthFilter(6))
        view.findViewById<Button>(R.id.verify_button).setOnClickListener {
            verificationCodeEditText.error = null
            val code = verificationCodeEditText.text.toString()
            // Only a length of exactly six sends the request; for example, "12345" sets the field
            // error and makes no call.
            if ((code.isNotEmpty() && code.length == 6)) {
                verifyAccountProperty(newValue, code)
            } else {
                verificationCodeEditText.error = getString(R.string.fasettings_invalid_code)
            }
        }
        val newValueTextView = view.findViewById<TextView>(R.id.new_value_text_view)
        newValueTextView.text = getString(R.string.fasettings_please_enter_code, newValue)
        val contactSupportButton = view.findViewById<TextView>(R.id.contact_support_button)
        contactSupportButton.setOnClickListener {
            SupportHelper.contactSupport(requireContext())
        }
    }

    //endregion

    //region Private functions
    private fun showAccountPropertyVerified() {
        Toast.makeText(
            context,
            getString(
                R.string.fasettings_your_account_property_was_verified,
                accountProperty.propertyLabel
            ),
            Toast.LENGTH_LONG).show()
        goBackToContactInfoFragment()
    }

    private fun showInvalidVerificationCodeAlert() {
        Toast.makeText(
            context,
            R.string.fasettings_invalid_verification_code,
            Toast.LENGTH_LONG).show()
    }

    private fun showExpiredVerificationCodeAlert() {
        Toast.makeText(
            context,
            R.string.fasettings_expired_verification_code,
            Toast.LENGTH_LONG).show()
        // Navigates up one destination instead of popping to the contact info screen as the
        // success and no-change paths do.
        findNavController().navigateUp()
    }

    private fun showNoChangeAlert() {
        Toast.makeText(
            context,
            getString(
                R.string.fasettings_your_account_property_will_remain_the_same,
                accountProperty.propertyLabel
            ),
            Toast.LENGTH_LONG).show()
        goBackToContactInfoFragment()
    }

    private fun goBackToContactInfoFragment() {
        // inclusive is false, so the contact info destination stays on the back stack and
        // everything above it, including this screen, is removed.
        findNavController().popBackStack(R.id.fasettings_contact_info_fragment, false)
    }
    /**
     * Passing this fragment as the listener routes the result to onUpdateAccountPropertyComplete.
     */
    private fun verifyAccountProperty(newValue: String, verificationCode: String) {
        UpdateAccountProperty(this, accountProperty, newValue,
            verificationCode).execute()
    }
    //endregion

    //region Interface functions
    override fun onUpdateAccountPropertyComplete(
        httpResponseHelper: HttpResponseHelper,
        accountProperty: AccountProperty,
        newValue: String
    ) {
        // When the fragment is no longer added, its context is null and findNavController throws,
        // so a late response is dropped.
        if (isAdded) {
            if (httpResponseHelper.wasSuccessful()) {
                showAccountPropertyVerified()
            } else {
                // A failed response with responseCode 1002 shows the invalid code toast and keeps
                // the screen open for another try; any code not listed goes to
                // ApiHelper.showApiError.
                when (httpResponseHelper.responseCode) {
                    103 -> {
                        showNoChangeAlert()
                    }
                    1002 -> {
                        showInvalidVerificationCodeAlert()
                    }
                    1003 -> {
                        showExpiredVerificationCodeAlert()
                    }
                    else -> {
                        ApiHelper.showApiError(
                            context,
                            httpResponseHelper,
                            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                        )
                    }
                }
            }
        }
    }
    //endregion
}
