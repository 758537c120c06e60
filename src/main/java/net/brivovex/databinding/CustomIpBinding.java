/*
 * Binds the custom IP form, a LinearLayout with a protocol Spinner and EditTexts for the address
 * and the port. Both inflate overloads feed the new root into bind, which resolves the three
 * children in the order spinner, address, port. Reading or checking what the user typed is left to
 * the caller through the public fields.
 */
package net.brivovex.databinding;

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

import net.brivovex.R;

/**
 * A view binding for custom_ip.xml
 *
 */
public final class CustomIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner httpProtocol;

  @NonNull
  public final EditText ipAddress;

  @NonNull
  public final EditText port;

  private CustomIpBinding(@NonNull LinearLayout rootView, @NonNull Spinner httpProtocol,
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
  public static CustomIpBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no layout parameters from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent child. If both ipAddress and port
    // are missing, only ipAddress is named in the NullPointerException.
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

      return new CustomIpBinding((LinearLayout) rootView, httpProtocol, ipAddress, port);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
