/*
 * Lets the user enter a new value for one account property, checks it locally, and sends it to the
 * server to get a verification code before handing off to VerifyAccountPropertyActivity. The
 * AccountProperty arrives as a serializable intent extra in onCreate and is kept in a lateinit
 * field that the later methods read, so onCreate must run first. The update button calls
 * sendVerificationCode only when isValueValid accepts the value. That method waits for the server
 * on a background thread, then on the UI thread either starts the verify screen or reports the
 * response. When the verify screen returns NoChange or VerificationSuccessful, that code is passed
 * on to this activity's caller and this screen closes.
 */
package net.brivovex.ui.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import fieldagent.libraries.uicomponents.ActivityRequestCode
import fieldagent.libraries.uicomponents.ActivityResultCode
import fieldagent.libraries.uicomponents.ProgressBarContainer

import net.brivovex.core.account.AccountProperty
import net.brivovex.core.api.UpdateAccountProperty
import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.helpers.SupportHelper
import net.brivovex.ui.R

class ChangeAccountPropertyActivity : AppCompatActivity() {
    private lateinit var progressBarContainer: ProgressBarContainer
    private lateinit var accountProperty: AccountProperty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.faui_activity_change_account_property)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the extra is missing or is not an AccountProperty.
        accountProperty = intent.getSerializableExtra("account_property") as AccountProperty
        supportActionBar?.title = getString(R.string.faui_change_property, accountProperty.capitalizedPropertyLabel)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressBarContainer = findViewById(R.id.progressBarContainer)

        val valueTextView = findViewById<TextView>(R.id.value_text_view)
        valueTextView.text = getString(R.string.faui_change_your_property, accountProperty.capitalizedPropertyLabel)

        val value = accountProperty.currentValue
        val valueEditText = findViewById<EditText>(R.id.value_edit_text)
        valueEditText.hint = accountProperty.capitalizedPropertyLabel
        valueEditText.inputType = accountProperty.inputType
        // After each edit the text is rewritten through formatValue, and the field is only touched
        // when formatting changed it.
        valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = accountProperty.formatValue(s.toString())

                if (text != s.toString()) {
                    // The listener is detached before setText so the rewrite does not re-enter
                    // afterTextChanged. The cursor is then put at the end of the formatted text.
                    valueEditText.removeTextChangedListener(this)
                    valueEditText.setText(text)
                    valueEditText.setSelection(text.length)
                    valueEditText.addTextChangedListener(this)
                }
            }
        })

        // This runs after the watcher is attached, so the initial value also passes through
        // formatValue.
        valueEditText.setText(value)

        val updateButton = findViewById<Button>(R.id.update_button)
        updateButton.setOnClickListener {
            valueEditText.error = null

            val newValue = valueEditText.text.toString()

            // An invalid value only shows an error on the field, and no request is sent.
            if (accountProperty.isValueValid(newValue))
                sendVerificationCode(valueEditText.text.toString())
            else
                valueEditText.error = getString(R.string.faui_invalid_property, accountProperty.propertyLabel)
        }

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

    /**
     * Every close, including the up button, plays the slide-back animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fauicomponents_slide_in_left, R.anim.fauicomponents_slide_out_right)
    }

    /**
     * Closes without calling setResult, unlike the path taken through the verify screen.
     */
    private fun showNoChangeAlert() {
        Toast.makeText(
            this,
            getString(R.string.faui_property_will_remain_the_same, accountProperty.propertyLabel),
            Toast.LENGTH_LONG
        ).show()

        finish()
    }

    private fun sendVerificationCode(newValue: String) {
        val updateTask =
            UpdateAccountProperty(accountProperty = accountProperty, newValue = newValue).execute()

        // updateTask.get() is called on a new thread, and the response is handled back on the UI
        // thread through runOnUiThread.
        Thread {
            val getAccountPropertyResponse = updateTask.get()

            runOnUiThread {
                // Skips all UI work if the activity was destroyed while the request ran.
                if (isDestroyed) return@runOnUiThread

                if (getAccountPropertyResponse.wasSuccessful()) {
                    startVerifyActivity(newValue)
                } else {
                    when (getAccountPropertyResponse.responseCode) {
                        // The new value equals the current one
                        103 ->
                            showNoChangeAlert()
                        else ->
                            ApiHelper.showApiError(this, getAccountPropertyResponse, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    }
                }
            }
        }.start()
    }

    private fun startVerifyActivity(new_value: String) {
        val intent = Intent(this, VerifyAccountPropertyActivity::class.java)
        intent.putExtra("account_property", accountProperty)
        intent.putExtra("new_value", new_value)

        // The same request code is checked in onActivityResult to recognise the verify screen's
        // result.
        startActivityForResult(intent, ActivityRequestCode.ChangeAccountProperty.requestCode)
        overridePendingTransition(R.anim.fauicomponents_slide_in_right, R.anim.fauicomponents_slide_out_left)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two result codes forward the code through setResult and close this screen.
        // Any other result goes to super, and this screen stays open.
        val validResultCodes = arrayOf(ActivityResultCode.NoChange.resultCode, ActivityResultCode.VerificationSuccessful.resultCode)

        if ((requestCode == ActivityRequestCode.ChangeAccountProperty.requestCode) && validResultCodes.contains(resultCode)) {
            setResult(resultCode)
            finish()
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }
}
