/*
 * Shows a warning dialog whose title, message and button text come from the
 * ManageOptionsWarningType passed as a navigation argument. Depending on the type, the button
 * either closes the dialog or opens cash-out through EarningsChromeTabHelper.
 */
package fieldagent.features.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import fieldagent.features.earnings.databinding.FaearningsFragmentDialogManageOptionsBinding
import net.brivovex.core.business.repositories.ManageOptionsWarningType

class ManageOptionsDialogFragment : DialogFragment() {
  private var _binding: FaearningsFragmentDialogManageOptionsBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!
  /**
   * Read lazily from the fragment's arguments through ManageOptionsDialogFragmentArgs.fromBundle,
   * so access throws if the warning type is missing or null.
   */
  private val args: ManageOptionsDialogFragmentArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    _binding =
        FaearningsFragmentDialogManageOptionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val dia = this
    val warningType = args.manageOptionsWarningType
    binding.titleTextView.setText(warningType.title)
    binding.messageTextView.setText(warningType.message)
    binding.actionButton.setText(warningType.buttonTitle)
    binding.actionButton.setOnClickListener(View.OnClickListener {
      // For NoProvider the dialog stays open after cash-out is launched, and a warning type not
      // listed here does nothing on click.
      when (warningType) {
        ManageOptionsWarningType.InsufficientBalance -> dia.dismiss()
        ManageOptionsWarningType.NoProvider -> EarningsChromeTabHelper().navigateToCashOut(requireContext())
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment keeps no view references after its view is destroyed;
    // binding throws if used after this.
    _binding = null
  }
}
