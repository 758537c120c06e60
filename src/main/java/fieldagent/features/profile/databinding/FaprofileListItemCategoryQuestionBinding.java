/*
 * Turns a category-question list row into a binding. The row is a ConstraintLayout root with an
 * answer text, an edit control typed as TextView, a lock ImageView and a question text. inflate
 * builds the row and passes it to bind. bind looks the four children up in a fixed order and
 * builds the object only if all are found. The lock icon and question text ids are the same ones
 * the question-header binding uses, and each binding searches only under its own root.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_list_item_category_question.xml
 */
public final class FaprofileListItemCategoryQuestionBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts to ConstraintLayout, so the row's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTextView;

  /**
   * Typed as TextView in the layout, so callers attach click handling to a TextView.
   */
  @NonNull
  public final TextView editQuestionButton;

  /**
   * Found by the same question_locked_icon id as in the header binding. The lookups do not
   * interfere because each one is confined to its own view tree.
   */
  @NonNull
  public final ImageView questionLockedIcon;

  @NonNull
  public final TextView questionTextView;

  private FaprofileListItemCategoryQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerTextView, @NonNull TextView editQuestionButton,
      @NonNull ImageView questionLockedIcon, @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.editQuestionButton = editQuestionButton;
    this.questionLockedIcon = questionLockedIcon;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileListItemCategoryQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the row with no container; a list adapter would normally use the three-argument form
    // with the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileListItemCategoryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.faprofile_list_item_category_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileListItemCategoryQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is answer, edit, lock, question. A missing answer view is reported even
      // when later ones are also absent.
      id = R.id.answer_text_view;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.edit_question_button;
      TextView editQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionButton == null) {
        break missingId;
      }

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

      // Reached only when all four lookups returned non-null.
      return new FaprofileListItemCategoryQuestionBinding((ConstraintLayout) rootView, answerTextView, editQuestionButton, questionLockedIcon, questionTextView);
    }
    // The message carries the full resource name of the first missing id, e.g.
    // ":id/edit_question_button" when only the edit control is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
