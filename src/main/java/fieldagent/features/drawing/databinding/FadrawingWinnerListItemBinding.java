/*
 * Binds one row of the winners list, a LinearLayout with three text views for date, prize and
 * winner name. inflate builds the row and passes its root to bind. bind looks up each text view in
 * order and throws an exception naming the first one absent, so a holder exists only when all
 * three were found.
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

public final class FadrawingWinnerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateWon;

  @NonNull
  public final TextView prizeWon;

  @NonNull
  public final TextView winnerName;

  private FadrawingWinnerListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateWon,
      @NonNull TextView prizeWon, @NonNull TextView winnerName) {
    this.rootView = rootView;
    this.dateWon = dateWon;
    this.prizeWon = prizeWon;
    this.winnerName = winnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadrawingWinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadrawingWinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's root. A row built with a parent gets that
    // parent's layout params without being attached, unless the flag asks for it.
    View root = inflater.inflate(R.layout.fadrawing_winner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadrawingWinnerListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of the checks decides the message: if prizeWon and winnerName are both missing,
      // prizeWon is named because it is checked second.
      id = R.id.dateWon;
      TextView dateWon = ViewBindings.findChildViewById(rootView, id);
      if (dateWon == null) {
        break missingId;
      }

      id = R.id.prizeWon;
      TextView prizeWon = ViewBindings.findChildViewById(rootView, id);
      if (prizeWon == null) {
        break missingId;
      }

      id = R.id.winnerName;
      TextView winnerName = ViewBindings.findChildViewById(rootView, id);
      if (winnerName == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FadrawingWinnerListItemBinding((LinearLayout) rootView, dateWon, prizeWon,
          winnerName);
    }
    // The id left from the last assignment before the break is turned into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
