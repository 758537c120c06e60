/*
 * Binds a stats pending job list item: four TextViews, nameLine1 to nameLine4, and an ImageView
 * under a RelativeLayout root. inflate produces the tree, optionally adds it to a parent, and
 * hands the root to bind. bind resolves the five views in order and returns the holder only if
 * none is missing; otherwise it throws with the missing view's resource name.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class StatsPendingJobListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameLine1;

  @NonNull
  public final TextView nameLine2;

  @NonNull
  public final TextView nameLine3;

  @NonNull
  public final TextView nameLine4;

  @NonNull
  public final ImageView statsPendingJobImageView;

  private StatsPendingJobListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameLine1, @NonNull TextView nameLine2, @NonNull TextView nameLine3,
      @NonNull TextView nameLine4, @NonNull ImageView statsPendingJobImageView) {
    this.rootView = rootView;
    this.nameLine1 = nameLine1;
    this.nameLine2 = nameLine2;
    this.nameLine3 = nameLine3;
    this.nameLine4 = nameLine4;
    this.statsPendingJobImageView = statsPendingJobImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPendingJobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPendingJobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here so bind gets the item root; adding to parent
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.stats_pending_job_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPendingJobListItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. A miss at nameLine2 stops the search there, so nameLine3,
    // nameLine4 and the image are never looked up and cannot be reported in the same failure.
    missingId: {
      id = R.id.nameLine1;
      TextView nameLine1 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine1 == null) {
        break missingId;
      }

      id = R.id.nameLine2;
      TextView nameLine2 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine2 == null) {
        break missingId;
      }

      id = R.id.nameLine3;
      TextView nameLine3 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine3 == null) {
        break missingId;
      }

      id = R.id.nameLine4;
      TextView nameLine4 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine4 == null) {
        break missingId;
      }

      id = R.id.stats_pending_job_image_view;
      ImageView statsPendingJobImageView = ViewBindings.findChildViewById(rootView, id);
      if (statsPendingJobImageView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though all five
      // children were found.
      return new StatsPendingJobListItemBinding((RelativeLayout) rootView, nameLine1, nameLine2,
          nameLine3, nameLine4, statsPendingJobImageView);
    }
    // id is always the last ID assigned before a break, that is, the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
