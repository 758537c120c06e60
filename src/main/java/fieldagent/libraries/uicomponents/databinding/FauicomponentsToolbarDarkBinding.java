/*
 * Binds the dark toolbar layout, fauicomponents_toolbar_dark. Its root is a CustomToolbar that
 * holds the one required text view. inflate creates the tree and calls bind. bind exposes the root
 * both through getRoot and as darkToolbar, and it throws a NullPointerException naming
 * toolbar_text if that child is missing.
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

public final class FauicomponentsToolbarDarkBinding implements ViewBinding {
  @NonNull
  private final CustomToolbar rootView;

  /**
   * The same object as rootView. bind takes it by casting the root and does not look it up.
   */
  @NonNull
  public final CustomToolbar darkToolbar;

  @NonNull
  public final TextView toolbarText;

  private FauicomponentsToolbarDarkBinding(@NonNull CustomToolbar rootView,
      @NonNull CustomToolbar darkToolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.darkToolbar = darkToolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public CustomToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsToolbarDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsToolbarDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. The toolbar is added to it afterwards, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fauicomponents_toolbar_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsToolbarDarkBinding bind(@NonNull View rootView) {
    // The root itself is the toolbar, and findChildViewById never matches the root, so the root is
    // cast. A non-CustomToolbar root fails here with ClassCastException.
    CustomToolbar darkToolbar = (CustomToolbar) rootView;

    int id = R.id.toolbar_text;
    // The id is shared with the other toolbar layouts, so the text lookup is the same in each.
    TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
    if (toolbarText == null) {
      // Only one child is required, so the failure is raised inline, with a message ending in
      // id/toolbar_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and darkToolbar both receive the same cast root.
    return new FauicomponentsToolbarDarkBinding((CustomToolbar) rootView, darkToolbar, toolbarText);
  }
}
