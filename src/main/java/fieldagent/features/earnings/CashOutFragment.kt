/*
 * Shows the agent's balance and a cascading chain of spinners for picking a cash-out option, then
 * submits that choice. Observers set up in onViewCreated connect the view model's alert, snackbar,
 * balance, loading and provider-option streams to the view, and each new provider list rebuilds
 * the whole spinner chain. Each spinner row is tagged with the id of its selected option. Picking
 * an item removes every deeper row and appends rows for that option's children. The deepest row's
 * tag decides what completeTransaction submits through SubmitCashOutAsyncTask, whose callback
 * shows either a success dialog or the API error.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.snackbar.Snackbar

import fieldagent.features.earnings.api.SubmitCashOutAsyncTask
import fieldagent.features.earnings.api.SubmitCashOutAsyncTaskListener
import fieldagent.features.earnings.databinding.FaearningsFragmentCashOutBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading

import net.brivovex.core.api.helpers.ApiHelper
import net.brivovex.core.api.helpers.Country
import net.brivovex.core.api.http.HttpResponseHelper
import net.brivovex.core.business.helpers.ObjectBox
import net.brivovex.core.business.models.v2.CashOutOption

/**
 * Cash Out page fragment
 * - Displays options the Agent can choose from to cash out their earnings.
 */
class CashOutFragment : DefaultFragment(),
    SubmitCashOutAsyncTaskListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter's !!
     * throws if it is read outside that window.
     */
    private var _binding: FaearningsFragmentCashOutBinding? = null

    private val binding get() = _binding!!
    private val toolbarBinding get() = binding.toolbar
    private val containerBinding get() = binding.optionsContainer

    private val viewModel: CashOutViewModel by viewModels()

    private val navArgs: CashOutFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework never calls onCreateOptionsMenu, so the manage item would not
        // be shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FaearningsFragmentCashOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Green, toolbarBinding.root)

        toolbarBinding.toolbar.elevation = 0f
        this.activity?.title = ""

        viewModel.alert.observe(viewLifecycleOwner) { cashOutsAlert ->
            if (cashOutsAlert != null) {
                // Only non-null alerts produce a dialog. onAlertShown is called right after the
                // dialog is shown, and the snackbar observer below follows the same pattern with
                // onSnackbarShown.
                AlertDialog.Builder(
                    requireContext(),
                    R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                )
                    .setTitle(cashOutsAlert.title)
                    .setCancelable(false)
                    .setMessage(cashOutsAlert.message)
                    .setPositiveButton(R.string.faearnings_ok, null)
                    .create()
                    .show()
                viewModel.onAlertShown()
            }
        }

        viewModel.snackbar.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                Snackbar.make(
                    requireView(),
                    message,
                    Snackbar.LENGTH_SHORT
                ).show()
                viewModel.onSnackbarShown()
            }
        }

        viewModel.getBalance().observe(viewLifecycleOwner) {
            containerBinding.balanceTextView.text = Country.currencyFormat.format(it)
        }

        val agentOverviewBox = ObjectBox.get().boxFor(CashOutOption::class.java)
        // The view model reads options through this box. Every list it emits replaces all spinner
        // rows via updateCashoutOptions.
        viewModel.getProviderOptions(agentOverviewBox)
            .observe(viewLifecycleOwner) { providerOptions ->
                updateCashoutOptions(providerOptions)
            }

        containerBinding.completeTransactionButton.setOnClickListener {
            completeTransaction()
        }

        viewModel.isGettingAgentOverview.observe(viewLifecycleOwner) {
            if (it) {
                showLoading(
                    getString(R.string.faearnings_checking_account),
                    binding.progressBarContainer
                )
            } else {
                hideLoading(binding.progressBarContainer)
            }
        }

        // The overview request runs only when the navigation argument asks for it. The loading
        // observer above shows the progress overlay while isGettingAgentOverview is true.
        if (navArgs.shouldFetchCashoutOptions) {
            viewModel.getAgentOverview()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding because the fragment can outlive its view, and the destroyed view
        // hierarchy should not stay referenced.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.faearnings_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.manage -> {
                EarningsChromeTabHelper().navigateToCashOut(requireContext())
                // Returning true marks the item as handled, so it is not passed on to the
                // superclass.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun getSelectedOption(): CashOutOption? {
        val optionsGroup = containerBinding.cashOutOptionsContainer
        // No options have been shown yet
        if (optionsGroup.childCount == 0) return null
        // Rows run from the top-level provider down to the deepest child, so the last row holds
        // the most specific choice. For example, a provider row plus a method row gives a
        // childCount of 2, so row 1 is read. Its tag is the option id written by addOptions or by
        // the spinner listener.
        val cashoutItem = optionsGroup[optionsGroup.childCount - 1]
        val cashoutOptionBox = ObjectBox.get().boxFor(CashOutOption::class.java)
        return viewModel.getCashOutOption(cashoutOptionBox,cashoutItem.tag as Long)
    }

    private fun updateCashoutOptions(providerOptions: List<CashOutOption>) {
        containerBinding.cashOutOptionsContainer.removeAllViews()

        // Only the first provider gets a row at first. The other providers are listed in that
        // row's spinner.
        val cashOutOption = providerOptions.firstOrNull()
        if (cashOutOption != null) {
            val label = this.getString(R.string.faearnings_provider)
            addOptions(cashOutOption, label, providerOptions, 0)
        }
    }

    /**
     * Appends one spinner row at depth index that lists options and preselects cashoutOption. It
     * then recurses through addChildrenOptions, so the chain continues down to an option without
     * children.
     */
    private fun addOptions(
        cashoutOption: CashOutOption?,
        label: String,
        options: List<CashOutOption>,
        index: Int
    ) {
        val container = containerBinding.cashOutOptionsContainer

        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.faearnings_view_option_spinner,
                container,
                false
            )

        view.findViewById<TextView>(R.id.option_label_text_view).text = getString(
            R.string.faearnings_choose_your_option,
            label
        )
        val spinner = view.findViewById<Spinner>(R.id.option_spinner)

        val cashOutsOptionArrayAdapter =
            CashOutOptionsArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                options
            )
        cashOutsOptionArrayAdapter.setDropDownViewResource(R.layout.faearnings_view_spinner_dropdown_item);

        spinner.adapter = cashOutsOptionArrayAdapter
        spinner.setSelection(cashOutsOptionArrayAdapter.getPosition(cashoutOption))
        // The tag is set before the row is added, so getSelectedOption can look the option up even
        // if the user never touches this spinner.
        view.tag = cashoutOption!!.id
        container.addView(view)
        // Child rows are added before this row's listener is attached, so they always come after
        // this row in the container.
        addChildrenOptions(cashoutOption, index)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Skips the selection event fired when the spinner is first set up
            var isLoaded = false
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                selectedItem: Int,
                id: Long
            ) {
                if (isLoaded) {
                    val cashOutOption = parent?.getItemAtPosition(selectedItem) as? CashOutOption
                    // The row at position index belongs to this spinner, because rows after index
                    // are always removed before deeper rows are rebuilt. This keeps container
                    // order equal to depth.
                    cashOutOption?.let { container[index].tag = it.id }

                    // Both branches remove every row after index. For example, with 4 rows and
                    // index 0, 1 < 3, so removeViews(1, 3) leaves only row 0. With index 2, 3 ==
                    // 3, so removeViewAt(3) runs. When this row is already the last one, nothing
                    // is removed.
                    if (index + 1 < container.childCount - 1) {
                        container.removeViews(index + 1, container.childCount - (index + 1))
                    } else if (index + 1 == container.childCount - 1) {
                        container.removeViewAt(index + 1)
                    }
                    // Rebuilds the deeper rows for the new selection. A null option, or one with
                    // no children, ends the chain here.
                    addChildrenOptions(cashOutOption, index)
                } else {
                    isLoaded = true
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Chooses the option shown one level deeper. It takes the first child flagged as selected, or
     * otherwise the first child. When there are no children, no row is added.
     */
    fun addChildrenOptions(cashoutOption: CashOutOption?, index: Int) {
        if (cashoutOption?.children != null) {
            for (child in cashoutOption.children) {
                if (child.selected) {
                    addOptions(child, cashoutOption.childrenLabel, cashoutOption.children, index + 1)
                    return
                }
            }
        }
        if (cashoutOption?.children?.isNotEmpty() == true) {
            addOptions(
                cashoutOption.children[0],
                cashoutOption.childrenLabel,
                cashoutOption.children,
                index + 1
            )
        }
    }

    private fun showCashOutSuccessfulAlertDialog() {
        // The result arrives from an async task and may come after the fragment has been detached.
        // In that case requireContext would throw, so no dialog is shown.
        if (isAdded) {
            AlertDialog.Builder(
                requireContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
            )
                .setCancelable(false)
                .setTitle(R.string.faearnings_cash_out_successful_title)
                .setMessage(R.string.faearnings_cash_out_successful_message)
                .setPositiveButton(R.string.faearnings_close) { _, _ ->
                    findNavController().navigateUp()
                }
                .show()
        }
    }

    private fun completeTransaction() {
        val selectedOption: CashOutOption? = getSelectedOption()
        // When no row exists, getSelectedOption returns null and no request is sent. Tapping the
        // button again starts a new task each time.
        selectedOption?.let { optionToCashOut ->
            SubmitCashOutAsyncTask(this)
                .execute(optionToCashOut.optionId)
        }
    }

    /**
     * This is the callback from SubmitCashOutAsyncTask. A failure is reported only while the
     * fragment is still attached, since showApiError needs a live context.
     */
    override fun onSubmitCashOutComplete(httpResponseHelper: HttpResponseHelper) {
        if (httpResponseHelper.wasSuccessful()) {
            showCashOutSuccessfulAlertDialog()
        } else if (isAdded) {
            ApiHelper.showApiError(
                context,
                httpResponseHelper,
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
            )
        }
    }
}
