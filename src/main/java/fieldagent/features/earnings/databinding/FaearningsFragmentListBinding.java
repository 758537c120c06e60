/*
 * Binds the earnings list layout, whose RelativeLayout root holds a RecyclerView, a
 * ConstraintLayout for the no-transactions state and four Guidelines. inflate builds
 * faearnings_fragment_list, and bind fetches the six children by id, constructing the binding only
 * if every one exists. The binding exposes the list and the empty-state view together and sets no
 * visibility on either.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

public final class FaearningsFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The guidelines are required like every other field: a layout lacking any of them makes bind
   * throw, though they draw nothing.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout noTransactionsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  private FaearningsFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout noTransactionsView, @NonNull RecyclerView recyclerView,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.leftGuideline = leftGuideline;
    this.noTransactionsView = noTransactionsView;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as this layout's RelativeLayout instead of parent, so the cast
    // in bind holds. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.faearnings_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_guideline, left_guideline, no_transactions_view,
    // recycler_view, right_guideline, top_guideline. id keeps the current one, so a break reports
    // the first absent view.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.no_transactions_view;
      // The empty-state view must be present even when the list will have items, since no id here
      // is optional.
      ConstraintLayout noTransactionsView = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the type getRoot returns.
      return new FaearningsFragmentListBinding((RelativeLayout) rootView, bottomGuideline,
          leftGuideline, noTransactionsView, recyclerView, rightGuideline, topGuideline);
    }
    // For example, a layout lacking right_guideline passes four lookups and then fails with a
    // message naming right_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
