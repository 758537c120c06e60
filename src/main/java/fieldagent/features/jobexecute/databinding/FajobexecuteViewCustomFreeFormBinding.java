/*
 * Binds the custom free-form layout, a LinearLayout root with a text view for the free-form text
 * and a show-more button. Both inflate overloads go through bind. Bind looks up the text view
 * first and then the button, and builds the wrapper only when both exist. Since the constructor is
 * private and the fields are final, a wrapper always holds both views from the one tree it was
 * bound to.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewCustomFreeFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freeFormTextView;

  @NonNull
  public final Button showMoreButton;

  private FajobexecuteViewCustomFreeFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freeFormTextView, @NonNull Button showMoreButton) {
    this.rootView = rootView;
    this.freeFormTextView = freeFormTextView;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewCustomFreeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCustomFreeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; adding the view is done below, and only on
    // request.
    View root = inflater.inflate(R.layout.fajobexecute_view_custom_free_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCustomFreeFormBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // free_form_text_view is checked before show_more_button, so a layout missing both reports
    // free_form_text_view.
    missingId: {
      id = R.id.free_form_text_view;
      TextView freeFormTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeFormTextView == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      Button showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException for any
      // other root type.
      return new FajobexecuteViewCustomFreeFormBinding((LinearLayout) rootView, freeFormTextView,
          showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
