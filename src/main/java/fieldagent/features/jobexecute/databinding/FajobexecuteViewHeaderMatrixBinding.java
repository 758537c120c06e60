/*
 * Binds a header layout whose root is a LinearLayoutCompat holding one QuestionInfoView. inflate
 * builds the tree from R.layout.fajobexecute_view_header_matrix and passes it to bind. bind
 * returns a binding only if question_layout is present. Otherwise it throws a NullPointerException
 * naming that id.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

/**
 * A binding for the fajobexecute_view_header_matrix.xml.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewHeaderMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteViewHeaderMatrixBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewHeaderMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewHeaderMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fajobexecute_view_header_matrix, parent, false);
    // Attaching happens only when requested and then needs a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewHeaderMatrixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_layout;
      // The generic lookup result is cast to QuestionInfoView on assignment, so a different view
      // class under this id fails with ClassCastException.
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new FajobexecuteViewHeaderMatrixBinding((LinearLayoutCompat) rootView, questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
