/*
 * Binds the unanswered questions dialog content: a root LinearLayout, a TextView for the message
 * and a ListView for the questions. inflate builds the tree from
 * R.layout.fajobexecute_view_dialog_unanswered_questions and forwards it to bind. bind resolves
 * dialogMessage, then unansweredQuestions, creating the binding only when both exist. If one is
 * absent, it throws a NullPointerException naming the first id that failed.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

/**
 * Represents a binding for fajobexecute_view_dialog_unanswered_questions.xml.
 */
@SuppressWarnings("ALL")
public final class FajobexecuteViewDialogUnansweredQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final ListView unansweredQuestions;

  private FajobexecuteViewDialogUnansweredQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMessage, @NonNull ListView unansweredQuestions) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.unansweredQuestions = unansweredQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewDialogUnansweredQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewDialogUnansweredQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the returned view is the layout root;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fajobexecute_view_dialog_unanswered_questions, parent, false);
    if (attachToParent) {
      // parent must not be null here, since addView is called on it directly when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewDialogUnansweredQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error: if both views are absent, only dialogMessage is reported,
      // because the block exits at the first null.
      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.unansweredQuestions;
      ListView unansweredQuestions = ViewBindings.findChildViewById(rootView, id);
      if (unansweredQuestions == null) {
        break missingId;
      }

      // Both fields are non-null at this point; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new FajobexecuteViewDialogUnansweredQuestionsBinding((LinearLayout) rootView,
          dialogMessage, unansweredQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
