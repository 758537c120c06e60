/*
 * Inflates or wraps the account screen layout and exposes its loading container and list view.
 * Calls flow from inflate to bind to the private constructor. bind requires
 * content_loading_container first and list_view second, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;
import fieldagent.libraries.uicomponents.ContentLoadingContainer;

public final class FaaccountFragmentAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingContainer contentLoadingContainer;

  @NonNull
  public final ListView listView;

  private FaaccountFragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingContainer contentLoadingContainer, @NonNull ListView listView) {
    this.rootView = rootView;
    this.contentLoadingContainer = contentLoadingContainer;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given; with attachToParent true,
    // addView attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.faaccount_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountFragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_loading_container;
      ContentLoadingContainer contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // RelativeLayout cast: bind fails with ClassCastException for a root of any other type, and
      // this same rootView is what getRoot returns.
      return new FaaccountFragmentAccountBinding((RelativeLayout) rootView,
          contentLoadingContainer, listView);
    }
    // id holds whichever lookup failed, so the message pinpoints the single missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
