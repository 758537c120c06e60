/*
 * Shows the account-cancellation review screen and starts the cancellation only after a long press
 * on the cancel button. The CancelAccountInfo passed as a navigation argument supplies both the
 * message text and the action sent to the activity-scoped SettingsViewModel. The fragment watches
 * three values on that view model: an alert, a snackbar message and a cancelling flag. It shows a
 * dialog, a snackbar or a loading overlay for each, and tells the view model after each alert or
 * snackbar is shown. The view binding exists only while the view does.
 */
package fieldagent.features.settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.settings.databinding.FasettingsFragmentReviewAccountCancellationBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import fieldagent.libraries.uicomponents.hideLoading
import fieldagent.libraries.uicomponents.showLoading
import net.brivovex.core.business.helpers.CancelAccountInfo

class ReviewAccountCancellationFragment : DefaultFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * once its view is gone.
     */
    private var _binding: FasettingsFragmentReviewAccountCancellationBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so this fragment shares one SettingsViewModel instance with
     * the other fragments of that activity.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    /**
     * Built on first access from the fragment's arguments bundle; that throws if
     * cancel_account_info is missing or null.
     */
    private val args: ReviewAccountCancellationFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cancelAccountInfo: CancelAccountInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FasettingsFragmentReviewAccountCancellationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelAccountInfo = args.cancelAccountInfo

        ThemeManager.changeTheme(
            activity as Activity,
            ThemeManager.Theme.Light,
            binding.toolbar.lightToolbar
        )

        // Tied to viewLifecycleOwner so the observers stop when the view is destroyed and are
        // attached again if the view is recreated.
        viewModel.alert.observe(viewLifecycleOwner) { alert ->
            if (alert != null) {
                // Not cancelable, so the dialog closes only through the OK button, whose null
                // listener just dismisses it.
                AlertDialog
                    .Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
                    .setTitle(alert.title)
                    .setCancelable(false)
                    .setMessage(alert.message)
                    .setPositiveButton(R.string.fasettings_ok, null)
                    .create()
                    .show()

                // Called right after showing, so a null value is skipped and each alert is
                // reported as shown once.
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

        // True shows the overlay with the cancelling text in progressBarContainer, and false
        // removes it.
        viewModel.isCancellingAccount.observe(this.viewLifecycleOwner) { isSaving: Boolean ->
            if (isSaving) {
                showLoading(
                    this,
                    getString(R.string.fasettings_cancelling_account),
                    binding.progressBarContainer
                )
            } else {
                hideLoading(
                    this,
                    binding.progressBarContainer
                )
            }
        }

        with(binding.cancelAccountButton) {
            // A plain tap only tells the user to press and hold
            setOnClickListener {
                Snackbar.make(
                    requireView(),
                    context.getString(R.string.fasettings_cancel_account_press_and_hold),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            // Returning true consumes the long press, so the click listener's hint snackbar is not
            // also shown.
            setOnLongClickListener {
                // The action comes from the process held in the argument, so different
                // cancellation processes can send different actions.
                viewModel.confirmCancelAccount(cancelAccountInfo.process.getAction())
                true
            }
        }

        with(binding.cancelAccountText) {
            text = cancelAccountInfo.getReviewAccountCancellationMessage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
