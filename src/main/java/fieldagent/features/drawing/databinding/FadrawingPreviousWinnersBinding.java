/*
 * Binds the previous-winners layout, a LinearLayout holding an empty-state text view and a
 * ListView, to typed fields. inflate builds the tree and hands its root to bind. bind requires
 * both views to be present and throws an exception naming the first one missing.
 */
package fieldagent.features.drawing.databinding;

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

import fieldagent.features.drawing.R;

public final class FadrawingPreviousWinnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the list: bind fails if this text view is absent, even though it is a separate
   * view from the list.
   */
  @NonNull
  public final TextView previousWinnersEmptyState;

  @NonNull
  public final ListView previousWinnersList;

  private FadrawingPreviousWinnersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previousWinnersEmptyState, @NonNull ListView previousWinnersList) {
    this.rootView = rootView;
    this.previousWinnersEmptyState = previousWinnersEmptyState;
    this.previousWinnersList = previousWinnersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingPreviousWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingPreviousWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root reaches bind; a true flag needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fadrawing_previous_winners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingPreviousWinnersBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The empty-state view is checked first, so if both views are missing, the message names the
      // empty-state id.
      id = R.id.previousWinnersEmptyState;
      TextView previousWinnersEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (previousWinnersEmptyState == null) {
        break missingId;
      }

      id = R.id.previousWinnersList;
      // If this id is on something other than a ListView, the assignment throws
      // ClassCastException.
      ListView previousWinnersList = ViewBindings.findChildViewById(rootView, id);
      if (previousWinnersList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FadrawingPreviousWinnersBinding((LinearLayout) rootView, previousWinnersEmptyState,
          previousWinnersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
