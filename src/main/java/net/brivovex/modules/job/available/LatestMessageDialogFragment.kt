/*
 * Shows the stored app message body as HTML inside an alert dialog with one close button. The body
 * is read from UserInformationV2 each time the dialog is built, so the dialog shows whatever is
 * stored at that moment.
 */
package net.brivovex.modules.job.available

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.brivovex.R
import net.brivovex.core.auth.UserInformationV2
import net.brivovex.databinding.FragmentDialogLatestMessageBinding

/**
 * The latest app message, which FindJobsFragment opens once after a job search brings a new one.
 */
class LatestMessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentDialogLatestMessageBinding.inflate(layoutInflater)
        // No base URL is given, so relative links in the body have no site to resolve against.
        binding.webview.loadDataWithBaseURL(null, UserInformationV2.appMessageBody, "text/html", "utf-8", null)

        // A null click listener lets the close button simply dismiss the dialog.
        return AlertDialog.Builder(requireContext(), R.style.fauicomponents_FieldAgentTheme_Dialog_Alert)
            .setView(binding.root)
            .setPositiveButton(R.string.close, null)
            .create()
    }
}
