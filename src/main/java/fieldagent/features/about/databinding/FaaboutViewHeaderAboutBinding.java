/*
 * Inflates or wraps the about header layout holding country and version text views. The returned
 * binding's fields are non-null because bind throws before construction if either view is absent.
 * The one-argument inflate delegates with no parent and no attachment.
 */
package fieldagent.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.about.R;

public final class FaaboutViewHeaderAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final TextView versionTextView;

  private FaaboutViewHeaderAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryTextView, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.countryTextView = countryTextView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaboutViewHeaderAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaboutViewHeaderAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root through addView, so a null parent
    // then throws.
    View root = inflater.inflate(R.layout.faabout_view_header_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaboutViewHeaderAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id set
    // to the view being sought.
    missingId: {
      id = R.id.country_text_view;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.version_text_view;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; bind on any other root throws
      // ClassCastException.
      return new FaaboutViewHeaderAboutBinding((LinearLayout) rootView, countryTextView,
          versionTextView);
    }
    // Resolves the numeric id to its resource name, such as the version text view's name when only
    // the country view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
