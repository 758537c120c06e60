/*
 * Binds the free-form question layout, whose root is a ScrollView holding an ExplainView, a
 * FreeFormView and a QuestionInfoView from the feature's shared views. inflate builds the tree,
 * and bind finds the three views in order (explain, free-form, question) and then builds the
 * binding. The first null lookup stops bind with a NullPointerException naming that id, so the
 * fields are either all set or the binding is never made.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.FreeFormView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteFragmentQuestionFreeFormBinding implements ViewBinding {
  /**
   * A ScrollView root, returned by getRoot with its exact type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final FreeFormView freeFormView;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteFragmentQuestionFreeFormBinding(@NonNull ScrollView rootView,
      @NonNull ExplainView explainLayout, @NonNull FreeFormView freeFormView,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.freeFormView = freeFormView;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false, the caller gets a detached root that
   * still carries layout parameters resolved against parent when one is given.
   */
  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_free_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.free_form_view;
      FreeFormView freeFormView = ViewBindings.findChildViewById(rootView, id);
      if (freeFormView == null) {
        break missingId;
      }

      // question_layout is looked up last, so when several views are missing the error names
      // explain_layout or free_form_view before it.
      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new FajobexecuteFragmentQuestionFreeFormBinding((ScrollView) rootView, explainLayout,
          freeFormView, questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
