/*
 * Shows the user's email address and phone number, each with a verified or unverified badge, and
 * sends taps to editing, verifying or an explanatory dialog. View references are bound once in
 * onViewCreated. Every onResume then refreshes their text, colours and visibility from
 * AccountProperty, UserInformation and Country. Verify taps start an UpdateAccountProperty task
 * with this fragment as its listener, and its callback either navigates to the verification screen
 * or shows an error. Edit taps open the change screen only when UserInformation allows editing;
 * otherwise a dialog shows a change timestamp pushed forward by a buffer.
 */
package fieldagent.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController

import fieldagent.features.settings.api.UpdateAccountProperty
import fieldagent.features.settings.api.UpdateAccountPropertyListener
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.navigateWithAnimation

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.auth.UserInformation

/**
 * Implements the listener itself so that results of the update tasks it starts arrive in
 * onUpdateAccountPropertyComplete.
 */
class ContactInfoFragment : DefaultFragment(), UpdateAccountPropertyListener {

    /**
     * These lateinit fields are set in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException. updateViews is therefore called only from onResume,
     * which runs after the view exists.
     */
    private lateinit var emailAddressGroup: Group
    private lateinit var phoneNumberGroup: Group
    private lateinit var securityMessage: TextView
    private lateinit var emailAddressVerificationStatus: TextView
    private lateinit var phoneNumberVerificationStatus: TextView
    private lateinit var emailAddressEditText: EditText
    private lateinit var verifyEmailButton: Button
    private lateinit var phoneNumberEditText: EditText
    private lateinit var verifyPhoneButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fasettings_fragment_contact_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, view.findViewById<Toolbar>(R.id.light_toolbar))

        emailAddressGroup = view.findViewById(R.id.email_address_group)
        phoneNumberGroup = view.findViewById(R.id.phone_number_group)
        securityMessage = view.findViewById(R.id.security_message)
        emailAddressVerificationStatus = view.findViewById(R.id.email_address_verification_status)
        phoneNumberVerificationStatus = view.findViewById(R.id.phone_number_verification_status)

        emailAddressEditText = view.findViewById(R.id.email_address_edit_text)
        phoneNumberEditText = view.findViewById(R.id.phone_number_edit_text)

        // The edit buttons are not kept as fields because nothing changes them after binding. The
        // verify buttons are kept because their visibility follows the verification status.
        view.findViewById<TextView>(R.id.edit_email_address_button).setOnClickListener { editEmailAddress() }
        verifyEmailButton = view.findViewById<Button>(R.id.verify_email_button).apply {
            setOnClickListener { verifyEmailAddress() }
        }
        view.findViewById<TextView>(R.id.edit_phone_number_button).setOnClickListener { editPhoneNumber() }
        verifyPhoneButton = view.findViewById<Button>(R.id.verify_phone_button).apply {
            setOnClickListener { verifyPhoneNumber() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume, not once at creation, picks up values changed on the change
        // or verify screens after navigating back.
        updateViews()
    }

    private fun updateViews() {
        emailAddressEditText.setText(AccountProperty.EMAIL.currentValue)
        phoneNumberEditText.setText(AccountProperty.PHONE.currentValue)
        // The whole phone row is hidden when the country has phone verification turned off.
        phoneNumberGroup.visibility = if (Country.isPhoneVerificationEnabled()) View.VISIBLE else View.GONE
        // The security message appears only when neither email nor phone may be edited; if either
        // one is editable, it is hidden.
        securityMessage.visibility =
            if (UserInformation.canEditEmail() || UserInformation.canEditPhone()) View.GONE else View.VISIBLE

        updateEmailAddressVerificationStatus()
        updatePhoneNumberVerificationStatus()
    }

    private fun updateEmailAddressVerificationStatus() {
        val isEmailVerified = UserInformation.isEmailVerified()
        // The pair chooses the label and colour resource together: verified gives the verified
        // text in green, and unverified gives the unverified text in red.
        val (verificationStatusText, color) = if (isEmailVerified) {
            Pair(getString(R.string.fasettings_verified), R.color.fauicomponents_green_primary)
        } else {
            Pair(getString(R.string.fasettings_unverified), R.color.fauicomponents_red_primary)
        }
        emailAddressVerificationStatus.text = verificationStatusText
        // context?.theme passes a null theme when the fragment has no context instead of throwing.
        emailAddressVerificationStatus.setTextColor(ResourcesCompat.getColor(resources, color, context?.theme))

        // The verify button depends only on the email status: it shows when the email is
        // unverified and hides once it is verified.
        verifyEmailButton.visibility = if (isEmailVerified) View.GONE else View.VISIBLE
    }

    private fun updatePhoneNumberVerificationStatus() {
        val isPhoneVerified = UserInformation.isPhoneVerified()
        val (verificationStatusText, color) = if (isPhoneVerified) {
            Pair(getString(R.string.fasettings_verified), R.color.fauicomponents_green_primary)
        } else {
            Pair(getString(R.string.fasettings_unverified), R.color.fauicomponents_red_primary)
        }
        phoneNumberVerificationStatus.text = verificationStatusText
        phoneNumberVerificationStatus.setTextColor(ResourcesCompat.getColor(resources, color, context?.theme))

        // Unlike email, both conditions must hold. With verification enabled and the phone
        // unverified the button shows; with verification disabled it stays gone whatever the
        // status.
        verifyPhoneButton.visibility =
            if (Country.isPhoneVerificationEnabled() && !isPhoneVerified) View.VISIBLE else View.GONE
    }

    /**
     * Sends the currently stored email as newValue, so nothing is edited here. The outcome arrives
     * in onUpdateAccountPropertyComplete, where success opens the verification screen.
     */
    private fun verifyEmailAddress() {
        val updateEmailTask = UpdateAccountProperty(
            listener = this,
            accountProperty = AccountProperty.EMAIL,
            newValue = AccountProperty.EMAIL.currentValue,
        )
        updateEmailTask.execute()
    }

    private fun editEmailAddress() {
        // The permission is checked again on tap, so the navigation follows the current
        // UserInformation state.
        if (UserInformation.canEditEmail()) {
            val directions =
                ContactInfoFragmentDirections.showChangeAccountPropertyFragment(accountProperty = AccountProperty.EMAIL)
            findNavController().navigateWithAnimation(directions)
        } else {
            showUnableToEditAccountInformation(AccountProperty.EMAIL)
        }
    }

    /**
     * Same flow as verifyEmailAddress, but it re-submits the stored phone number.
     */
    private fun verifyPhoneNumber() {
        val updatePhoneTask = UpdateAccountProperty(
            listener = this,
            accountProperty = AccountProperty.PHONE,
            newValue = AccountProperty.PHONE.currentValue,
        )
        updatePhoneTask.execute()
    }

    private fun editPhoneNumber() {
        if (UserInformation.canEditPhone()) {
            val directions =
                ContactInfoFragmentDirections.showChangeAccountPropertyFragment(accountProperty = AccountProperty.PHONE)
            findNavController().navigateWithAnimation(directions)
        } else {
            showUnableToEditAccountInformation(AccountProperty.PHONE)
        }
    }

    /**
     * Tells the user the value cannot be changed yet. The moment shown is a stored change
     * timestamp plus a buffer given in seconds.
     */
    private fun showUnableToEditAccountInformation(property: AccountProperty) {
        val lastChangeDate = when (property) {
            AccountProperty.EMAIL ->
                UserInformation.getPhoneChangedAt().addSeconds(UserInformation.getPhoneChangeBuffer())
            AccountProperty.PHONE ->
                UserInformation.getEmailChangedAt().addSeconds(UserInformation.getEmailChangeBuffer())
        }
        // Uses the default locale's medium date style and short time style, formatted separately
        // and passed as the two arguments of the message string.
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val formattedDate = dateFormat.format(lastChangeDate)
        val formattedTime = timeFormat.format(lastChangeDate)

        // The dialog has no click handler on the positive button, so it only dismisses.
        AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setTitle(getString(R.string.fasettings_oops))
            .setMessage(getString(R.string.fasettings_account_changed_recently, formattedDate, formattedTime))
            .setPositiveButton(R.string.fasettings_ok, null)
            .show()
    }

    /**
     * Calendar performs the addition, so overflow rolls into minutes, hours and days. For example,
     * 23:59:30 plus 60 seconds gives 00:00:30 on the next day, and a negative value moves
     * backwards.
     */
    private fun Date.addSeconds(seconds: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar.add(Calendar.SECOND, seconds)
        return calendar.time
    }

    /**
     * Shown for response code 103 and inserts the property's label into the message.
     */
    private fun showAlreadyVerifiedAlert(accountProperty: AccountProperty) {
        val message = getString(
            R.string.fasettings_your_account_property_is_already_verified,
            accountProperty.propertyLabel,
        )
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onUpdateAccountPropertyComplete(
        httpResponseHelper: HttpResponseHelper,
        accountProperty: AccountProperty,
        newValue: String,
    ) {
        // The task can finish after the fragment is detached. findNavController and getString need
        // an attached fragment, so the result is dropped in that case.
        if (!isAdded) {
            return
        }
        // On success, the same property and value that were submitted are passed on to the
        // verification screen.
        if (httpResponseHelper.wasSuccessful()) {
            val directions = ContactInfoFragmentDirections.showVerifyAccountPropertyFragment(
                accountProperty = accountProperty,
                newValue = newValue,
            )
            findNavController().navigateWithAnimation(directions)
        } else {
            // Any other failure code goes to the shared API error dialog, styled like the other
            // alerts here.
            when (httpResponseHelper.responseCode) {
                // Account property is already verified
                103 ->
                    showAlreadyVerifiedAlert(accountProperty)
                else ->
                    ApiHelper.showApiError(context, httpResponseHelper, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            }
        }
    }

}
