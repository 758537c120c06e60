/*
 * Turns the question-header layout into a binding. The layout is a LinearLayout root holding a
 * lock ImageView, a question TextView and a required TextView. inflate builds the tree and passes
 * it to bind. bind checks the three ids in order and throws naming the first one missing. The
 * question_locked_icon and question_text_view ids also appear in the category-question row. Each
 * lookup is limited to the root it is given.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_view_question_header.xml
 */
public final class FaprofileViewQuestionHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the same id as the lock icon in the category-question row, but searched only within
   * this header's tree.
   */
  @NonNull
  public final ImageView questionLockedIcon;

  @NonNull
  public final TextView questionTextView;

  /**
   * A separate TextView from the question text, bound by the required_text_view id.
   */
  @NonNull
  public final TextView requiredTextView;

  private FaprofileViewQuestionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionLockedIcon, @NonNull TextView questionTextView,
      @NonNull TextView requiredTextView) {
    this.rootView = rootView;
    this.questionLockedIcon = questionLockedIcon;
    this.questionTextView = questionTextView;
    this.requiredTextView = requiredTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileViewQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.faprofile_view_question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lock icon is checked first, so if it and the required text are both missing,
      // question_locked_icon is reported.
      id = R.id.question_locked_icon;
      ImageView questionLockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionLockedIcon == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Checked last, so a missing required_text_view is reported only after the icon and question
      // text were found.
      id = R.id.required_text_view;
      TextView requiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredTextView == null) {
        break missingId;
      }

      return new FaprofileViewQuestionHeaderBinding((LinearLayout) rootView, questionLockedIcon, questionTextView, requiredTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException whose message ends with the missing view's full resource name,
    // e.g. ":id/required_text_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
