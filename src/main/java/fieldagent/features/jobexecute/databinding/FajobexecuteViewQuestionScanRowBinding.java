/*
 * Binds a scanned-item row layout, holding its delete button and its text view, to typed fields.
 * The inflate overloads build the row's view tree and pass its root to bind, and bind can also
 * wrap an existing tree. bind resolves both children by ID and throws, naming the missing ID, if
 * either one is absent.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewQuestionScanRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteScannedItemButton;

  @NonNull
  public final TextView scannedItemTextView;

  private FajobexecuteViewQuestionScanRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteScannedItemButton, @NonNull TextView scannedItemTextView) {
    this.rootView = rootView;
    this.deleteScannedItemButton = deleteScannedItemButton;
    this.scannedItemTextView = scannedItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionScanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionScanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent can still provide layout parameters. When
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_scan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionScanRowBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below.
    int id;
    // Lookups run in order, so if both views are absent the error names
    // delete_scanned_item_button, the first one tried.
    missingId: {
      id = R.id.delete_scanned_item_button;
      ImageButton deleteScannedItemButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteScannedItemButton == null) {
        break missingId;
      }

      id = R.id.scanned_item_text_view;
      TextView scannedItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (scannedItemTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FajobexecuteViewQuestionScanRowBinding((ConstraintLayout) rootView,
          deleteScannedItemButton, scannedItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
