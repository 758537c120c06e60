/*
 * Turns the birth-year question layout into a binding. The layout is a LinearLayout root holding
 * one NumberPicker. inflate builds the tree and passes it to bind. bind looks up picker_year and
 * either wraps it with the root or throws naming that id.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_view_question_birth_year.xml
 */
public final class FaprofileViewQuestionBirthYearBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The platform NumberPicker, found by the picker_year id.
   */
  @NonNull
  public final NumberPicker pickerYear;

  private FaprofileViewQuestionBirthYearBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerYear) {
    this.rootView = rootView;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileViewQuestionBirthYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileViewQuestionBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand only when requested. That needs a non-null parent.
    View root = inflater.inflate(R.layout.faprofile_view_question_birth_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileViewQuestionBirthYearBinding bind(@NonNull View rootView) {
    // With a single lookup, breaking out of the labeled block can only leave id as picker_year.
    int id;
    missingId: {
      id = R.id.picker_year;
      NumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      return new FaprofileViewQuestionBirthYearBinding((LinearLayout) rootView, pickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the full resource name of picker_year.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
