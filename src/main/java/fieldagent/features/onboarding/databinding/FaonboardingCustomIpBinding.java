/*
 * Gives typed access to the views of the faonboarding_custom_ip layout: a protocol spinner and two
 * edit texts for the address and the port. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each child and throws if any one is missing, so a returned binding
 * always holds three non-null views.
 */
package fieldagent.features.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.onboarding.R;

public final class FaonboardingCustomIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner httpProtocol;

  @NonNull
  public final EditText ipAddress;

  @NonNull
  public final EditText port;

  private FaonboardingCustomIpBinding(@NonNull LinearLayout rootView, @NonNull Spinner httpProtocol,
      @NonNull EditText ipAddress, @NonNull EditText port) {
    this.rootView = rootView;
    this.httpProtocol = httpProtocol;
    this.ipAddress = ipAddress;
    this.port = port;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaonboardingCustomIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaonboardingCustomIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root rather
    // than the parent; the parent is still used to build LayoutParams, and the view is attached by
    // hand afterwards.
    View root = inflater.inflate(R.layout.faonboarding_custom_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaonboardingCustomIpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.httpProtocol;
      Spinner httpProtocol = ViewBindings.findChildViewById(rootView, id);
      if (httpProtocol == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      EditText ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.port;
      EditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new FaonboardingCustomIpBinding((LinearLayout) rootView, httpProtocol, ipAddress,
          port);
    }
    // Example: if only port is missing, the first two lookups succeed and id still holds
    // R.id.port, so the message names the port id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
