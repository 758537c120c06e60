/*
 * Turns the category-questions layout into an object with typed view fields. The layout has a
 * ConstraintLayout root holding a light toolbar and a RecyclerView of questions. Both inflate
 * overloads end in bind. bind finds each child by id, wraps the toolbar view in its own nested
 * binding, and throws with the id of the first child it cannot find. All fields are final and set
 * once in the private constructor, so inflate or bind are the only ways to get an instance.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.profile.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

/**
 * A {@link ViewBinding} for faprofile_fragment_category_questions.xml
 */
public final class FaprofileFragmentCategoryQuestionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the toolbar's inner views
   * through that binding's fields.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding categoryQuestionsToolbar;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  private FaprofileFragmentCategoryQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding categoryQuestionsToolbar,
      @NonNull RecyclerView questionsRecyclerView) {
    this.rootView = rootView;
    this.categoryQuestionsToolbar = categoryQuestionsToolbar;
    this.questionsRecyclerView = questionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes have no container to be resolved against
   * when the view is created.
   */
  @NonNull
  public static FaprofileFragmentCategoryQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileFragmentCategoryQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. It then
    // adds the view itself when asked. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.faprofile_fragment_category_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or freshly added root, so the lookups see the same view tree
    // either way.
    return bind(root);
  }

  @NonNull
  public static FaprofileFragmentCategoryQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_questions_toolbar;
      View categoryQuestionsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryQuestionsToolbar == null) {
        break missingId;
      }
      // The toolbar view's presence is checked first. The nested bind then does its own lookups
      // and can throw for a child missing inside the toolbar.
      FauicomponentsToolbarLightBinding binding_categoryQuestionsToolbar = FauicomponentsToolbarLightBinding.bind(categoryQuestionsToolbar);

      id = R.id.questions_recycler_view;
      RecyclerView questionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecyclerView == null) {
        break missingId;
      }

      return new FaprofileFragmentCategoryQuestionsBinding((ConstraintLayout) rootView, binding_categoryQuestionsToolbar, questionsRecyclerView);
    }
    // getResourceName gives the full "package:id/name" form. If only the RecyclerView is absent,
    // id still holds R.id.questions_recycler_view, and the message ends in
    // ":id/questions_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
