/*
 * Binds the message question layout, a ScrollView whose only required child is a QuestionInfoView
 * under the question_layout id. inflate builds the tree and hands it to bind. bind throws if that
 * child is missing, and otherwise wraps the root cast to ScrollView.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteViewQuestionMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteViewQuestionMessageBinding(@NonNull ScrollView rootView,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
  }

  /**
   * Returns the platform ScrollView, while the choice and rank bindings return NestedScrollView
   * roots, so these root types are not interchangeable.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the ScrollView root as the value handed to bind. Attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionMessageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.question_layout;
      // question_layout is the same id constant that the choice, photo and rank bindings look up.
      // Each resolves it only within its own inflated tree.
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // A NestedScrollView root would also fail this cast, since NestedScrollView extends
      // FrameLayout and not ScrollView.
      return new FajobexecuteViewQuestionMessageBinding((ScrollView) rootView, questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
