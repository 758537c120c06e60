/*
 * Binds the choice row layout, a ConstraintLayout holding a CheckBox, an ImageView and a TextView
 * label, to typed fields. inflate creates the row and hands it to bind. bind resolves check_box,
 * choice_image_view and choice_label in that order and throws on the first one absent, so every
 * field of a returned binding is non-null.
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

public final class FajobexecuteViewQuestionChoiceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView choiceImageView;

  @NonNull
  public final TextView choiceLabel;

  private FajobexecuteViewQuestionChoiceRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView choiceImageView,
      @NonNull TextView choiceLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.choiceImageView = choiceImageView;
    this.choiceLabel = choiceLabel;
  }

  /**
   * Narrows the interface's View return type to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row's own layout attributes are not resolved. When the row goes
    // into a known container, the three-argument overload keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row root as the return value for bind. The optional addView
    // below attaches it and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_choice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionChoiceRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.check_box;
      // id is set before each lookup so that after a break it names the view that failed. A row
      // lacking only choice_label reports choice_label, not check_box.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.choice_image_view;
      ImageView choiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageView == null) {
        break missingId;
      }

      id = R.id.choice_label;
      TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (choiceLabel == null) {
        break missingId;
      }

      // Reached only when all three views exist. A non-ConstraintLayout root then fails here with
      // ClassCastException.
      return new FajobexecuteViewQuestionChoiceRowBinding((ConstraintLayout) rootView, checkBox,
          choiceImageView, choiceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
