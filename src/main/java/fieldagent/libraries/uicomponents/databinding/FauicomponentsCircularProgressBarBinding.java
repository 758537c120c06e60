/*
 * Binds the circular progress layout: a ConstraintLayout root holding a progress indicator and a
 * percentage text. inflate creates the tree and hands its root to bind. bind finds the two
 * children by id and uses the root itself as the parent field. Other bindings can also call bind
 * directly on a view found inside a larger layout, so bind is the check that decides whether such
 * a view has this shape.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsCircularProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgressBar;

  /**
   * The same object as rootView. bind takes it from the root and does not look it up.
   */
  @NonNull
  public final ConstraintLayout circularProgressBarParent;

  @NonNull
  public final TextView percentageLabel;

  private FauicomponentsCircularProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator circularProgressBar,
      @NonNull ConstraintLayout circularProgressBarParent, @NonNull TextView percentageLabel) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBarParent = circularProgressBarParent;
    this.percentageLabel = percentageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsCircularProgressBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsCircularProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so that bind gets the layout root. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fauicomponents_circular_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsCircularProgressBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The id is set before each lookup so that, after a break, it still names the view that was
    // missing.
    missingId: {
      id = R.id.circular_progress_bar;
      CircularProgressIndicator circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the view that
      // carries the parent id has to be taken from the cast root. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the progress bar lookup has already
      // passed.
      ConstraintLayout circularProgressBarParent = (ConstraintLayout) rootView;

      id = R.id.percentage_label;
      TextView percentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentageLabel == null) {
        break missingId;
      }

      return new FauicomponentsCircularProgressBarBinding((ConstraintLayout) rootView,
          circularProgressBar, circularProgressBarParent, percentageLabel);
    }
    // The message carries the full resource name, for example one ending in id/percentage_label
    // when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
