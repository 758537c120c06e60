/*
 * Binds the rank question layout, a NestedScrollView with an ExplainView, an AppCompatSpinner, a
 * QuestionInfoView and a RecyclerView. inflate creates the tree and hands it to bind. bind checks
 * the four children in the order explain_layout, hidden_rank_spinner, question_layout,
 * rank_recycler_view, and constructs the binding only when all are present.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteViewQuestionRankBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final AppCompatSpinner hiddenRankSpinner;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final RecyclerView rankRecyclerView;

  private FajobexecuteViewQuestionRankBinding(@NonNull NestedScrollView rootView,
      @NonNull ExplainView explainLayout, @NonNull AppCompatSpinner hiddenRankSpinner,
      @NonNull QuestionInfoView questionLayout, @NonNull RecyclerView rankRecyclerView) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.hiddenRankSpinner = hiddenRankSpinner;
    this.questionLayout = questionLayout;
    this.rankRecyclerView = rankRecyclerView;
  }

  /**
   * Gives callers the NestedScrollView root directly, so nested scrolling calls need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, goes to bind. Attaching below
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionRankBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.hidden_rank_spinner;
      // bind checks only that the view exists, not its visibility, so a view hidden in the layout
      // still satisfies this lookup.
      AppCompatSpinner hiddenRankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hiddenRankSpinner == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.rank_recycler_view;
      // Last lookup. If only this view is absent, the error reports rank_recycler_view after the
      // three earlier lookups succeeded.
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      // Casting here means a root that is not a NestedScrollView throws ClassCastException even
      // though every child was found.
      return new FajobexecuteViewQuestionRankBinding((NestedScrollView) rootView, explainLayout,
          hiddenRankSpinner, questionLayout, rankRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
