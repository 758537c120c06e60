/*
 * Binds the standard toolbar layout, whose root is itself a CustomToolbar holding one text view.
 * inflate builds fauicomponents_toolbar and passes its root to bind. bind exposes the root twice,
 * as rootView and as toolbar, and requires toolbar_text beneath it. With only one lookup, bind
 * reports a missing view inline, without a labelled block.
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

public final class FauicomponentsToolbarBinding implements ViewBinding {
  @NonNull
  private final CustomToolbar rootView;

  /**
   * The same object as rootView, because bind takes it by casting the root.
   */
  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FauicomponentsToolbarBinding(@NonNull CustomToolbar rootView,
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
  public static FauicomponentsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the CustomToolbar root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fauicomponents_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsToolbarBinding bind(@NonNull View rootView) {
    // The toolbar is the root, and child lookups do not check the root itself, so the root is
    // cast. A root of another type throws ClassCastException before toolbar_text is looked up.
    CustomToolbar toolbar = (CustomToolbar) rootView;

    int id = R.id.toolbar_text;
    TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
    if (toolbarText == null) {
      // The message ends in id/toolbar_text, the only id that can be reported here.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the root twice, once as rootView and once as the toolbar field.
    return new FauicomponentsToolbarBinding((CustomToolbar) rootView, toolbar, toolbarText);
  }
}
