/*
 * Binds the faonboarding_fragment_created_account layout, exposing two text views, a background
 * image, a forward image button and a guideline. inflate creates the view tree and bind fetches
 * the five children in turn, throwing with the name of the first absent one. As a result, the
 * private constructor only ever receives a complete set.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingFragmentCreatedAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerQuestionsText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView fieldAgentText;

  @NonNull
  public final ImageButton forwardButton;

  /**
   * Guideline is a ConstraintLayout helper that positions other children and is not drawn; it is
   * still required, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  private FaonboardingFragmentCreatedAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerQuestionsText, @NonNull ImageView backgroundImage,
      @NonNull TextView fieldAgentText, @NonNull ImageButton forwardButton,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.answerQuestionsText = answerQuestionsText;
    this.backgroundImage = backgroundImage;
    this.fieldAgentText = fieldAgentText;
    this.forwardButton = forwardButton;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingFragmentCreatedAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; it is equivalent to passing a null parent
    // and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingFragmentCreatedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_fragment_created_account, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingFragmentCreatedAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answer_questions_text;
      TextView answerQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (answerQuestionsText == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.field_agent_text;
      TextView fieldAgentText = ViewBindings.findChildViewById(rootView, id);
      if (fieldAgentText == null) {
        break missingId;
      }

      id = R.id.forward_button;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      // Example: a layout with every view except the guideline passes four checks, then id becomes
      // R.id.guideline, the lookup returns null and the thrown message names guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout relies on the layout's root being that type; the same object
      // is what getRoot later returns.
      return new FaonboardingFragmentCreatedAccountBinding((ConstraintLayout) rootView,
          answerQuestionsText, backgroundImage, fieldAgentText, forwardButton, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
