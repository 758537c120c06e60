/*
 * Wraps the penny tasker images layout, whose root is a GridLayout with no children bound by id,
 * so getRoot is its only view. inflate builds it from faexplore_penny_tasker_images and calls
 * bind, which checks only that the root is present and is a GridLayout.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.explore.R;

public final class FaexplorePennyTaskerImagesBinding implements ViewBinding {

  @NonNull
  private final GridLayout rootView;

  private FaexplorePennyTaskerImagesBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexplorePennyTaskerImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexplorePennyTaskerImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added with addView
    // afterwards.
    View root = inflater.inflate(R.layout.faexplore_penny_tasker_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexplorePennyTaskerImagesBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test and the cast below are the only checks, and
    // there is no resource id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new FaexplorePennyTaskerImagesBinding((GridLayout) rootView);
  }
}
