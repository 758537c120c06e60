/*
 * Binds the rank row layout, a ConstraintLayout with two ImageViews and two TextViews. inflate
 * builds the row and passes it to bind. bind looks up rank_icon, rank_image_view, rank_label and
 * rank_number in that order, and throws on the first one missing, naming it by resource name.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewQuestionRankRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rankIcon and rankImageView share a type, as do rankLabel and rankNumber. If the layout swaps
   * the ids within a pair, the views still bind without error and the fields point at each other's
   * views.
   */
  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankNumber;

  private FajobexecuteViewQuestionRankRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rankIcon, @NonNull ImageView rankImageView,
      @NonNull TextView rankLabel, @NonNull TextView rankNumber) {
    this.rootView = rootView;
    this.rankIcon = rankIcon;
    this.rankImageView = rankImageView;
    this.rankLabel = rankLabel;
    this.rankNumber = rankNumber;
  }

  /**
   * Returns the row root as a ConstraintLayout rather than a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionRankRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's own layout attributes are not resolved at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionRankRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the row root as the value for bind. Explicit attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_rank_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionRankRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rank_icon;
      // Each typed local casts the found view. A non-ImageView under rank_icon throws
      // ClassCastException here rather than the missing-view error.
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_image_view;
      ImageView rankImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.rank_label;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rank_number;
      // If both rank_label and rank_number are missing, id already holds rank_label when the block
      // exits, so only rank_label is reported.
      TextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      // Reached only with all four views present. A root that is not a ConstraintLayout fails this
      // cast.
      return new FajobexecuteViewQuestionRankRowBinding((ConstraintLayout) rootView, rankIcon,
          rankImageView, rankLabel, rankNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
