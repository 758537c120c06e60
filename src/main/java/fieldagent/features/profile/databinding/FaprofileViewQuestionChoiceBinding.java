/*
 * Turns the choice-question layout into a binding. The layout is a LinearLayout root holding a
 * RecyclerView of choices and a QuestionHeader. inflate builds the tree and passes it to bind.
 * bind resolves choices_recycler_view, then question_header, and builds the object only when both
 * exist. The header id is the same one used by the age-question layout, and each lookup stays
 * under its own root.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;
import fieldagent.features.profile.questions.QuestionHeader;

/**
 * A {@link ViewBinding} for faprofile_view_question_choice.xml
 */
public final class FaprofileViewQuestionChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list that holds the choices. Its adapter and layout manager are left to the caller to set.
   */
  @NonNull
  public final RecyclerView choicesRecyclerView;

  /**
   * The module's QuestionHeader view, found by the same id as in the age-question binding.
   */
  @NonNull
  public final QuestionHeader questionHeader;

  private FaprofileViewQuestionChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choicesRecyclerView, @NonNull QuestionHeader questionHeader) {
    this.rootView = rootView;
    this.choicesRecyclerView = choicesRecyclerView;
    this.questionHeader = questionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileViewQuestionChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.faprofile_view_question_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is looked up before the header. If both are missing, choices_recycler_view is the
      // one reported.
      id = R.id.choices_recycler_view;
      RecyclerView choicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_header;
      QuestionHeader questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      return new FaprofileViewQuestionChoiceBinding((LinearLayout) rootView, choicesRecyclerView, questionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failing id's full resource name goes into the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
