/*
 * Wraps the progress bar container layout so callers get typed references to its root and four
 * child views instead of looking them up by ID. Both inflate overloads build the view tree and
 * hand it to bind, which finds each required child and either returns a binding holding all of
 * them or throws naming the first ID it could not find. The binding holds no state beyond the
 * final view references, which are fixed at construction.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsViewProgressBarContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView percentageLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  private FauicomponentsViewProgressBarContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView percentageLabel,
      @NonNull ProgressBar progressBar, @NonNull TextView progressLabel) {
    this.rootView = rootView;
    this.container = container;
    this.percentageLabel = percentageLabel;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsViewProgressBarContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout params from any container, so the
    // caller must supply sizing when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsViewProgressBarContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params
    // without joining it yet; attaching happens on the next line only when asked, and a true flag
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fauicomponents_view_progress_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsViewProgressBarContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id holding the first missing
    // view; for example, if percentageLabel is absent, id is R.id.percentageLabel and container
    // has already been found.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.percentageLabel;
      TextView percentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentageLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new FauicomponentsViewProgressBarContainerBinding((RelativeLayout) rootView, container,
          percentageLabel, progressBar, progressLabel);
    }
    // The resource name, not the raw integer, goes into the message so the failing view is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
