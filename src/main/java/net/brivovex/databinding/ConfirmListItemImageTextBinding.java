/*
 * Binds the confirm_list_item_image_text layout: a RelativeLayout with question and explanation
 * texts and a LinearLayout that holds multiple answers. inflate produces the tree, and bind
 * resolves the three children by id. bind throws when any child is absent instead of returning a
 * binding with a null field.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

@SuppressWarnings("unused")
public final class ConfirmListItemImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmExplainTextView;

  /**
   * The container for answer views; this binding only finds it and adds nothing to it.
   */
  @NonNull
  public final LinearLayout confirmMultipleAnswerLinearLayout;

  @NonNull
  public final TextView confirmQuestionTextView;

  private ConfirmListItemImageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmExplainTextView,
      @NonNull LinearLayout confirmMultipleAnswerLinearLayout,
      @NonNull TextView confirmQuestionTextView) {
    this.rootView = rootView;
    this.confirmExplainTextView = confirmExplainTextView;
    this.confirmMultipleAnswerLinearLayout = confirmMultipleAnswerLinearLayout;
    this.confirmQuestionTextView = confirmQuestionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmListItemImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmListItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root is returned and passed to bind; the
    // parent gets it only through the addView below.
    View root = inflater.inflate(R.layout.confirm_list_item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmListItemImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: explain text, answer container, question text. id is reassigned
    // before each, so a break reports the first missing one. For example, an absent answer
    // container puts confirm_multiple_answer_linear_layout in the message even if the question
    // text is also absent.
    missingId: {
      id = R.id.confirm_explain_text_view;
      TextView confirmExplainTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmExplainTextView == null) {
        break missingId;
      }

      id = R.id.confirm_multiple_answer_linear_layout;
      LinearLayout confirmMultipleAnswerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmMultipleAnswerLinearLayout == null) {
        break missingId;
      }

      id = R.id.confirm_question_text_view;
      TextView confirmQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmQuestionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ConfirmListItemImageTextBinding((RelativeLayout) rootView, confirmExplainTextView,
          confirmMultipleAnswerLinearLayout, confirmQuestionTextView);
    }
    // getResourceName gives the package:type/entry name of the failed id, which is appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
