/*
 * Wraps the choice question layout, a NestedScrollView holding a ChoiceView, an ExplainView and a
 * QuestionInfoView, in typed fields. Callers either use inflate, which builds the tree and passes
 * its root to bind, or call bind on a tree they already have. bind finds every child before the
 * constructor runs, so a returned binding never has a null field.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ChoiceView;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteViewQuestionChoiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChoiceView choiceView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteViewQuestionChoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull ChoiceView choiceView, @NonNull ExplainView explainLayout,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.choiceView = choiceView;
    this.explainLayout = explainLayout;
    this.questionLayout = questionLayout;
  }

  /**
   * Returns the NestedScrollView itself rather than a plain View, so callers can make scroll calls
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own size attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.choice_view;
      // Lookups stop at the first miss. For example, if choice_view is found and explain_layout is
      // absent, id still holds R.id.explain_layout, so that id is reported even if question_layout
      // is missing too.
      ChoiceView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, not with the
      // missing-view message.
      return new FajobexecuteViewQuestionChoiceBinding((NestedScrollView) rootView, choiceView,
          explainLayout, questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
