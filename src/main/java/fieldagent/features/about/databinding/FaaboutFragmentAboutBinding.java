/*
 * Inflates or wraps the about-screen layout and exposes its toolbar and list view as typed fields,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which checks
 * each required child in order and stops at the first one missing with its resource name. The
 * constructor is private, so bind is the only way to build an instance.
 */
package fieldagent.features.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.about.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FaaboutFragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FauicomponentsToolbarLightBinding aboutToolbar;

  @NonNull
  public final ListView listView;

  private FaaboutFragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull FauicomponentsToolbarLightBinding aboutToolbar, @NonNull ListView listView) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaboutFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaboutFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach false; attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.faabout_fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaboutFragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_toolbar;
      View aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to FauicomponentsToolbarLightBinding.bind, and that
      // binding, not the raw view, is what gets stored.
      FauicomponentsToolbarLightBinding binding_aboutToolbar = FauicomponentsToolbarLightBinding.bind(aboutToolbar);

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FaaboutFragmentAboutBinding((LinearLayout) rootView, binding_aboutToolbar,
          listView);
    }
    // Reached only through break; id still holds the lookup that failed, for example
    // R.id.list_view when the toolbar was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
