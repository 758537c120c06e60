/*
 * Shows the current drawing's ticket count, potential prize and date from a view model shared with
 * the host activity. Button taps lead to a phone update deep link, a terms web view or a prize
 * info dialog. The binding exists only between view creation and view destruction, so every access
 * to it happens in callbacks tied to the view lifecycle. Only the first drawing in the observed
 * list is displayed.
 */
package fieldagent.features.drawing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import fieldagent.features.drawing.databinding.FadrawingCurrentDrawingBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import net.brivovex.core.DeepLinkDestination
import net.brivovex.core.DeepLinkNavHelper
import net.brivovex.core.api.helpers.Country

class CurrentDrawingFragment : DefaultFragment() {

    private var _binding: FadrawingCurrentDrawingBinding? = null

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity.
     */
    private val viewModel: DrawingViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FadrawingCurrentDrawingBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.getVerifiedButton.setOnClickListener {
            onVerifiedButtonClicked()
        }

        binding.drawingTermsButton.setOnClickListener {
            onTermsButtonClicked()
        }

        binding.prizeInfoBubble.setOnClickListener {
            onPrizeInfoBubbleClicked()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed and the
        // binding is cleared. An empty list leaves the view unchanged.
        viewModel.drawing.observe(viewLifecycleOwner) { list ->
            list.firstOrNull()?.let {
                // A verified phone hides the verify button and gives the terms button a weight of
                // 1. An unverified phone shows the verify button and sets the weight to 0.5.
                updateDrawingView(
                    if (it.isPhoneVerified) View.GONE else View.VISIBLE,
                    if (it.isPhoneVerified) 1f else 0.5f,
                    it.ticketCount,
                    it.potentialPrize,
                    it.drawingDate
                )
            }
        }
    }

    private fun updateDrawingView(
        verifiedVis: Int,
        paramWeight: Float,
        ticketCount: Long,
        potentialPrize: String,
        drawingDate: String
    ) {
        binding.getVerifiedButton.visibility = verifiedVis
        (binding.drawingTermsButton.layoutParams as LinearLayout.LayoutParams)
            .apply { weight = paramWeight }
        binding.ticketCount.text = ticketCount.toString()
        binding.potentialPrize.text = potentialPrize
        binding.drawingDate.text = drawingDate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after teardown; any later binding access would
        // throw.
        _binding = null
    }

    private fun onVerifiedButtonClicked() {
        DeepLinkNavHelper.navigate(DeepLinkDestination.UpdatePhone)
    }

    private fun onTermsButtonClicked() {
        findNavController().navigate(
            DrawingFragmentDirections.fadrawingShowWebviewFragment(
                url = Country.getDrawingTermsUrl(),
                screenName = getString(R.string.fadrawing_terms_button_label)
            )
        )
    }

    private fun onPrizeInfoBubbleClicked() {
        AlertDialog.Builder(
            requireContext(),
            R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
        )
            .setTitle(getString(R.string.fadrawing_prize_level))
            .setMessage(R.string.fadrawing_prize_level_information)
            .setPositiveButton(R.string.fadrawing_ok, null)
            .show()
    }
}
