/*
 * Shows the previous winners of the drawing held in the activity-scoped DrawingViewModel, which
 * this tab shares with the other fragments of the same activity. The binding exists only between
 * onCreateView and onDestroyView. Each emission of the drawing list refills the adapter with the
 * first drawing's winners, then shows either the list or the empty-state view.
 */
package fieldagent.features.drawing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import fieldagent.features.drawing.databinding.FadrawingPreviousWinnersBinding
import fieldagent.libraries.uicomponents.DefaultFragment

/**
 * The drawing's second tab: the stored drawing's past winners, or the empty-state text when there
 * are none.
 */
class PreviousWinnersFragment : DefaultFragment() {

    private var _binding: FadrawingPreviousWinnersBinding? = null
    private val binding get() = _binding!!

    private val viewModel: DrawingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FadrawingPreviousWinnersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PreviousWinnersAdapter(context, R.layout.fadrawing_winner_list_item)
        binding.previousWinnersList.adapter = adapter

        // Observing with viewLifecycleOwner ends the callback at onDestroyView, before _binding is
        // cleared, so the non-null binding getter is not read after the view is gone.
        viewModel.drawing.observe(viewLifecycleOwner) { list ->
            adapter.drawingWinners = list.firstOrNull()?.drawingWinners?.toList() ?: emptyList()
            adapter.notifyDataSetChanged()
            // An empty winner list, or an empty drawing list (firstOrNull gives null), shows the
            // empty state and hides the list; a drawing with 3 winners shows the list and hides
            // the empty state.
            val empty = adapter.drawingWinners.isEmpty()
            binding.previousWinnersEmptyState.visibility = if (empty) View.VISIBLE else View.GONE
            binding.previousWinnersList.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
