/*
 * Turns the age-question layout into a binding. The layout is a LinearLayout root holding a
 * dateField TextView and a QuestionHeader view. inflate builds the tree and passes it to bind.
 * bind looks up date_field, then question_header, and throws naming the first id it cannot find.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;
import fieldagent.features.profile.questions.QuestionHeader;

/**
 * A {@link ViewBinding} for faprofile_view_question_age.xml
 */
public final class FaprofileViewQuestionAgeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateField;

  /**
   * Typed as the module's QuestionHeader class. A view with this id of another type fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final QuestionHeader questionHeader;

  private FaprofileViewQuestionAgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateField, @NonNull QuestionHeader questionHeader) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.questionHeader = questionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileViewQuestionAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the caller to add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.faprofile_view_question_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The date field is checked before the header. If both are missing, date_field is reported.
      id = R.id.date_field;
      TextView dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.question_header;
      QuestionHeader questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      return new FaprofileViewQuestionAgeBinding((LinearLayout) rootView, dateField, questionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names one missing view: the one whose id was set most recently.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
