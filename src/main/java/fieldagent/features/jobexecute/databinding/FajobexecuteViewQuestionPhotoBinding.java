/*
 * Binds the photo question layout, a ConstraintLayout with seven required children: a camera
 * ImageButton, a ViewPager2 for captured images, a TabLayout, an ExplainView, a BooleanRadioGroup,
 * a ProgressBar and a QuestionInfoView. inflate builds the tree and passes it to bind. bind looks
 * the children up in field order and returns a binding only when all seven exist. A caller
 * therefore never sees a partially bound screen, only a complete binding or a NullPointerException
 * naming the first gap.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import fieldagent.features.jobexecute.R;
import fieldagent.features.jobexecute.v2.shared.ExplainView;
import fieldagent.features.jobexecute.v2.shared.QuestionInfoView;
import fieldagent.libraries.uicomponents.BooleanRadioGroup;

public final class FajobexecuteViewQuestionPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraButton;

  /**
   * The pager and the tab strip below are separate fields, and nothing here links them. Any
   * coupling between them is done by code that uses this binding.
   */
  @NonNull
  public final ViewPager2 capturedImagesViewPager;

  @NonNull
  public final TabLayout dotLayout;

  @NonNull
  public final ExplainView explainLayout;

  @NonNull
  public final BooleanRadioGroup photoTypeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QuestionInfoView questionLayout;

  private FajobexecuteViewQuestionPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraButton, @NonNull ViewPager2 capturedImagesViewPager,
      @NonNull TabLayout dotLayout, @NonNull ExplainView explainLayout,
      @NonNull BooleanRadioGroup photoTypeContainer, @NonNull ProgressBar progressBar,
      @NonNull QuestionInfoView questionLayout) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.capturedImagesViewPager = capturedImagesViewPager;
    this.dotLayout = dotLayout;
    this.explainLayout = explainLayout;
    this.photoTypeContainer = photoTypeContainer;
    this.progressBar = progressBar;
    this.questionLayout = questionLayout;
  }

  /**
   * Returns the ConstraintLayout root typed as such, sparing callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FajobexecuteViewQuestionPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes are not applied until a
    // container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FajobexecuteViewQuestionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the returned view the layout root, as bind requires. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fajobexecute_view_question_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FajobexecuteViewQuestionPhotoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.camera_button;
      // Lookups run in the fixed order camera_button, captured_images_view_pager, dot_layout,
      // explain_layout, photo_type_container, progressBar, question_layout.
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.captured_images_view_pager;
      ViewPager2 capturedImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (capturedImagesViewPager == null) {
        break missingId;
      }

      // For example, if dot_layout and progressBar are both missing, the block exits here, id
      // holds R.id.dot_layout, and only dot_layout is reported.
      id = R.id.dot_layout;
      TabLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.explain_layout;
      ExplainView explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.photo_type_container;
      // The typed local casts whatever view holds this id to BooleanRadioGroup. A plain RadioGroup
      // in the layout would throw ClassCastException at this assignment.
      BooleanRadioGroup photoTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoTypeContainer == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others in this layout, and must be matched as written.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question_layout;
      QuestionInfoView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // All seven views exist at this point. A root that is not a ConstraintLayout now fails the
      // cast instead of reporting a missing id.
      return new FajobexecuteViewQuestionPhotoBinding((ConstraintLayout) rootView, cameraButton,
          capturedImagesViewPager, dotLayout, explainLayout, photoTypeContainer, progressBar,
          questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
