/*
 * Binds a numeric question layout: a root LinearLayout holding a content LinearLayout, a TextView
 * and a SwitchCompat, each kept in a final field. inflate builds the tree from
 * R.layout.fajobexecute_view_custom_numeric and hands it to bind. bind looks up the three ids in
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteViewCustomNumericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionNumericContentView;

  @NonNull
  public final TextView questionNumericTextView;

  /**
   * Typed as SwitchCompat, so its checked state is read and set through the compat widget's API.
   */
  @NonNull
  public final SwitchCompat questionNumericUnknown;

  private FajobexecuteViewCustomNumericBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionNumericContentView,
      @NonNull TextView questionNumericTextView,
      @NonNull SwitchCompat questionNumericUnknown) {
    this.rootView = rootView;
    this.questionNumericContentView = questionNumericContentView;
    this.questionNumericTextView = questionNumericTextView;
    this.questionNumericUnknown = questionNumericUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewCustomNumericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewCustomNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching is deferred, so bind always gets this layout's
    // root rather than parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_custom_numeric, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewCustomNumericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that, after a break, it names the failing view; for
      // example, if only question_numeric_unknown is absent, id ends as that id.
      id = R.id.question_numeric_content_view;
      LinearLayout questionNumericContentView = ViewBindings.findChildViewById(rootView, id);
      if (questionNumericContentView == null) {
        break missingId;
      }

      id = R.id.question_numeric_text_view;
      TextView questionNumericTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionNumericTextView == null) {
        break missingId;
      }

      id = R.id.question_numeric_unknown;
      SwitchCompat questionNumericUnknown = ViewBindings.findChildViewById(rootView, id);
      if (questionNumericUnknown == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new FajobexecuteViewCustomNumericBinding((LinearLayout) rootView,
          questionNumericContentView, questionNumericTextView,
          questionNumericUnknown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
