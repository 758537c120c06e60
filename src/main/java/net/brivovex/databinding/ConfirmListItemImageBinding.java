/*
 * Binds the confirm_list_item_image layout: a RelativeLayout holding a question text, an
 * explanation text and an answer image. inflate creates the tree and hands it to bind, which
 * resolves the three children in order and throws, naming the first one it cannot find.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

@SuppressWarnings("unused")
public final class ConfirmListItemImageBinding implements ViewBinding {
  /**
   * A private root exposed through getRoot(); the three public fields are its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirmAnswerImageView;

  @NonNull
  public final TextView confirmExplainTextView;

  @NonNull
  public final TextView confirmQuestionTextView;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private ConfirmListItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmAnswerImageView, @NonNull TextView confirmExplainTextView,
      @NonNull TextView confirmQuestionTextView) {
    this.rootView = rootView;
    this.confirmAnswerImageView = confirmAnswerImageView;
    this.confirmExplainTextView = confirmExplainTextView;
    this.confirmQuestionTextView = confirmQuestionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false as attachToParent so that the root comes back, then adds it to parent
    // itself when asked.
    View root = inflater.inflate(R.layout.confirm_list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmListItemImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code, with id
    // still holding the failed view's id. For example, a layout lacking confirm_question_text_view
    // passes the first two checks and then reports confirm_question_text_view.
    missingId: {
      id = R.id.confirm_answer_image_view;
      ImageView confirmAnswerImageView = ViewBindings.findChildViewById(rootView, id);
      if (confirmAnswerImageView == null) {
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

      // Casting to RelativeLayout requires the layout root to be that type.
      return new ConfirmListItemImageBinding((RelativeLayout) rootView, confirmAnswerImageView,
          confirmExplainTextView, confirmQuestionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
