/*
 * Binds the question-scan layout's five child views to typed fields, so callers reach them without
 * lookups. Callers use either inflate overload, which builds the view tree and hands its root to
 * bind, or they call bind directly on a tree built elsewhere. bind looks up each child by ID in a
 * fixed order. It then either returns a binding that holds all of them or throws, naming the first
 * ID it could not find. getRoot returns the ConstraintLayout that the tree was bound from.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

/**
 * Instances are only created through bind, which rejects any null lookup, so every public view
 * field is non-null in a returned binding.
 */
public final class FajobexecuteViewQuestionScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final RecyclerView questionScanListView;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final View scannedItemsDivider;

  private FajobexecuteViewQuestionScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExplainView explainLayout, @NonNull QuestionInfoView questionLayout,
      @NonNull RecyclerView questionScanListView, @NonNull ImageButton scanButton,
      @NonNull View scannedItemsDivider) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.questionLayout = questionLayout;
    this.questionScanListView = questionScanListView;
    this.scanButton = scanButton;
    this.scannedItemsDivider = scannedItemsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false still lets the parent supply layout parameters.
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionScanBinding bind(@NonNull View rootView) {
    // Any missing child view jumps to the error below.
    int id;
    // id is reassigned before each lookup, so an early exit leaves it holding the ID that failed.
    // For example, if explain_layout is found but question_layout is not, the message names
    // question_layout.
    missingId: {
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_scan_list_view;
      RecyclerView questionScanListView = ViewBindings.findChildViewById(rootView, id);
      if (questionScanListView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      ImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scanned_items_divider;
      View scannedItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (scannedItemsDivider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FajobexecuteViewQuestionScanBinding((ConstraintLayout) rootView, explainLayout,
          questionLayout, questionScanListView, scanButton, scannedItemsDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
