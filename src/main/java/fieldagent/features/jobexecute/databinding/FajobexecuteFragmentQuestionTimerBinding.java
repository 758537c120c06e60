/*
 * Binds the timer question layout, exposing an explain view, a question info view, a text view for
 * the timer and an image button that triggers it, under a ConstraintLayout root. Both inflate
 * overloads produce the root view and pass it to bind. bind finds each required child by id and
 * returns a complete binding, or throws a NullPointerException naming the first child that was not
 * found. Callers therefore never receive a binding with a null field.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteFragmentQuestionTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final TextView questionTimerTextView;

  @NonNull
  public final ImageButton questionTriggerButton;

  private FajobexecuteFragmentQuestionTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExplainView explainLayout, @NonNull QuestionInfoView questionLayout,
      @NonNull TextView questionTimerTextView, @NonNull ImageButton questionTriggerButton) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.questionLayout = questionLayout;
    this.questionTimerTextView = questionTimerTextView;
    this.questionTriggerButton = questionTriggerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionTimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the root carries no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionTimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false as the attach flag returns the layout's root rather than the parent, which is
    // what bind expects. Any parent given only shapes the layout params.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_timer, parent, false);
    // Manual attachment needs a non-null parent; passing null with attachToParent true throws a
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks run explain_layout, question_layout, question_timer_text_view,
      // question_trigger_button. Only the first failure is reported. For example, a layout missing
      // both the timer text and the trigger button yields an error naming
      // question_timer_text_view.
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

      id = R.id.question_timer_text_view;
      TextView questionTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTimerTextView == null) {
        break missingId;
      }

      id = R.id.question_trigger_button;
      ImageButton questionTriggerButton = ViewBindings.findChildViewById(rootView, id);
      if (questionTriggerButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException for any other type.
      return new FajobexecuteFragmentQuestionTimerBinding((ConstraintLayout) rootView, explainLayout,
          questionLayout, questionTimerTextView, questionTriggerButton);
    }
    // The id is left at the failed lookup and is converted to its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
