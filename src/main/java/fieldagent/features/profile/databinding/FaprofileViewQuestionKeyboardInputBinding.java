/*
 * Holds typed references to the views of the faprofile_view_question_keyboard_input layout: a
 * LinearLayout root with a QuestionHeader, a TextInputLayout and a TextInputEditText. Both inflate
 * overloads inflate the layout and then hand the root to bind, or a caller can pass an already
 * inflated root to bind directly. bind looks up each child by ID in a fixed order and throws on
 * the first one it cannot find, so a returned instance has every field set.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fieldagent.features.profile.R;
import fieldagent.features.profile.questions.QuestionHeader;

public final class FaprofileViewQuestionKeyboardInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuestionHeader questionHeader;

  @NonNull
  public final TextInputEditText textInputField;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FaprofileViewQuestionKeyboardInputBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionHeader questionHeader, @NonNull TextInputEditText textInputField,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.questionHeader = questionHeader;
    this.textInputField = textInputField;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileViewQuestionKeyboardInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionKeyboardInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding the view; adding happens only in the next step, when asked.
    View root = inflater.inflate(R.layout.faprofile_view_question_keyboard_input, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionKeyboardInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it names the view that was
    // missing; for example, if question_header is found but text_input_field is not, the exception
    // names text_input_field.
    missingId: {
      id = R.id.question_header;
      QuestionHeader questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      id = R.id.text_input_field;
      TextInputEditText textInputField = ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast needs the layout's root to
      // be a LinearLayout, and any other root type throws ClassCastException.
      return new FaprofileViewQuestionKeyboardInputBinding((LinearLayout) rootView, questionHeader,
          textInputField, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
