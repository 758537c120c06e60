/*
 * Binds the video question layout and exposes seven typed child views: a container for captured
 * media, a delete button, an explain view, a card with an image view inside the layout, a question
 * info view and a record button. The root is a ConstraintLayout. Both inflate overloads end in
 * bind, which looks up every child in a fixed order and builds the binding only when all are
 * present. Otherwise, bind throws a NullPointerException naming the first missing id, so a
 * returned binding never holds a null view.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;

public final class FajobexecuteFragmentQuestionVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout capturedMediaContainer;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final QuestionInfoView questionLayout;

  @NonNull
  public final ImageButton questionVideoRecordButton;

  private FajobexecuteFragmentQuestionVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout capturedMediaContainer, @NonNull ImageButton deleteButton,
      @NonNull ExplainView explainLayout, @NonNull CardView imageCard,
      @NonNull AppCompatImageView imageView, @NonNull QuestionInfoView questionLayout,
      @NonNull ImageButton questionVideoRecordButton) {
    this.rootView = rootView;
    this.capturedMediaContainer = capturedMediaContainer;
    this.deleteButton = deleteButton;
    this.explainLayout = explainLayout;
    this.imageCard = imageCard;
    this.imageView = imageView;
    this.questionLayout = questionLayout;
    this.questionVideoRecordButton = questionVideoRecordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteFragmentQuestionVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout root instead of the parent, so bind gets
    // the view it casts. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fajobexecute_fragment_question_video, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteFragmentQuestionVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // There are seven lookups, and each one can end the block early. Their order
      // (captured_media_container, delete_button, explain_layout, image_card, image_view,
      // question_layout, question_video_record_button) decides the reported id. For example, if
      // image_card and image_view are both missing, the error names image_card.
      id = R.id.captured_media_container;
      // This child is itself a ConstraintLayout and is held as a separate field from the root,
      // even though both share that type.
      ConstraintLayout capturedMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (capturedMediaContainer == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_video_record_button;
      ImageButton questionVideoRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (questionVideoRecordButton == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to ConstraintLayout, so a root of any other type
      // throws ClassCastException here rather than a missing-view error.
      return new FajobexecuteFragmentQuestionVideoBinding((ConstraintLayout) rootView,
          capturedMediaContainer, deleteButton, explainLayout, imageCard, imageView, questionLayout,
          questionVideoRecordButton);
    }
    // The id of the failed lookup becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
