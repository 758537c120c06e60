/*
 * Lists the questions of one profile category, chosen by the categoryId navigation argument. The
 * category is looked up in the activity-scoped ProfileViewModel, so this screen reads the same
 * data as the activity's other screens. onViewCreated themes the toolbar, sets the activity title
 * to the category label and fills the adapter with the category's questions sorted by sortOrder. A
 * tapped question opens the question screen by its id, or shows a dialog that offers to contact
 * support when the question is disabled.
 */
package fieldagent.features.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import fieldagent.features.profile.databinding.FaprofileFragmentCategoryQuestionsBinding
import fieldagent.libraries.uicomponents.DefaultFragment
import fieldagent.libraries.uicomponents.ThemeManager
import net.brivovex.core.business.models.v2.ProfileCategory
import net.brivovex.core.business.models.v2.ProfileQuestion
import net.brivovex.core.helpers.SupportHelper

internal class CategoryQuestionsFragment : DefaultFragment(),
  CategoryQuestionsAdapter.OnQuestionClickedListener {

    private val viewModel by activityViewModels<ProfileViewModel>()
    private val args by navArgs<CategoryQuestionsFragmentArgs>()

    /**
     * Looked up again in the view model on every access. It is null when no category matches the
     * id, which leaves the title unset and the list empty.
     */
    private val category: ProfileCategory?
        get() = viewModel.getCategory(args.categoryId)

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FaprofileFragmentCategoryQuestionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FaprofileFragmentCategoryQuestionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ThemeManager.changeTheme(activity, ThemeManager.Theme.Light, binding.categoryQuestionsToolbar.root)
        activity?.setTitle(category?.categoryLabel)

        val adapter = CategoryQuestionsAdapter(this).apply {
            // Questions with sortOrder values 3, 1, 2 are shown in the order 1, 2, 3. A missing
            // category or question list gives an empty adapter.
            questions = category?.questions?.sortedBy { it.sortOrder } ?: listOf()
        }

        binding.questionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance is
        // kept, for example on the back stack.
        _binding = null
    }

    override fun onQuestionClicked(question: ProfileQuestion) {
        // A disabled question cannot be edited. The dialog's positive button contacts support, and
        // the negative button only dismisses the dialog.
        if (question.isDisabled) {
            AlertDialog.Builder(
                requireContext(),
                R.style.fauicomponents_FieldAgentTheme_Dialog_Alert
            )
                .setTitle(R.string.faprofile_oops)
                .setMessage(R.string.faprofile_maximum_edits_warning)
                .setPositiveButton(R.string.faprofile_contact_support) { _, _ ->
                    SupportHelper.contactSupport(requireContext())
                }
                .setNegativeButton(R.string.faprofile_cancel, null)
                .show()
        } else {
            // Only the question id is passed as the navigation argument to the question screen.
            findNavController().navigate(
                CategoryQuestionsFragmentDirections.actionShowProfileQuestion(
                    question.questionId
                )
            )
        }
    }
}
