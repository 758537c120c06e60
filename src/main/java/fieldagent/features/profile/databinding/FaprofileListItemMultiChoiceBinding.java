/*
 * Turns a multi-choice list row into a binding. The layout matches the choice row's shape: a
 * ConstraintLayout holding a CheckBox and a label. It also uses the same check_box and
 * choice_label ids. inflate passes the row to bind, which resolves both children in order and
 * throws naming the first one absent.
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
 * A {@link ViewBinding} for faprofile_list_item_multi_choice.xml
 */
public final class FaprofileListItemMultiChoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. The incoming view is cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same check_box id as the single-choice row. Each lookup is confined to the row's own
   * root, so the two rows do not clash.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView choiceLabel;

  private FaprofileListItemMultiChoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static FaprofileListItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileListItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The optional manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.faprofile_list_item_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileListItemMultiChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The CheckBox is looked up first, so if it is missing, its id is reported even when the
      // label is absent too.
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

      // Only reached when both children exist. The cast here assumes a ConstraintLayout root.
      return new FaprofileListItemMultiChoiceBinding((ConstraintLayout) rootView, checkBox, choiceLabel);
    }
    // Resolves the failing id to its full resource name and throws NullPointerException with that
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
