/*
 * Binds the matrix question layout, a LinearLayout whose only required child is the matrix
 * RecyclerView. inflate builds the tree and passes it to bind. bind returns a binding only when
 * the RecyclerView is found under the root and the root casts to LinearLayout, and throws
 * otherwise.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewQuestionMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView matrixRecyclerView;

  private FajobexecuteViewQuestionMatrixBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView matrixRecyclerView) {
    this.rootView = rootView;
    this.matrixRecyclerView = matrixRecyclerView;
  }

  /**
   * Typed as LinearLayout, so callers can change orientation or weights without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving layout params to whichever container adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the value passed to bind. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionMatrixBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.matrix_recycler_view;
      // With a single lookup, id can only hold matrix_recycler_view when the block is left, so
      // that is the only name the error can report.
      RecyclerView matrixRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (matrixRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the RecyclerView
      // was already found.
      return new FajobexecuteViewQuestionMatrixBinding((LinearLayout) rootView, matrixRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
