/*
 * Wraps the faprofile_view_question_text layout, whose root is itself an EditText, so getRoot and
 * profileQuestionEditText return the same view. Both inflate overloads end in bind, which only
 * checks for null and casts; it needs no child lookup.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fieldagent.features.profile.R;

public final class FaprofileViewQuestionTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText profileQuestionEditText;

  private FaprofileViewQuestionTextBinding(@NonNull EditText rootView,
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
  public static FaprofileViewQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faprofile_view_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionTextBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself cast to EditText, so a layout whose root is another view type
    // throws ClassCastException here.
    EditText profileQuestionEditText = (EditText) rootView;

    return new FaprofileViewQuestionTextBinding((EditText) rootView, profileQuestionEditText);
  }
}
