/*
 * Binds the fasettings_fragment_settings layout: a ConstraintLayout root with a ListView, a logout
 * Button, a ProgressBarContainer and an included light toolbar. Both inflate overloads reach bind,
 * which resolves the children by ID and wraps the toolbar in its own
 * FauicomponentsToolbarLightBinding. The binding is constructed only when every lookup succeeded;
 * otherwise bind throws, naming the first missing ID.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FasettingsFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ProgressBarContainer progressBarContainer;

  /**
   * A nested binding for the included toolbar, not the toolbar view; use its getRoot for the view
   * itself.
   */
  @NonNull
  public final FauicomponentsToolbarLightBinding toolbar;

  private FasettingsFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listView, @NonNull Button logoutButton,
      @NonNull ProgressBarContainer progressBarContainer,
      @NonNull FauicomponentsToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.logoutButton = logoutButton;
    this.progressBarContainer = progressBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FasettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FasettingsFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false supplies layout params without adding the view;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.fasettings_fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FasettingsFragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break, id tells which view was missing;
    // lookups stop at the first failure.
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Camel-case ID, unlike the snake-case IDs around it; it must match the layout's spelling.
      id = R.id.progressBarContainer;
      ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind gets an existing toolbar view.
      FauicomponentsToolbarLightBinding binding_toolbar = FauicomponentsToolbarLightBinding.bind(toolbar);

      return new FasettingsFragmentSettingsBinding((ConstraintLayout) rootView, listView,
          logoutButton, progressBarContainer, binding_toolbar);
    }
    // Example: if logout_button is absent, id still holds R.id.logout_button, and getResourceName
    // turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
