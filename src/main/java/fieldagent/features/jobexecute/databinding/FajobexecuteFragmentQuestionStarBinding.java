/*
 * Binds the star-rating question layout, whose root is a NestedScrollView containing an explain
 * view, a question info view, a RecyclerView for the star list and a star view, and exposes them
 * as typed fields. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * the four children in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;
import fieldagent.features.jobexecute.v2.shared.StarView;

public final class FajobexecuteFragmentQuestionStarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final RecyclerView starListView;

  @NonNull
  public final StarView starView;

  private FajobexecuteFragmentQuestionStarBinding(@NonNull NestedScrollView rootView,
      @NonNull ExplainView explainLayout, @NonNull QuestionInfoView questionLayout,
      @NonNull RecyclerView starListView, @NonNull StarView starView) {
    this.rootView = rootView;
    this.explainLayout = explainLayout;
    this.questionLayout = questionLayout;
    this.starListView = starListView;
    this.starView = starView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the NestedScrollView root itself; the parent, when
    // present, only provides layout params. Attachment follows below when asked for.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_star, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which requires a non-null parent or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionStarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups go explain_layout, question_layout, star_list_view, star_view. If, for
      // example, only star_list_view and star_view are absent, id is R.id.star_list_view when the
      // block exits.
      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.star_list_view;
      RecyclerView starListView = ViewBindings.findChildViewById(rootView, id);
      if (starListView == null) {
        break missingId;
      }

      id = R.id.star_view;
      StarView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      // All four children were found. The root must be a NestedScrollView for this cast to
      // succeed; otherwise a ClassCastException is thrown.
      return new FajobexecuteFragmentQuestionStarBinding((NestedScrollView) rootView, explainLayout,
          questionLayout, starListView, starView);
    }
    // The int id from the failed lookup is converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
