/*
 * Wraps an expired job's list row, exposing its expiration counter, four job-name lines and
 * right-hand container as typed fields on a LinearLayout root. inflate builds the row from
 * list_item_expired_job and passes it to bind, which finds the six children in order and throws
 * naming the first one missing. The root here is a plain LinearLayout, with no swipe layout.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

/**
 * A view binding class for the layout file {@code res/layout/list_item_expired_job.xml}. This class
 * allows you to avoid using {@code findViewById}.
 */
public final class ListItemExpiredJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expirationCounter;

  @NonNull
  public final TextView jobNameLine1;

  @NonNull
  public final TextView jobNameLine2;

  @NonNull
  public final TextView jobNameLine3;

  @NonNull
  public final TextView jobNameLine4;

  @NonNull
  public final LinearLayout rightContainer;

  private ListItemExpiredJobBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expirationCounter, @NonNull TextView jobNameLine1,
      @NonNull TextView jobNameLine2, @NonNull TextView jobNameLine3, @NonNull TextView jobNameLine4,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.expirationCounter = expirationCounter;
    this.jobNameLine1 = jobNameLine1;
    this.jobNameLine2 = jobNameLine2;
    this.jobNameLine3 = jobNameLine3;
    this.jobNameLine4 = jobNameLine4;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExpiredJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row unattached, and with no parent the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExpiredJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching happens separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_expired_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExpiredJobBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the child that was
    // not found. If expiration_counter is missing, no other child is looked up.
    missingId: {
      id = R.id.expiration_counter;
      TextView expirationCounter = ViewBindings.findChildViewById(rootView, id);
      if (expirationCounter == null) {
        break missingId;
      }

      id = R.id.job_name_line1;
      TextView jobNameLine1 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine1 == null) {
        break missingId;
      }

      id = R.id.job_name_line2;
      TextView jobNameLine2 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine2 == null) {
        break missingId;
      }

      id = R.id.job_name_line3;
      TextView jobNameLine3 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine3 == null) {
        break missingId;
      }

      id = R.id.job_name_line4;
      TextView jobNameLine4 = ViewBindings.findChildViewById(rootView, id);
      if (jobNameLine4 == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all six children are found, and it throws
      // ClassCastException for any other root type.
      return new ListItemExpiredJobBinding((LinearLayout) rootView, expirationCounter, jobNameLine1,
          jobNameLine2, jobNameLine3, jobNameLine4, rightContainer);
    }
    // getResourceName maps the id back to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
