/*
 * Holds typed references to the invite-code bottom sheet's cancel and submit buttons, its code
 * input and its loading container, bound from a layout whose root is a LinearLayout. inflate
 * builds the layout without attaching it, optionally adds it to the parent, then hands it to bind.
 * bind can also be called on an already inflated view. Every field is set once in the constructor
 * and never reassigned, so one instance stays tied to the view tree it was bound from.
 */
package fieldagent.features.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.invite.R;
import fieldagent.libraries.uicomponents.ContentLoadingContainer;

public final class FainviteBottomSheetDialogSubmitInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ContentLoadingContainer contentLoadingContainer;

  @NonNull
  public final EditText inviteCodeEditText;

  @NonNull
  public final Button submitButton;

  private FainviteBottomSheetDialogSubmitInviteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ContentLoadingContainer contentLoadingContainer,
      @NonNull EditText inviteCodeEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLoadingContainer = contentLoadingContainer;
    this.inviteCodeEditText = inviteCodeEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FainviteBottomSheetDialogSubmitInviteCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FainviteBottomSheetDialogSubmitInviteCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fainvite_bottom_sheet_dialog_submit_invite_code, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FainviteBottomSheetDialogSubmitInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: cancel, loading container, input, submit. If several views are
    // missing, only the first in that order is reported, because the block is left at the first
    // null.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      // The lookup's generic result is typed by this assignment. A view with this id but of
      // another class fails with ClassCastException rather than the missing-view error.
      ContentLoadingContainer contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.invite_code_edit_text;
      EditText inviteCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FainviteBottomSheetDialogSubmitInviteCodeBinding((LinearLayout) rootView,
          cancelButton, contentLoadingContainer, inviteCodeEditText, submitButton);
    }
    // The failure is raised as a NullPointerException, so code that catches missing-view errors
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
