/*
 * Wraps the view_postal_code_edit_text layout and exposes its single EditText. Inflating goes
 * through bind, which requires the postal_code_edit_text child and a LinearLayout root. A missing
 * child raises a NullPointerException that names the id.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class ViewPostalCodeEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText postalCodeEditText;

  private ViewPostalCodeEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText postalCodeEditText) {
    this.rootView = rootView;
    this.postalCodeEditText = postalCodeEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostalCodeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostalCodeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, and the optional attach below is the only place it joins
    // the parent.
    View root = inflater.inflate(R.layout.view_postal_code_edit_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostalCodeEditTextBinding bind(@NonNull View rootView) {
    // The lookup records its id so the error below can name the missing view.
    int id;
    // If the lookup fails, control leaves the block and falls through to the exception.
    missingId: {
      id = R.id.postal_code_edit_text;
      EditText postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ViewPostalCodeEditTextBinding((LinearLayout) rootView, postalCodeEditText);
    }
    // The message uses the resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
