/*
 * Binds the numeric question screen, whose root is a ScrollView holding an explain view, a numeric
 * input view and a question info view, and exposes those three as typed fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks each child in turn and
 * either builds the binding or throws a NullPointerException naming the missing id.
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
import fieldagent.features.jobexecute.v2.shared.NumericView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteFragmentQuestionNumericBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final NumericView numericView;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteFragmentQuestionNumericBinding(@NonNull ScrollView rootView,
      @NonNull ExplainView explainLayout, @NonNull NumericView numericView,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.numericView = numericView;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which bind needs. The
    // parent only supplies layout params here, and attaching is handled just below.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_numeric, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks go explain_layout, numeric_view, question_layout. Whichever is missing first
      // decides the id in the error, even if later ones are missing too.
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.numeric_view;
      NumericView numericView = ViewBindings.findChildViewById(rootView, id);
      if (numericView == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. The root must actually be a
      // ScrollView, or the cast throws ClassCastException.
      return new FajobexecuteFragmentQuestionNumericBinding((ScrollView) rootView, explainLayout,
          numericView, questionLayout);
    }
    // The id left by the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
