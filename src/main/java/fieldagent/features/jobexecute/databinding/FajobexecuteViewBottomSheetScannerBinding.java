/*
 * Binds the scanner bottom sheet: a ConstraintLayout root holding a close image button, finish and
 * scan-another buttons, message, instructions and label text views, a LinearLayout container and a
 * ConstraintLayout Group. Both inflate overloads hand the new root to bind. Bind looks up eight
 * ids one after another and builds the wrapper only when every lookup succeeds. The fields are
 * final and set once by the private constructor, so each wrapper keeps fixed references into the
 * one inflated tree it was bound to.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewBottomSheetScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final Button scanAnotherButton;

  @NonNull
  public final LinearLayout scanAnotherContainer;

  @NonNull
  public final TextView scannerInstructions;

  @NonNull
  public final TextView scannerLabel;

  /**
   * A ConstraintLayout Group passes visibility changes on to the views it references. Its member
   * list comes from the layout, not from this class.
   */
  @NonNull
  public final Group scannerLabelGroup;

  private FajobexecuteViewBottomSheetScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button finishButton,
      @NonNull TextView messageLabel, @NonNull Button scanAnotherButton,
      @NonNull LinearLayout scanAnotherContainer, @NonNull TextView scannerInstructions,
      @NonNull TextView scannerLabel, @NonNull Group scannerLabelGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.finishButton = finishButton;
    this.messageLabel = messageLabel;
    this.scanAnotherButton = scanAnotherButton;
    this.scanAnotherContainer = scanAnotherContainer;
    this.scannerInstructions = scannerInstructions;
    this.scannerLabel = scannerLabel;
    this.scannerLabelGroup = scannerLabelGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewBottomSheetScannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the ConstraintLayout root gets no container layout params
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetScannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewBottomSheetScannerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // The lookup order is close_button, finish_button, message_label, scan_another_button,
    // scan_another_container, scanner_instructions, scanner_label, scanner_label_group. The first
    // null ends the search, so the error names only one view even when several are absent.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.scan_another_button;
      Button scanAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (scanAnotherButton == null) {
        break missingId;
      }

      id = R.id.scan_another_container;
      LinearLayout scanAnotherContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanAnotherContainer == null) {
        break missingId;
      }

      id = R.id.scanner_instructions;
      TextView scannerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (scannerInstructions == null) {
        break missingId;
      }

      id = R.id.scanner_label;
      TextView scannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (scannerLabel == null) {
        break missingId;
      }

      id = R.id.scanner_label_group;
      Group scannerLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (scannerLabelGroup == null) {
        break missingId;
      }

      // The unchecked cast ties this binding to a layout whose root is a ConstraintLayout; any
      // other root type throws ClassCastException.
      return new FajobexecuteViewBottomSheetScannerBinding((ConstraintLayout) rootView, closeButton,
          finishButton, messageLabel, scanAnotherButton, scanAnotherContainer, scannerInstructions,
          scannerLabel, scannerLabelGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
