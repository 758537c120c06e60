/*
 * Binds the custom choice layout, whose LinearLayout root holds one RecyclerView for the choices.
 * Each inflate overload sends the inflated root through bind. Bind resolves the RecyclerView by id
 * and either returns the wrapper or throws with the missing id. The private constructor keeps bind
 * as the only source of instances.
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

public final class FajobexecuteViewCustomChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choicesRecyclerView;

  private FajobexecuteViewCustomChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choicesRecyclerView) {
    this.rootView = rootView;
    this.choicesRecyclerView = choicesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewCustomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCustomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fajobexecute_view_custom_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCustomChoiceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.choices_recycler_view;
      RecyclerView choicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choicesRecyclerView == null) {
        break missingId;
      }

      // The RecyclerView is returned as found; this wrapper sets no adapter or layout manager on
      // it.
      return new FajobexecuteViewCustomChoiceBinding((LinearLayout) rootView, choicesRecyclerView);
    }
    // Reached only when the single lookup fails; the numeric id becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
