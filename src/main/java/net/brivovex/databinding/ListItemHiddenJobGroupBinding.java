/*
 * Wraps the list row for a hidden job group, giving typed access to its first name line and the
 * unhide button under a LinearLayout root. bind looks up the name line and then the button,
 * throwing with the resource name of the first one absent; inflate builds the row from
 * list_item_hidden_job_group and binds it.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_hidden_job_group.xml}. This
 * class allows you to avoid using {@code findViewById}.
 */
public final class ListItemHiddenJobGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hiddenJobNameLine1;

  @NonNull
  public final Button jobUnhide;

  private ListItemHiddenJobGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hiddenJobNameLine1, @NonNull Button jobUnhide) {
    this.rootView = rootView;
    this.hiddenJobNameLine1 = hiddenJobNameLine1;
    this.jobUnhide = jobUnhide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHiddenJobGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row; with no parent, the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHiddenJobGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true also needs parent to be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.list_item_hidden_job_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHiddenJobGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Because id is set before each search, a missing name line stops the block before the button
    // is searched.
    missingId: {
      id = R.id.hidden_job_name_line1;
      TextView hiddenJobNameLine1 = ViewBindings.findChildViewById(rootView, id);
      if (hiddenJobNameLine1 == null) {
        break missingId;
      }

      id = R.id.job_unhide;
      Button jobUnhide = ViewBindings.findChildViewById(rootView, id);
      if (jobUnhide == null) {
        break missingId;
      }

      // Both children exist here, but the root cast to LinearLayout can still throw if the layout
      // root has another type.
      return new ListItemHiddenJobGroupBinding((LinearLayout) rootView, hiddenJobNameLine1,
          jobUnhide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
