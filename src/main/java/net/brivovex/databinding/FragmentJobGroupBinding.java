/*
 * Gives typed access to the fragment_job_group layout: a RecyclerView, a JobInfoView, two plain
 * views, a progress container, a TextView and an included toolbar held as its own binding. inflate
 * builds the tree and hands its root to bind. bind resolves the ids one by one, and the toolbar is
 * the last lookup, so its nested bind runs only after all other views are found. If any id is
 * absent, bind throws with that id's name instead of returning.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;
import fieldagent.libraries.uicomponents.job.JobInfoView;

import net.brivovex.R;

public final class FragmentJobGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView jobGroupList;

  @NonNull
  public final JobInfoView jobInfoView;

  /**
   * Held only as a plain View, so callers get the View API for it and nothing narrower; the same
   * goes for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  @NonNull
  public final TextView restrictionLabel;

  /**
   * A nested binding for the included toolbar layout, whose root is the view with id R.id.toolbar.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private FragmentJobGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView jobGroupList, @NonNull JobInfoView jobInfoView, @NonNull View line1,
      @NonNull View line2, @NonNull ProgressBarContainer progressBarContainer,
      @NonNull TextView restrictionLabel, @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.jobGroupList = jobGroupList;
    this.jobInfoView = jobInfoView;
    this.line1 = line1;
    this.line2 = line2;
    this.progressBarContainer = progressBarContainer;
    this.restrictionLabel = restrictionLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params, so the root's layout_ attributes
    // from the XML do not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the root detached until the addView
    // call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_job_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the failing view;
      // e.g. if job_group_list, job_info_view and line1 are found but line2 is missing, the
      // message names line2 and the last three lookups never run.
      id = R.id.job_group_list;
      RecyclerView jobGroupList = ViewBindings.findChildViewById(rootView, id);
      if (jobGroupList == null) {
        break missingId;
      }

      id = R.id.job_info_view;
      JobInfoView jobInfoView = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.restriction_label;
      TextView restrictionLabel = ViewBindings.findChildViewById(rootView, id);
      if (restrictionLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the id marks the root of the included toolbar layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The last step before construction; the nested bind resolves the toolbar's own children
      // from that root.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      // The layout root must be a ConstraintLayout; any other type throws ClassCastException here,
      // even with every child present.
      return new FragmentJobGroupBinding((ConstraintLayout) rootView, jobGroupList, jobInfoView,
          line1, line2, progressBarContainer, restrictionLabel, binding_toolbar);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
