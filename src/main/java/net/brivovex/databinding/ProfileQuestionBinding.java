/*
 * Binds the profile question layout, exposing an ImageView named image and a question TextView.
 * bind looks up image first and the text view second and returns the holder only when both exist.
 * Otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class ProfileQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView profileQuestionTextView;

  private ProfileQuestionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView profileQuestionTextView) {
    this.rootView = rootView;
    this.image = image;
    this.profileQuestionTextView = profileQuestionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; when attachToParent is true, parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.profile_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the break path below always has the ID
    // of the view that failed.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.profile_question_text_view;
      TextView profileQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileQuestionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ProfileQuestionBinding((RelativeLayout) rootView, image, profileQuestionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
