/*
 * Gives typed access to the fragment_hidden_jobs layout: a ListView, an included toolbar held as
 * its own binding, and a TextView for the empty state. inflate builds the tree and passes its root
 * to bind. bind resolves the three ids in order and binds the toolbar's children once its root is
 * found. A missing id ends the lookups with an exception that names it.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

import net.brivovex.R;

public final class FragmentHiddenJobsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView hiddenJobListView;

  /**
   * A nested binding whose root is the view found under R.id.hidden_jobs_toolbar; the toolbar's
   * own children are reached through it.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding hiddenJobsToolbar;

  @NonNull
  public final TextView noHiddenJobsTextView;

  private FragmentHiddenJobsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView hiddenJobListView,
      @NonNull FauicomponentsToolbarLightBinding hiddenJobsToolbar,
      @NonNull TextView noHiddenJobsTextView) {
    this.rootView = rootView;
    this.hiddenJobListView = hiddenJobListView;
    this.hiddenJobsToolbar = hiddenJobsToolbar;
    this.noHiddenJobsTextView = noHiddenJobsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHiddenJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiddenJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached; the parent is used only for layout params, and attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.fragment_hidden_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiddenJobsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is stored before each lookup, so if hiddenJobListView is found but hidden_jobs_toolbar
      // is not, the message names the toolbar and the text view is never searched.
      id = R.id.hiddenJobListView;
      ListView hiddenJobListView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenJobListView == null) {
        break missingId;
      }

      id = R.id.hidden_jobs_toolbar;
      // Taken as a plain View because it is the root of an included layout; its typed children are
      // resolved by the nested bind that follows.
      View hiddenJobsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hiddenJobsToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_hiddenJobsToolbar = FauicomponentsToolbarLightBinding.bind(hiddenJobsToolbar);

      id = R.id.no_hidden_jobs_text_view;
      TextView noHiddenJobsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noHiddenJobsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentHiddenJobsBinding((LinearLayout) rootView, hiddenJobListView,
          binding_hiddenJobsToolbar, noHiddenJobsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
