/*
 * Binds the green toolbar layout, fauicomponents_toolbar_green. Its root is a CustomToolbar, and a
 * toolbar_text view must sit beneath it. inflate builds the tree and passes the root to bind. bind
 * casts the root for both rootView and toolbar, then requires the text view, throwing a
 * NullPointerException with that id's name if it is missing.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.CustomToolbar;
import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsToolbarGreenBinding implements ViewBinding {
  @NonNull
  private final CustomToolbar rootView;

  /**
   * The same object as rootView, taken by casting the root.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FauicomponentsToolbarGreenBinding(@NonNull CustomToolbar rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public CustomToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsToolbarGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsToolbarGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the toolbar root and not the parent. The root is
    // attached afterwards only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.fauicomponents_toolbar_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsToolbarGreenBinding bind(@NonNull View rootView) {
    // The cast comes before the text lookup, so a root of the wrong type fails with
    // ClassCastException even if toolbar_text is present.
    CustomToolbar toolbar = (CustomToolbar) rootView;

    int id = R.id.toolbar_text;
    TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
    if (toolbarText == null) {
      // The message ends in id/toolbar_text, because that is the only lookup in this method.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as rootView and once as the toolbar field.
    return new FauicomponentsToolbarGreenBinding((CustomToolbar) rootView, toolbar, toolbarText);
  }
}
