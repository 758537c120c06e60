/*
 * Inflates or wraps the latest-message layout, which pairs a ComposeView with a toolbar, and
 * exposes both. bind finds the compose view first, then the toolbar view, which it converts into a
 * FauicomponentsToolbarLightBinding before building this object, so the toolbar field holds a
 * nested binding rather than a view. Any missing child stops the build with a NullPointerException
 * naming that id.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;
import fieldagent.libraries.uicomponents.databinding.FauicomponentsToolbarLightBinding;

public final class FaaccountFragmentLatestMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView latestMessageComposeView;

  @NonNull
  public final FauicomponentsToolbarLightBinding latestMessageToolbar;

  private FaaccountFragmentLatestMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView latestMessageComposeView,
      @NonNull FauicomponentsToolbarLightBinding latestMessageToolbar) {
    this.rootView = rootView;
    this.latestMessageComposeView = latestMessageComposeView;
    this.latestMessageToolbar = latestMessageToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaccountFragmentLatestMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountFragmentLatestMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, when requested, happens through addView, so the parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.faaccount_fragment_latest_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountFragmentLatestMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.latest_message_compose_view;
      ComposeView latestMessageComposeView = ViewBindings.findChildViewById(rootView, id);
      if (latestMessageComposeView == null) {
        break missingId;
      }

      id = R.id.latest_message_toolbar;
      // Looked up as a plain View, since it is only passed on to the toolbar binding's bind.
      View latestMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (latestMessageToolbar == null) {
        break missingId;
      }
      FauicomponentsToolbarLightBinding binding_latestMessageToolbar = FauicomponentsToolbarLightBinding.bind(latestMessageToolbar);

      // The root is cast to ConstraintLayout, matching getRoot's return type; a different root
      // type fails here.
      return new FaaccountFragmentLatestMessageBinding((ConstraintLayout) rootView,
          latestMessageComposeView, binding_latestMessageToolbar);
    }
    // If the compose view is absent the toolbar is never checked, so the message names
    // latest_message_compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
