/*
 * Turns the boolean radio-button layout into an object with one typed field per required view.
 * Both inflate overloads build the tree from fauicomponents_boolean_radio_button, optionally
 * attach it to a parent, and pass the layout root to bind. bind looks up five children by id in a
 * fixed order and keeps them with the ConstraintLayout root. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a layout that loses one of these views
 * fails at bind time instead of later.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsBooleanRadioButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field below is found under this view by bind, not by
   * searching the whole window.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View displayRadioButtonBackground;

  @NonNull
  public final RadioGroup displayRadioGroup;

  @NonNull
  public final View displayRadioGroupBackground;

  @NonNull
  public final RadioButton groupedRadioButton;

  @NonNull
  public final RadioButton listRadioButton;

  private FauicomponentsBooleanRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View displayRadioButtonBackground, @NonNull RadioGroup displayRadioGroup,
      @NonNull View displayRadioGroupBackground, @NonNull RadioButton groupedRadioButton,
      @NonNull RadioButton listRadioButton) {
    this.rootView = rootView;
    this.displayRadioButtonBackground = displayRadioButtonBackground;
    this.displayRadioGroup = displayRadioGroup;
    this.displayRadioGroupBackground = displayRadioGroupBackground;
    this.groupedRadioButton = groupedRadioButton;
    this.listRadioButton = listRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsBooleanRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    // The caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsBooleanRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated for it. The view is
    // always inflated detached, so that inflate returns the layout root and not the parent.
    // Attaching happens afterwards. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fauicomponents_boolean_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsBooleanRadioButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and leaves this block on a miss, so the code after the
    // block still holds the id that failed. For example, if display_radio_group is absent, the
    // background lookup succeeds, id becomes R.id.display_radio_group, and the break skips the
    // three later lookups.
    missingId: {
      id = R.id.display_radio_button_background;
      View displayRadioButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (displayRadioButtonBackground == null) {
        break missingId;
      }

      id = R.id.display_radio_group;
      RadioGroup displayRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (displayRadioGroup == null) {
        break missingId;
      }

      id = R.id.display_radio_group_background;
      View displayRadioGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (displayRadioGroupBackground == null) {
        break missingId;
      }

      id = R.id.grouped_radio_button;
      RadioButton groupedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (groupedRadioButton == null) {
        break missingId;
      }

      id = R.id.list_radio_button;
      RadioButton listRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listRadioButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FauicomponentsBooleanRadioButtonBinding((ConstraintLayout) rootView,
          displayRadioButtonBackground, displayRadioGroup, displayRadioGroupBackground,
          groupedRadioButton, listRadioButton);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends in id/display_radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
