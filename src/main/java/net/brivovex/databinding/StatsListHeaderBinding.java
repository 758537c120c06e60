/*
 * Binds the stats list header, all under a LinearLayout root. It holds accepted, completed and
 * score TextViews, an agent score explanation, a recent job history label, a
 * ContentLoadingContainer and a LinearLayout named statsRight. bind resolves the seven children in
 * field order and constructs the holder only if every one is present; otherwise it throws naming
 * the first ID it could not find. Both inflate overloads end in bind, so an instance from any
 * entry point has all fields non-null.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.ContentLoadingContainer;

import net.brivovex.R;

public final class StatsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accepted;

  @NonNull
  public final TextView agentScoreExplanation;

  @NonNull
  public final TextView completed;

  @NonNull
  public final ContentLoadingContainer contentLoadingContainer;

  @NonNull
  public final TextView recentJobHistory;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout statsRight;

  private StatsListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView accepted,
      @NonNull TextView agentScoreExplanation, @NonNull TextView completed,
      @NonNull ContentLoadingContainer contentLoadingContainer,
      @NonNull TextView recentJobHistory, @NonNull TextView score,
      @NonNull LinearLayout statsRight) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.agentScoreExplanation = agentScoreExplanation;
    this.completed = completed;
    this.contentLoadingContainer = contentLoadingContainer;
    this.recentJobHistory = recentJobHistory;
    this.score = score;
    this.statsRight = statsRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the header root; when attachToParent is true, the header is
    // then added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.stats_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accepted;
      TextView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.agent_score_explanation;
      TextView agentScoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (agentScoreExplanation == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.contentLoadingContainer;
      // ContentLoadingContainer comes from a separate UI library. The lookup's inferred type casts
      // the found view, so a view of a different type with this ID throws ClassCastException.
      ContentLoadingContainer contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.recent_job_history;
      TextView recentJobHistory = ViewBindings.findChildViewById(rootView, id);
      if (recentJobHistory == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.stats_right;
      LinearLayout statsRight = ViewBindings.findChildViewById(rootView, id);
      if (statsRight == null) {
        break missingId;
      }

      // If all seven lookups succeed, the root is cast to LinearLayout. If only stats_right is
      // missing, the break leaves id at R.id.stats_right and that name is reported.
      return new StatsListHeaderBinding((LinearLayout) rootView, accepted, agentScoreExplanation,
          completed, contentLoadingContainer, recentJobHistory, score, statsRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
