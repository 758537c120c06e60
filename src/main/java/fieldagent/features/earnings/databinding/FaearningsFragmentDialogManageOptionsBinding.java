/*
 * Gives typed access to the manage-options dialog layout: a button and two text views under a
 * ConstraintLayout root. inflate builds faearnings_fragment_dialog_manage_options and passes its
 * root to bind. bind finds action_button, message_text_view and title_text_view in that order and
 * throws on the first one absent.
 */
package fieldagent.features.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.earnings.R;

public final class FaearningsFragmentDialogManageOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  private FaearningsFragmentDialogManageOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView messageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaearningsFragmentDialogManageOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, and layout attributes declared on it are not
    // turned into layout parameters until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaearningsFragmentDialogManageOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faearnings_fragment_dialog_manage_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaearningsFragmentDialogManageOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below,
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FaearningsFragmentDialogManageOptionsBinding((ConstraintLayout) rootView,
          actionButton, messageTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its resource name, so an absent title_text_view
    // gives a message ending in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
