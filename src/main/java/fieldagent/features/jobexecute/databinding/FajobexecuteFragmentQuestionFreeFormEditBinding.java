/*
 * Binds the free-form answer editing layout and exposes its done button, custom edit text and
 * question label as typed fields, with the ConstraintLayout root returned by getRoot. Both inflate
 * overloads end in bind, which looks up each required child and either returns a complete binding
 * or throws a NullPointerException naming the first id it cannot find.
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

public final class FajobexecuteFragmentQuestionFreeFormEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CustomEditText freeFormEditText;

  @NonNull
  public final TextView questionLabelTextView;

  private FajobexecuteFragmentQuestionFreeFormEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull CustomEditText freeFormEditText,
      @NonNull TextView questionLabelTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.freeFormEditText = freeFormEditText;
    this.questionLabelTextView = questionLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // unattached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // the parent is used only to build layout params. Attaching is done by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_free_form_edit, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionFreeFormEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the first one checked is
      // reported. For example, if done_button is found but free_form_edit_text is not, id still
      // holds R.id.free_form_edit_text when the block is left.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.free_form_edit_text;
      CustomEditText freeFormEditText = ViewBindings.findChildViewById(rootView, id);
      if (freeFormEditText == null) {
        break missingId;
      }

      id = R.id.question_label_text_view;
      TextView questionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionLabelTextView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new FajobexecuteFragmentQuestionFreeFormEditBinding((ConstraintLayout) rootView,
          doneButton, freeFormEditText, questionLabelTextView);
    }
    // getResourceName turns the int id into its package:type/name text, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
