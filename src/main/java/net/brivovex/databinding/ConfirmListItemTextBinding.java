/*
 * Wraps an inflated confirm-list row whose root is a RelativeLayout and holds direct references to
 * its three text views. Callers either inflate the layout through an inflate overload or hand an
 * existing view to bind. Both routes end in bind, which looks up each required child by id and
 * builds the binding only when all three are present. The binding updates nothing itself; callers
 * read or set the public TextView fields.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding for confirm_list_item_text.xml
 *
 */
public final class ConfirmListItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmAnswerTextView;

  @NonNull
  public final TextView confirmExplainTextView;

  @NonNull
  public final TextView confirmQuestionTextView;

  private ConfirmListItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmAnswerTextView, @NonNull TextView confirmExplainTextView,
      @NonNull TextView confirmQuestionTextView) {
    this.rootView = rootView;
    this.confirmAnswerTextView = confirmAnswerTextView;
    this.confirmExplainTextView = confirmExplainTextView;
    this.confirmQuestionTextView = confirmQuestionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmListItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout parameters that suit it.
    // false stops the inflater from attaching the view; attachment happens below when asked for,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_list_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmListItemTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before it is checked, and a null result breaks out of this
    // block, so the code after the block names the first missing view. Example: if the answer view
    // is present but the explain view is absent, id holds R.id.confirm_explain_text_view and the
    // exception names that resource.
    missingId: {
      id = R.id.confirm_answer_text_view;
      TextView confirmAnswerTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmAnswerTextView == null) {
        break missingId;
      }

      id = R.id.confirm_explain_text_view;
      TextView confirmExplainTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmExplainTextView == null) {
        break missingId;
      }

      id = R.id.confirm_question_text_view;
      TextView confirmQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmQuestionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ConfirmListItemTextBinding((RelativeLayout) rootView, confirmAnswerTextView,
          confirmExplainTextView, confirmQuestionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
