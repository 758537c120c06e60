/*
 * Binds the multi-choice row layout, a ConstraintLayout with a CheckBox, an ImageView and a
 * TextView label. It looks up the same check_box, choice_image_view and choice_label ids as
 * FajobexecuteViewQuestionChoiceRowBinding, but inflates its own layout. inflate creates the row
 * and calls bind, which checks each child in turn and throws on the first one absent.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewQuestionMultiChoiceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView choiceImageView;

  @NonNull
  public final TextView choiceLabel;

  private FajobexecuteViewQuestionMultiChoiceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView choiceImageView,
      @NonNull TextView choiceLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.choiceImageView = choiceImageView;
    this.choiceLabel = choiceLabel;
  }

  /**
   * Exposes the root as ConstraintLayout instead of the interface's View type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionMultiChoiceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the row's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionMultiChoiceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the row root needed by bind. Attaching is
    // explicit below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_multi_choice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionMultiChoiceRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.check_box;
      // Each lookup searches below rootView by id. The typed local adds a cast, so a non-CheckBox
      // under check_box throws ClassCastException.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.choice_image_view;
      ImageView choiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageView == null) {
        break missingId;
      }

      // The last check. If both choice_image_view and choice_label are absent, the error names
      // choice_image_view, because the block exits there first.
      id = R.id.choice_label;
      TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (choiceLabel == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FajobexecuteViewQuestionMultiChoiceRowBinding((ConstraintLayout) rootView, checkBox,
          choiceImageView, choiceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
