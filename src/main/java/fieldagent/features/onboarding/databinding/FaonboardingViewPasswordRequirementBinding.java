/*
 * Binds the password-requirement row: a ConstraintLayout root holding an image view and a text
 * view. inflate creates the tree and calls bind. bind exposes the root as passwordRequirement and
 * resolves the two children by id, returning a binding only when both are found.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingViewPasswordRequirementBinding implements ViewBinding {
  /**
   * Same object as passwordRequirement, since both fields come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout passwordRequirement;

  @NonNull
  public final ImageView requirementImageView;

  @NonNull
  public final TextView requirementTextView;

  private FaonboardingViewPasswordRequirementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout passwordRequirement, @NonNull ImageView requirementImageView,
      @NonNull TextView requirementTextView) {
    this.rootView = rootView;
    this.passwordRequirement = passwordRequirement;
    this.requirementImageView = requirementImageView;
    this.requirementTextView = requirementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingViewPasswordRequirementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a true attachToParent adds the root here and needs a
   * non-null parent.
   */
  @NonNull
  public static FaonboardingViewPasswordRequirementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faonboarding_view_password_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingViewPasswordRequirementBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first. This field can never trigger the missing-view path.
      ConstraintLayout passwordRequirement = (ConstraintLayout) rootView;

      // The image is checked before the text, so if both are missing the message names
      // requirement_image_view.
      id = R.id.requirement_image_view;
      ImageView requirementImageView = ViewBindings.findChildViewById(rootView, id);
      if (requirementImageView == null) {
        break missingId;
      }

      id = R.id.requirement_text_view;
      TextView requirementTextView = ViewBindings.findChildViewById(rootView, id);
      if (requirementTextView == null) {
        break missingId;
      }

      return new FaonboardingViewPasswordRequirementBinding((ConstraintLayout) rootView,
          passwordRequirement, requirementImageView, requirementTextView);
    }
    // id is one of the two child ids here, turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
