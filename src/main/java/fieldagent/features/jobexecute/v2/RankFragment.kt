/*
 * Lets a user rank a question's answer choices. There is one row per rank slot, the slot count
 * comes from the question's rangeMax, and each slot is filled through a hidden spinner.
 * onViewCreated loads the question from the activity-scoped view model in a coroutine, restores
 * any saved "|"-joined response into the slots, and then binds the list adapter. Tapping a row
 * opens the spinner, and picking a choice already placed in another slot asks for confirmation
 * first. processSelectedAnswer moves the choice into the tapped slot, refreshes the list and saves
 * the joined string. rankedItems and rankChoices are lateinit and are set only inside that
 * coroutine, so the row and spinner callbacks depend on the question having loaded.
 */
package fieldagent.features.jobexecute.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import fieldagent.features.jobexecute.JobExecuteViewModel
import fieldagent.features.jobexecute.R
import fieldagent.features.jobexecute.databinding.FajobexecuteViewQuestionRankBinding
import fieldagent.features.jobexecute.media.ZoomableImageViewActivity
import fieldagent.libraries.featureflags.FeatureFlag
import fieldagent.libraries.featureflags.isEnabled
import fieldagent.libraries.uicomponents.DefaultFragment
import kotlinx.coroutines.launch
import net.brivovex.core.business.models.v2.JobInfoRequestResponse
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer

class RankFragment : DefaultFragment(), RankedItemsAdapter.RankAdapterListener {

    private lateinit var rankedItemsAdapter: RankedItemsAdapter

    private val viewModel: JobExecuteViewModel by activityViewModels()

    /**
     * Read from the fragment arguments on every access; missing arguments or a missing key both
     * yield 0.
     */
    private val questionId: Long
        get() = arguments?.getLong("question_id", 0L) ?: 0L

    private var _binding: FajobexecuteViewQuestionRankBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only after the question loads; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rankChoices: List<JobInfoRequestValidAnswer>
    private lateinit var rankedItems: List<RankedItem>

    // Ranked answer values in rank order, separated by "|"
    private val answer
        get() = rankedItems.joinToString("|") { it.validAnswer?.value ?: "" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FajobexecuteViewQuestionRankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // An unknown question ends the coroutine here, so nothing is bound and the lateinit
            // fields stay unset.
            val question = viewModel.getQuestion(questionId) ?: return@launch

            // Builds one empty slot per rank; for example, a rangeMax of 3 gives slots at
            // positions 0, 1 and 2.
            rankedItems = (0 until question.rangeMax.toInt()).map {
                RankedItem(it)
            }

            rankChoices = question.validAnswers

            val questionConfig = getQuestionConfig(question, FeatureFlag.MERGE_FIELDS.isEnabled())
            binding.questionLayout.setConfig(questionConfig)
            binding.explainLayout.setConfig(getExplainConfig(question))

            // Runs after rankedItems and rankChoices are set and before the adapter is created, so
            // restored answers appear on the first bind.
            question.response?.let { setupViewsWithResponse(it) }

            val layoutManager = LinearLayoutManager(context)

            rankedItemsAdapter = RankedItemsAdapter(rankedItems, this@RankFragment)

            binding.rankRecyclerView.layoutManager = layoutManager
            binding.rankRecyclerView.adapter = rankedItemsAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive by the fragment.
        _binding = null
    }

    /**
     * Keeps each choice in at most one slot by clearing any slot holding the same value before
     * assigning it. For example, slots [A, B, empty] with A picked for slot 2 become [empty, B, A]
     * and are saved as "|B|A". A null selection only matches an already empty slot, so its net
     * effect is clearing rankedItem.
     */
    fun processSelectedAnswer(rankedItem: RankedItem, selectedAnswer: JobInfoRequestValidAnswer?) {
        rankedItems.firstOrNull { it.validAnswer?.value == selectedAnswer?.value }?.let {
            it.validAnswer = null
        }

        rankedItem.validAnswer = selectedAnswer

        // Uses a full refresh because up to two rows can change at once.
        rankedItemsAdapter.rankedItems = rankedItems
        rankedItemsAdapter.notifyDataSetChanged()

        viewModel.saveAnswer(questionId, answer)
    }

    private fun setupViewsWithResponse(response: JobInfoRequestResponse) {
        // Stored values are joined by "|" in rank order, and blank segments mean empty slots. For
        // example, "B||A" puts B in slot 0 and A in slot 2.
        val textValue = response.textValue ?: return

        if (textValue.isBlank()) return

        val values = textValue.split("|")

        values.forEachIndexed { index, value ->
            if (value.isNotBlank()) {
                // A value not found among rankChoices leaves the slot empty.
                rankedItems[index].validAnswer = rankChoices.firstOrNull { it.value == value }
            }
        }
    }

    override fun onRankedItemSelected(rankedItem: RankedItem) {
        showRankChoicesSpinner(rankedItem)
    }

    override fun onImageClicked(largeImagePath: String) {
        startActivity(ZoomableImageViewActivity.getIntent(context, largeImagePath))
    }

    private fun showRankChoicesSpinner(rankedItem: RankedItem) {
        // Built fresh on every tap from the answers already placed and the full choice list.
        val spinnerAdapter = RankChoicesSpinnerAdapter(
            requireContext(),
            rankedItems.map { it.validAnswer }.filterNotNull(),
            rankChoices,
            object : RankChoicesSpinnerAdapter.OnRankChoiceImageClickedListener {
                override fun onRankChoiceImageClicked(largeImagePath: String) {
                    this@RankFragment.onImageClicked(largeImagePath)
                }
            })

        binding.hiddenRankSpinner.adapter = spinnerAdapter
        // Replaced on every tap so the listener captures the row that was tapped.
        binding.hiddenRankSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A null item falls through to processSelectedAnswer, which clears the tapped
                    // slot.
                    val choicesAdapter = parent?.adapter as? RankChoicesSpinnerAdapter ?: return
                    val selectedChoice = choicesAdapter.getItem(position)

                    if (selectedChoice != null) {
                        // The check covers every slot, including the tapped one.
                        if (rankedItems.mapNotNull { it.validAnswer?.value }
                                .contains(selectedChoice.value)) {
                            // The message shows the choice label and the 1-based rank. Yes moves
                            // the choice, while No leaves all slots unchanged and only shows a
                            // snackbar.
                            AlertDialog.Builder(
                                requireContext(),
                                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
                            )
                                .setCancelable(false)
                                .setMessage(
                                    String.format(
                                        getString(R.string.fajobexecute_rank_already_selected_message),
                                        selectedChoice.label,
                                        rankedItem.position + 1
                                    )
                                )
                                .setPositiveButton(R.string.facore_yes) { _, _ ->
                                    processSelectedAnswer(
                                        rankedItem,
                                        selectedChoice
                                    )
                                }
                                .setNegativeButton(R.string.facore_no) { _, _ ->
                                    Snackbar.make(
                                        requireView(),
                                        R.string.fajobexecute_rank_already_selected_canceled_message,
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                                .show()
                            // Returns so the selection is not applied until the user confirms it
                            // in the dialog.
                            return
                        }
                    }
                    processSelectedAnswer(rankedItem, selectedChoice)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}
            }

        // Opens the hidden spinner's dropdown so the user can pick a choice
        activity?.runOnUiThread { binding.hiddenRankSpinner.performClick() }
    }
}
