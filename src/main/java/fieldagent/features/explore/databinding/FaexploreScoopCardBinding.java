/*
 * Wraps the scoop card layout, whose root is itself a CardView, in a typed holder. inflate builds
 * the view tree detached, adds it to the parent only on request, and then passes it to bind. bind
 * checks for null and casts the root, so getRoot and scoopCardView return the same card object.
 */
package fieldagent.features.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.explore.R;

public final class FaexploreScoopCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView scoopCardView;

  private FaexploreScoopCardBinding(@NonNull CardView rootView, @NonNull CardView scoopCardView) {
    this.rootView = rootView;
    this.scoopCardView = scoopCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaexploreScoopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaexploreScoopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent; attaching is
    // done explicitly on the next lines.
    View root = inflater.inflate(R.layout.faexplore_scoop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaexploreScoopCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView fails here with a ClassCastException.
    CardView scoopCardView = (CardView) rootView;

    return new FaexploreScoopCardBinding((CardView) rootView, scoopCardView);
  }
}
