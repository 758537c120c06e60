/*
 * Lets the user edit one account property received through navigation arguments and submit it for
 * verification. onViewCreated reads the property from the args, themes the screen, fills the edit
 * field with the current value, and wires up a formatting watcher and the update and support
 * buttons. A valid submission goes through sendVerificationCode, which starts an
 * UpdateAccountProperty request with this fragment as its listener. The result comes back in
 * onUpdateAccountPropertyComplete, which either moves on to the verification screen or reports the
 * failure. accountProperty is assigned in onViewCreated and must be set before any click handler
 * or callback reads it.
 */
package fieldagent.features.settings

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import fieldagent.libraries.uicomponents.ProgressBarContainer
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.helpers.SupportHelper

class ChangeAccountPropertyFragment : DefaultFragment(), UpdateAccountPropertyListener {

    /**
     * Assigned from the navigation arguments in onViewCreated; because it is lateinit, reading it
     * before then throws.
     */
    lateinit var accountProperty: AccountProperty
    /**
     * Holds the last value passed to sendVerificationCode and stays null until the first valid
     * submission.
     */
    private var newValue: String? = null
    private lateinit var progressBarContainer: ProgressBarContainer
    /**
     * Parsed lazily from this fragment's arguments Bundle, through
     * ChangeAccountPropertyFragmentArgs.fromBundle, on first access.
     */
    private val args: ChangeAccountPropertyFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fasettings_fragment_change_account_property, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar? = view.findViewById(R.id.light_toolbar)
        ThemeManager.changeTheme(activity as Activity?, ThemeManager.Theme.Light, toolbar)

        accountProperty = args.accountProperty
        activity?.title = getString(R.string.fasettings_change_account_property, accountProperty.capitalizedPropertyLabel)
        progressBarContainer = view.findViewById(R.id.progressBarContainer)

        val valueTextView: TextView = view.findViewById(R.id.value_text_view)
        valueTextView.text = getString(R.string.fasettings_change_your_account_property, accountProperty.capitalizedPropertyLabel)

        val currentValue = accountProperty.currentValue

        val valueEditText: EditText = view.findViewById(R.id.value_edit_text)
        valueEditText.hint = accountProperty.capitalizedPropertyLabel
        valueEditText.inputType = accountProperty.inputType

        // Runs after every edit, including the setText call below, and replaces the text with
        // formatValue's result whenever the two differ.
        valueEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reformat the input, detaching this watcher so setText doesn't re-trigger it
                accountProperty.formatValue(s.toString()).let { formatted ->
                    if (formatted != s.toString()) {
                        valueEditText.removeTextChangedListener(this)
                        valueEditText.setText(formatted)
                        // Moves the cursor to the end, because setText would otherwise leave it at
                        // the start; for example, a formatted result of 10 characters puts the
                        // cursor at 10.
                        valueEditText.setSelection(formatted.length)
                        valueEditText.addTextChangedListener(this)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Set only after the watcher is attached, so the current value appears already formatted.
        valueEditText.setText(currentValue)

        val updateButton: Button = view.findViewById(R.id.update_button)
        updateButton.setOnClickListener {
            // Clears the earlier error first, so a valid retry does not keep the old message on
            // screen.
            valueEditText.error = null
            if (accountProperty.isValueValid(valueEditText.text.toString())) {
                // Sends only text that isValueValid accepts; this is the field's text as the
                // watcher left it.
                sendVerificationCode(valueEditText.text.toString())
            } else {
                valueEditText.error = getString(R.string.fasettings_invalid_account_property, accountProperty.propertyLabel)
            }
        }

        val contactSupportButton: Button = view.findViewById(R.id.contact_support_button)
        contactSupportButton.setOnClickListener { SupportHelper.contactSupport(requireContext()) }
    }

    private fun showNoChangeAlert() {
        Toast.makeText(context, getString(R.string.fasettings_your_account_property_will_remain_the_same,
            accountProperty.propertyLabel), Toast.LENGTH_LONG).show()
        // Leaves this screen, since an unchanged value has nothing to verify.
        findNavController().navigateUp()
    }

    private fun sendVerificationCode(newValue: String) {
        // Keeps the submitted value and starts the request, whose outcome is delivered to
        // onUpdateAccountPropertyComplete on this fragment.
        this.newValue = newValue
        UpdateAccountProperty(this, accountProperty, newValue).execute()
    }

    override fun onUpdateAccountPropertyComplete(httpResponseHelper: HttpResponseHelper, accountProperty: AccountProperty,
                                                 newValue: String) {
        // Ignores a result that arrives after the fragment is detached, because the navigation and
        // resource lookups below need an attached fragment.
        if (!isAdded) return

        if (httpResponseHelper.wasSuccessful()) {
            // Passes the property and value received in the callback, not the fields, on to the
            // verification screen.
            findNavController().navigateWithAnimation(
                ChangeAccountPropertyFragmentDirections.showVerifyAccountPropertyFragment(accountProperty, newValue)
            )
        } else {
            when (httpResponseHelper.responseCode) {
                // 103: the new value is the same as the current one
                103 -> showNoChangeAlert()
                else -> ApiHelper.showApiError(context, httpResponseHelper, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            }
        }
    }
}
