/*
 * Binds the text profile question layout, whose root is itself the EditText. No child lookup is
 * needed, and both the root and profileQuestionEditText refer to the same view.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.brivovex.R;

public final class ProfileQuestionTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText profileQuestionEditText;

  private ProfileQuestionTextBinding(@NonNull EditText rootView,
      @NonNull EditText profileQuestionEditText) {
    this.rootView = rootView;
    this.profileQuestionEditText = profileQuestionEditText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the EditText as the returned view.
    View root = inflater.inflate(R.layout.profile_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuestionTextBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is the only guard; it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast of the root itself; a root that is not an EditText throws ClassCastException.
    EditText profileQuestionEditText = (EditText) rootView;

    return new ProfileQuestionTextBinding((EditText) rootView, profileQuestionEditText);
  }
}
