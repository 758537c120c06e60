/*
 * Turns a profile-category card into a binding. The card is a CardView root holding a
 * LinearProgressIndicator, a LinearLayout called text, a textProgress TextView and a title
 * TextView. inflate hands the card to bind. bind checks the four ids in the order progress_bar,
 * text, text_progress, title, and builds the object only if all are present.
 */
package fieldagent.features.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fieldagent.features.profile.R;

/**
 * A {@link ViewBinding} for faprofile_list_item_profile_category.xml
 */
public final class FaprofileListItemProfileCategoryBinding implements ViewBinding {
  /**
   * getRoot returns the card. bind casts the incoming view to CardView, so the layout's root must
   * be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The Material Components progress indicator, found by the progress_bar id.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Typed as LinearLayout, so a view with this id of any other type throws ClassCastException when
   * bound.
   */
  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView title;

  private FaprofileListItemProfileCategoryBinding(@NonNull CardView rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull LinearLayout text,
      @NonNull TextView textProgress, @NonNull TextView title) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
    this.textProgress = textProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaprofileListItemProfileCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller attaches the card later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaprofileListItemProfileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView runs only when attachToParent is true,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.faprofile_list_item_profile_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaprofileListItemProfileCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The progress indicator is checked first. When both it and title are missing, the message
      // names progress_bar.
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // text_progress is checked before title, so a missing title is reported only after the three
      // earlier lookups succeed.
      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FaprofileListItemProfileCategoryBinding((CardView) rootView, progressBar, text, textProgress, title);
    }
    // Builds the message from the failing id's full resource name, e.g. ending ":id/title" when
    // only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
