/*
 * Binds the unanswered-questions dialog layout, a LinearLayout with a message TextView and a
 * ListView. Callers inflate it through the inflate overloads or pass an existing root to bind.
 * bind checks that both children exist before it builds the binding, so a returned binding has no
 * null field. Nothing here fills the list or sets the message; callers do that through the public
 * fields.
 */
package net.brivovex.databinding;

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

import net.brivovex.R;

/**
 * A view binding for dialog_unanswered_questions.xml
 *
 */
public final class DialogUnansweredQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  /**
   * bind only locates this list and sets no adapter on it.
   */
  @NonNull
  public final ListView unansweredQuestions;

  private DialogUnansweredQuestionsBinding(@NonNull LinearLayout rootView,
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
  public static DialogUnansweredQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnansweredQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unanswered_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnansweredQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // dialogMessage is checked before unansweredQuestions, so when both are absent the message
    // names dialogMessage.
    missingId: {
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

      // The cast to LinearLayout works only when the layout's root is that type. Otherwise a
      // ClassCastException is thrown in place of the missing-view error.
      return new DialogUnansweredQuestionsBinding((LinearLayout) rootView, dialogMessage,
          unansweredQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
