/*
 * Binds the timer actions bottom sheet, exposing its cancel and restart-timer buttons as final
 * fields beside a LinearLayout root. Inflating and binding run in a fixed order: inflate creates
 * the tree, optionally adds it to a parent, then calls bind. Bind resolves both buttons or throws
 * with the id that failed.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewBottomSheetTimerActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button restartTimerButton;

  private FajobexecuteViewBottomSheetTimerActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button restartTimerButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.restartTimerButton = restartTimerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewBottomSheetTimerActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived for the root, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetTimerActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false here and attaching with addView below means the returned root is
    // always the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_bottom_sheet_timer_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetTimerActionsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // cancel_button is checked before restart_timer_button. If the layout lacks both, the
    // exception names cancel_button, since the first failure skips the second lookup.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.restart_timer_button;
      Button restartTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (restartTimerButton == null) {
        break missingId;
      }

      // Runs only when both buttons were found; the root must be a LinearLayout or the cast
      // throws.
      return new FajobexecuteViewBottomSheetTimerActionsBinding((LinearLayout) rootView,
          cancelButton, restartTimerButton);
    }
    // The id still holds the value of the lookup that failed; it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
