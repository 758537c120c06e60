/*
 * Binds the confirm_image_text layout: a RelativeLayout row with an option image, a rank number
 * and a rank label text. inflate builds the tree, and bind resolves the three children by id,
 * throwing if one is missing.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

@SuppressWarnings("unused")
public final class ConfirmImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final TextView rankLabelNumber;

  @NonNull
  public final TextView rankLabelTextView;

  private ConfirmImageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionImageView, @NonNull TextView rankLabelNumber,
      @NonNull TextView rankLabelTextView) {
    this.rootView = rootView;
    this.optionImageView = optionImageView;
    this.rankLabelNumber = rankLabelNumber;
    this.rankLabelTextView = rankLabelTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; when requested, it is added to the
    // parent afterwards.
    View root = inflater.inflate(R.layout.confirm_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmImageTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view. With rank_label_number absent, the error reports rank_label_number, and
    // rank_label_text_view is never searched.
    missingId: {
      id = R.id.option_image_view;
      ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionImageView == null) {
        break missingId;
      }

      id = R.id.rank_label_number;
      TextView rankLabelNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankLabelNumber == null) {
        break missingId;
      }

      id = R.id.rank_label_text_view;
      TextView rankLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankLabelTextView == null) {
        break missingId;
      }

      // All three children were found; the cast requires the inflated root to be a RelativeLayout.
      return new ConfirmImageTextBinding((RelativeLayout) rootView, optionImageView, rankLabelNumber,
          rankLabelTextView);
    }
    // The resource name is appended to a fixed prefix and thrown as a NullPointerException, so
    // callers never get a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
