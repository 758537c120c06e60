/*
 * Binds the question layout, a ConstraintLayout with an answer preview TextView, a dropdown
 * AppCompatImageView, an HtmlWebView and an explanation TextView. inflate builds the tree and
 * calls bind, which checks the four children in declaration order before constructing. A caller
 * gets either all four views non-null or a NullPointerException naming the first missing id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.web.HtmlWebView;

public final class FajobexecuteViewQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerPreviewTextView;

  @NonNull
  public final AppCompatImageView dropdownImageView;

  @NonNull
  public final HtmlWebView questionWebView;

  @NonNull
  public final TextView requestExplanationTextView;

  private FajobexecuteViewQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerPreviewTextView, @NonNull AppCompatImageView dropdownImageView,
      @NonNull HtmlWebView questionWebView, @NonNull TextView requestExplanationTextView) {
    this.rootView = rootView;
    this.answerPreviewTextView = answerPreviewTextView;
    this.dropdownImageView = dropdownImageView;
    this.questionWebView = questionWebView;
    this.requestExplanationTextView = requestExplanationTextView;
  }

  /**
   * Covariant override, so callers get the ConstraintLayout without casting the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout width and height attributes become no layout params.
    // The container's defaults apply when it is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root. Attaching happens
    // explicitly afterwards, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.answer_preview_text_view;
      // The typed local forces the found view to be a TextView. A view of another type under this
      // id fails with ClassCastException at the assignment.
      TextView answerPreviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerPreviewTextView == null) {
        break missingId;
      }

      id = R.id.dropdown_image_view;
      AppCompatImageView dropdownImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownImageView == null) {
        break missingId;
      }

      // Checked third, so a layout missing both this view and the explanation text reports only
      // question_web_view.
      id = R.id.question_web_view;
      HtmlWebView questionWebView = ViewBindings.findChildViewById(rootView, id);
      if (questionWebView == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the snake_case ids above, so it must be matched
      // exactly as written.
      id = R.id.requestExplanationTextView;
      TextView requestExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestExplanationTextView == null) {
        break missingId;
      }

      return new FajobexecuteViewQuestionLayoutBinding((ConstraintLayout) rootView,
          answerPreviewTextView, dropdownImageView, questionWebView, requestExplanationTextView);
    }
    // getResourceName returns the full package:id/name form, so the message shows exactly which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
