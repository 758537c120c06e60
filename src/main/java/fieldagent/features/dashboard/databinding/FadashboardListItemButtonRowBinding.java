/*
 * Binds the fadashboard_list_item_button_row layout: a ConstraintLayout root holding two included
 * button views. bind finds each included view by id and passes it to
 * FadashboardButtonViewBinding.bind. That call checks the button's own children, so the row holder
 * is only built when both buttons are complete.
 */
package fieldagent.features.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.dashboard.R;

public final class FadashboardListItemButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each button is exposed as a full button binding, giving direct access to its background, icon,
   * title and guidelines.
   */
  @NonNull
  public final FadashboardButtonViewBinding fadashboardButton1;

  @NonNull
  public final FadashboardButtonViewBinding fadashboardButton2;

  private FadashboardListItemButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadashboardButtonViewBinding fadashboardButton1,
      @NonNull FadashboardButtonViewBinding fadashboardButton2) {
    this.rootView = rootView;
    this.fadashboardButton1 = fadashboardButton1;
    this.fadashboardButton2 = fadashboardButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FadashboardListItemButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadashboardListItemButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fadashboard_list_item_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadashboardListItemButtonRowBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.fadashboard_button1;
      View fadashboardButton1 = ViewBindings.findChildViewById(rootView, id);
      if (fadashboardButton1 == null) {
        break missingId;
      }
      // FadashboardButtonViewBinding.bind casts this view to CardView and looks up its five
      // children. If button1 lacks its title, the error names button_title rather than
      // fadashboard_button1, and button2 is never looked at.
      FadashboardButtonViewBinding binding_fadashboardButton1 = FadashboardButtonViewBinding.bind(fadashboardButton1);

      id = R.id.fadashboard_button2;
      View fadashboardButton2 = ViewBindings.findChildViewById(rootView, id);
      if (fadashboardButton2 == null) {
        break missingId;
      }
      // The same checks run for the second button, but only after the first has bound fully.
      FadashboardButtonViewBinding binding_fadashboardButton2 = FadashboardButtonViewBinding.bind(fadashboardButton2);

      // The cast requires the row root to be a ConstraintLayout.
      return new FadashboardListItemButtonRowBinding((ConstraintLayout) rootView,
          binding_fadashboardButton1, binding_fadashboardButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
