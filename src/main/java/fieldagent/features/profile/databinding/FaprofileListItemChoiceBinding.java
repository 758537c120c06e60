/*
 * Turns a choice list row into a binding. The row is a ConstraintLayout holding a CheckBox and a
 * label TextView. inflate creates the row and passes it to bind. bind looks up check_box and then
 * choice_label, and throws naming the first one it cannot find. The row uses the same ids as the
 * multi-choice row.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_list_item_choice.xml
 */
public final class FaprofileListItemChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CheckBox found by the check_box id. A view with that id but another type fails at the
   * assignment with ClassCastException.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView choiceLabel;

  private FaprofileListItemChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView choiceLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.choiceLabel = choiceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileListItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileListItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; adds the view by hand only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.faprofile_list_item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileListItemChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The CheckBox is looked up before the label. If both are missing, check_box is the id
      // reported.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.choice_label;
      TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (choiceLabel == null) {
        break missingId;
      }

      return new FaprofileListItemChoiceBinding((ConstraintLayout) rootView, checkBox, choiceLabel);
    }
    // The id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
