/*
 * Shows a bottom-sheet form where the user enters an invite code, checks it locally, and passes
 * valid codes to the shared InviteViewModel. The user's own referral code comes in through
 * navigation arguments and is used to reject self-referral. The view model's
 * isSubmittingInviteCode state drives a loading overlay and turns the inputs off and on. The
 * success callback given to the view model shows a toast and navigates up.
 */
package fieldagent.features.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fieldagent.libraries.uicomponents.ContentLoadingContainer
import java.util.regex.Pattern

class SubmitCodeDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the hosting activity, so the submitting state and the view model's work are shared
     * with other screens of that activity.
     */
    private val viewModel: InviteViewModel by activityViewModels()
    private val args: SubmitCodeDialogFragmentArgs by navArgs()

    /**
     * The user's own code; when empty, the self-referral check is skipped.
     */
    private lateinit var referralCode: String
    private lateinit var contentLoadingContainer: ContentLoadingContainer
    private lateinit var inviteCodeEditText: EditText
    private lateinit var cancelButton: Button
    private lateinit var submitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.fauicomponents_FieldAgentTheme_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fainvite_bottom_sheet_dialog_submit_invite_code,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        referralCode = args.referralCode
        contentLoadingContainer = view.findViewById(R.id.content_loading_container)
        inviteCodeEditText = view.findViewById(R.id.invite_code_edit_text)
        cancelButton = view.findViewById(R.id.cancel_button)
        cancelButton.setOnClickListener { dismiss() }
        submitButton = view.findViewById(R.id.submit_button)
        submitButton.setOnClickListener { submitCode() }
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.isSubmittingInviteCode.observe(viewLifecycleOwner) { isSubmittingCode ->
            if (isSubmittingCode) {
                showSubmittingCodeDialog()
            } else {
                dismissSubmittingCodeDialog()
            }
        }
    }

    private fun submitCode() {
        // The predicate trims every character at or below a space, so control characters at either
        // end are also removed.
        val code = inviteCodeEditText.text.toString().trim { it <= ' ' }
        if (isCodeValid(code)) {
            // The lambda shows a toast and then pops this sheet off the back stack.
            viewModel.submitInviteCode(code, false) {
                Toast.makeText(
                    context,
                    getString(R.string.fainvite_invite_code_successfully_applied),
                    Toast.LENGTH_LONG
                ).show()
                findNavController().navigateUp()
            }
        }
    }

    private fun isCodeValid(code: String?): Boolean {
        // Rejects a code containing any one of the listed punctuation characters; for example
        // "AB-12" fails on the '-'.
        val notAllowedCharacterPattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]")
        val referralCodeNotEmpty = !code.isNullOrEmpty()
        val referralCodeContainsNotAllowedCharacters =
            code != null && notAllowedCharacterPattern.matcher(code).find()
        // A user may not submit their own referral code
        val referralCodeContainsUserCode = when {
            // Exact, case-sensitive match: with referralCode "XYZ9", entering "XYZ9" is rejected
            // but "xyz9" passes.
            referralCode.isNotEmpty() -> referralCode == code
            else -> false
        }
        return when {
            referralCodeNotEmpty && !referralCodeContainsNotAllowedCharacters && !referralCodeContainsUserCode -> true
            else -> {
                // Every failure shows the same error on the field, whatever the cause.
                inviteCodeEditText.error = getString(R.string.fainvite_invalid_invite_code)
                false
            }
        }
    }

    private fun enabledUserInput() {
        inviteCodeEditText.isEnabled = true
        submitButton.isEnabled = true
        cancelButton.isEnabled = true
    }

    /**
     * Cancel is disabled too, so the cancel button cannot dismiss the sheet while a code is being
     * submitted.
     */
    private fun disabledUserInput() {
        inviteCodeEditText.isEnabled = false
        submitButton.isEnabled = false
        cancelButton.isEnabled = false
    }

    private fun showSubmittingCodeDialog() {
        // Skips UI changes when the fragment is not attached to its activity.
        if (isAdded) {
            disabledUserInput()
            contentLoadingContainer.visibility = View.VISIBLE
        }
    }

    private fun dismissSubmittingCodeDialog() {
        if (isAdded) {
            enabledUserInput()
            contentLoadingContainer.visibility = View.GONE
        }
    }
}
