/*
 * Wraps one option row for finding jobs: a ConstraintLayout root with a title and a SwitchCompat,
 * exposed as typed fields. inflate builds the row from list_item_find_jobs_options_swtich and
 * hands it to bind, which finds the title and then the switch, throwing with the name of the first
 * one missing.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_find_jobs_options_swtich.xml}.
 * This class allows you to avoid using {@code findViewById}.
 */
public final class ListItemFindJobsOptionsSwtichBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final SwitchCompat switchButton;

  private ListItemFindJobsOptionsSwtichBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionTitle, @NonNull SwitchCompat switchButton) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFindJobsOptionsSwtichBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFindJobsOptionsSwtichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root layout parameters suited to parent without
    // adding it; the next check adds it only on request.
    View root = inflater.inflate(R.layout.list_item_find_jobs_options_swtich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFindJobsOptionsSwtichBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // If the title is found but switch_button is not, id holds switch_button at the break and the
    // error names it.
    missingId: {
      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found.
      return new ListItemFindJobsOptionsSwtichBinding((ConstraintLayout) rootView, optionTitle,
          switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
