/*
 * Collects the six-character code for a pending account property change and submits it to the
 * server together with the new value. The AccountProperty and the new value come from intent
 * extras set by ChangeAccountPropertyActivity, and onCreate must run before anything reads the
 * lateinit accountProperty. verifyAccountProperty waits for the response on a background thread,
 * then on the UI thread picks a handler by response code. The success and no-change handlers set a
 * result code that the calling activity forwards. The expired-code handler closes without a
 * result, and the invalid-code handler keeps the screen open for another try.
 */
package net.brivovex.ui.account

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import fieldagent.libraries.uicomponents.ActivityResultCode

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.UpdateAccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.helpers.SupportHelper
import net.brivovex.ui.R

class VerifyAccountPropertyActivity : AppCompatActivity() {
    private lateinit var accountProperty: AccountProperty
    /**
     * This stays null when the "new_value" extra is absent, and in that case the verify button
     * only ever shows the invalid-code error.
     */
    private var newValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.faui_activity_verify_account_property)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        accountProperty = intent.getSerializableExtra("account_property") as AccountProperty
        supportActionBar?.title = getString(R.string.faui_verify_property, accountProperty.capitalizedPropertyLabel)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        newValue = intent?.getStringExtra("new_value")

        val verificationCodeEditText = findViewById<EditText>(R.id.verification_code_edit_text)
        // Input is capped at 6 characters, and the click handler also requires exactly 6. For
        // example, "12345" shows the error and sends nothing.
        verificationCodeEditText.filters = arrayOf(InputFilter.LengthFilter(6))

        val verifyButton = findViewById<Button>(R.id.verify_button)
        verifyButton.setOnClickListener {
            verificationCodeEditText.error = null

            val verificationCode = verificationCodeEditText.text.toString()

            // The field is copied to a local so that the null check smart-casts it to String for
            // the call.
            val currentNewValue = newValue

            if (currentNewValue != null && verificationCode.isNotEmpty() && verificationCode.length == 6)
                verifyAccountProperty(currentNewValue, verificationCode)
            else
                verificationCodeEditText.error = getString(R.string.faui_invalid_code)
        }

        val newValueTextView = findViewById<TextView>(R.id.new_value_text_view)
        newValueTextView.text = getString(R.string.faui_please_enter_code, newValue)

        val contactSupportTextView = findViewById<TextView>(R.id.contact_support_text_view)
        contactSupportTextView.setOnClickListener {
            SupportHelper.contactSupport(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fauicomponents_slide_in_left, R.anim.fauicomponents_slide_out_right)
    }

    private fun showAccountPropertyVerified() {
        Toast.makeText(
            this,
            getString(R.string.faui_your_property_was_verified, accountProperty.propertyLabel),
            Toast.LENGTH_LONG
        ).show()

        // The calling activity sees VerificationSuccessful and passes it on to its own caller.
        setResult(ActivityResultCode.VerificationSuccessful.resultCode)
        finish()
    }

    private fun showInvalidVerificationCodeAlert() {
        Toast.makeText(this, R.string.faui_invalid_verification_code, Toast.LENGTH_LONG).show()
    }

    /**
     * Closes without calling setResult, unlike the success and no-change handlers.
     */
    private fun showExpiredVerificationCodeAlert() {
        Toast.makeText(this, R.string.faui_expired_verification_code, Toast.LENGTH_LONG).show()

        finish()
    }

    private fun showNoChangeAlert() {
        Toast.makeText(
            this,
            getString(R.string.faui_property_will_remain_the_same, accountProperty.propertyLabel),
            Toast.LENGTH_LONG
        ).show()

        // The calling activity forwards NoChange and closes too.
        setResult(ActivityResultCode.NoChange.resultCode)
        finish()
    }

    private fun verifyAccountProperty(newValue: String, verificationCode: String) {
        val updateTask =
            UpdateAccountProperty(
                accountProperty = accountProperty,
                newValue = newValue,
                verificationCode = verificationCode
            ).execute()

        Thread {
            // Any exception from get() becomes a null response.
            val getAccountPropertyResponse =
                try {
                    updateTask.get()
                } catch (e: Exception) {
                    null
                }

            runOnUiThread {
                // A null response is dropped with no message. The update is also skipped if the
                // activity is finishing or already destroyed.
                if (getAccountPropertyResponse == null || isFinishing || isDestroyed)
                    return@runOnUiThread

                if (getAccountPropertyResponse.wasSuccessful()) {
                    showAccountPropertyVerified()
                } else {
                    when (getAccountPropertyResponse.responseCode) {
                        // 103: no change, 1002: invalid code, 1003: expired code
                        103 ->
                            showNoChangeAlert()
                        1002 ->
                            showInvalidVerificationCodeAlert()
                        1003 ->
                            showExpiredVerificationCodeAlert()
                        else ->
                            ApiHelper.showApiError(this, getAccountPropertyResponse, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    }
                }
            }
        }.start()
    }
}
