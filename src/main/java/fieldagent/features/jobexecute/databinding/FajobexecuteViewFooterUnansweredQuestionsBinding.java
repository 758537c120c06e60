/*
 * Binds a footer layout rooted in a RelativeLayout that holds one submit Button. inflate creates
 * the tree from R.layout.fajobexecute_view_footer_unanswered_questions and passes it to bind. bind
 * returns a binding only when submitButton is found. If it is not found, bind throws a
 * NullPointerException carrying that id's resource name.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

/**
 * Represents a binding for fajobexecute_view_footer_unanswered_questions.xml layout.
 */
@SuppressWarnings("all")
public final class FajobexecuteViewFooterUnansweredQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  /**
   * Only bind calls this, after confirming submitButton exists, so both fields are always
   * non-null.
   */
  private FajobexecuteViewFooterUnansweredQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewFooterUnansweredQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewFooterUnansweredQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching; attaching happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fajobexecute_view_footer_unanswered_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewFooterUnansweredQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Requires the root view passed to bind to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new FajobexecuteViewFooterUnansweredQuestionsBinding((RelativeLayout) rootView,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
