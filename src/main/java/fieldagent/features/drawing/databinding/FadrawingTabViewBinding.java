/*
 * Binds the single-label tab layout, a LinearLayout holding one TextView, to a typed holder.
 * inflate builds it and passes the root to bind, which finds the label or throws an exception
 * naming its id.
 */
package fieldagent.features.drawing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.drawing.R;

public final class FadrawingTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabLabel;

  private FadrawingTabViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tabLabel) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is returned; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fadrawing_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingTabViewBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check replaces the labelled block the other
    // bindings use.
    int id = R.id.tabLabel;
    TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
    if (tabLabel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; a different root type throws ClassCastException here.
    return new FadrawingTabViewBinding((LinearLayout) rootView, tabLabel);
  }
}
