/*
 * Binds the numeric answer editing layout, exposing its done button, the custom edit text for the
 * number and the question label, with a ConstraintLayout root. Callers either inflate the layout
 * through one of the two inflate overloads or bind an already inflated view. Both paths go through
 * bind, which returns a binding only when every required child is present and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.libraries.uicomponents.CustomEditText;

public final class FajobexecuteFragmentQuestionNumericEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CustomEditText numericEditText;

  @NonNull
  public final TextView questionLabelTextView;

  private FajobexecuteFragmentQuestionNumericEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull CustomEditText numericEditText,
      @NonNull TextView questionLabelTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.numericEditText = numericEditText;
    this.questionLabelTextView = questionLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A convenience overload that inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, so the later bind
    // call sees the expected root type. The parent still lends its layout params.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_numeric_edit, parent, false);
    // Attaching by hand requires a non-null parent; a null one here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionNumericEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order done_button, numeric_edit_text, question_label_text_view sets which id is
      // reported. For example, with both the edit text and the label absent, the error names
      // numeric_edit_text.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.numeric_edit_text;
      CustomEditText numericEditText = ViewBindings.findChildViewById(rootView, id);
      if (numericEditText == null) {
        break missingId;
      }

      id = R.id.question_label_text_view;
      TextView questionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionLabelTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with
      // ClassCastException even though every child was found.
      return new FajobexecuteFragmentQuestionNumericEditBinding((ConstraintLayout) rootView,
          doneButton, numericEditText, questionLabelTextView);
    }
    // The id holds the first failed lookup and is converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
