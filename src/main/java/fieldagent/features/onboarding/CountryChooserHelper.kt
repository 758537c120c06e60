/*
 * Binds a country spinner to a CountryAdapter and turns selections into OnCountryClickedListener
 * callbacks. The init block installs the adapter and a SpinnerListener whose onItemSelectedByUser
 * hook handles picks. Callers fill the list with setAvailableCountries before setSelection, which
 * looks positions up in that list. Picking the custom IP entry opens a dialog that edits the
 * CustomIp held by LoginRepository; saving stores it and reports that entry, while cancelling or
 * dismissing restores the selection from the repository's saved locale code and reports it.
 */
package fieldagent.features.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import fieldagent.libraries.uicomponents.SpinnerListener
import fieldagent.libraries.uicomponents.setSpinnerListener
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.helpers.CountryChoice
import net.brivovex.core.business.repositories.CustomIp
import net.brivovex.core.business.repositories.LoginRepository

class CountryChooserHelper(
	val context: Context,
	private val spinner: Spinner,
	val listener: OnCountryClickedListener,
	private val loginRepository: LoginRepository = LoginRepository()
) {
	private var countryArrayAdapter: CountryAdapter = CountryAdapter(context, R.layout.faonboarding_list_item_country)
	private val spinnerListener = object : SpinnerListener() {
		override fun onItemSelectedByUser(
			parentView: AdapterView<*>,
			selectedItemView: View?,
			position: Int,
			id: Long
		) {
			val countryChoice = parentView.getItemAtPosition(position) as CountryChoice
			// The custom IP entry is reported only after the dialog is saved, not at selection
			// time.
			if (countryChoice.fieldAgentLocaleCode == Country.FieldAgentLocaleCode.CUSTOM_IP_ADDRESS) {
				showCustomIpAlertDialog(countryChoice)
			} else {
				listener.onCountryClicked(countryChoice)
			}
		}
	}

	/**
	 * Read fresh from the repository each time, so the dialog shows the latest saved address.
	 */
	private val customIp: CustomIp?
		get() = loginRepository.customIp

    init {
		spinner.adapter = countryArrayAdapter
		spinner.setSpinnerListener(spinnerListener)
	}

	fun setAvailableCountries(
		countries: List<CountryChoice>,
		allowEmptyChoice: Boolean = false,
	) {
		// The optional empty choice goes at index 0 with a null locale code, so setSelection(null)
		// lands on it; the caller's list is copied, not changed.
		val tmp = if (allowEmptyChoice) {
			context.getString(R.string.faonboarding_select_your_country).let {
				val emptyCountryChoice =
					CountryChoice(fieldAgentLocaleCode = null, displayString = it, emoji = "")
				countries.toMutableList().apply { add(0, emptyCountryChoice) }
			}

		} else {
			countries
		}
		countryArrayAdapter.availableCountries = tmp
		countryArrayAdapter.notifyDataSetChanged()
	}

	fun setSelection(
		fieldAgentLocaleCode: Country.FieldAgentLocaleCode?,
		notify: Boolean = false
	) {
		// Looks up the entry with the matching code in the adapter's current list, so
		// setAvailableCountries must have run first.
		val selectedPosition = if (fieldAgentLocaleCode != null) {
			countryArrayAdapter.availableCountries.indexOfFirst { it.fieldAgentLocaleCode == fieldAgentLocaleCode }
		} else {
			// A null code picks position 0, which is the empty choice when allowEmptyChoice was
			// set.
			0
		}

		spinner.setSelection(selectedPosition)

		// With notify, the item now shown in the spinner is passed straight to the listener.
		if (notify) {
			val countryChoice = spinner.selectedItem as CountryChoice
			listener.onCountryClicked(countryChoice)
		}
	}

	private fun showCustomIpAlertDialog(countryChoice: CountryChoice) {
		val protocols = listOf<String>(
			"http://",
			"https://"
		)
		val dataAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, protocols)
		@SuppressLint("InflateParams")
		val layout = View.inflate(context, R.layout.faonboarding_custom_ip, null)
		val protocolSpinner = layout.findViewById<Spinner>(R.id.httpProtocol)
		protocolSpinner.adapter = dataAdapter
		val ipAddressView = layout.findViewById<EditText>(R.id.ipAddress)
		val portView = layout.findViewById<EditText>(R.id.port)
		// A previously saved address prefills the protocol, IP and port fields.
		val tmp = customIp
		if (tmp != null) {
			protocolSpinner?.setSelection(if (tmp.httpProtocol == "http://") 0 else 1)
			ipAddressView.setText(tmp.ipAddress)
			portView.setText(tmp.port)
		}

		AlertDialog.Builder(context, R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
			.setTitle("Custom IP")
			.setView(layout)
			.setPositiveButton(R.string.faonboarding_save) { _: DialogInterface, _: Int ->
				val customIp = CustomIp(protocolSpinner.selectedItem.toString(), ipAddressView.text.toString(), portView.text.toString())
				// The address is stored before the listener is told, so listeners can read the new
				// value from the repository.
				loginRepository.setCustomIp(customIp)
				listener.onCountryClicked(countryChoice)
			}
			.setNegativeButton(R.string.faonboarding_cancel) { _: DialogInterface, _: Int ->
				// reset the selection back to what it was prior to the user choosing the Custom IP locale
				setSelection(loginRepository.countryLocaleCode, true)
			}
			.setOnCancelListener {
				// Closing the dialog without a button, for example with back, reverts the
				// selection the same way as Cancel.
				setSelection(loginRepository.countryLocaleCode, true)
			}
			.show()
	}

	interface OnCountryClickedListener {
		fun onCountryClicked(countryChoice: CountryChoice)
	}
}
