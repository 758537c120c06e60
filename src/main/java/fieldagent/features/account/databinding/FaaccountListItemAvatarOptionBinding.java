/*
 * Inflates or wraps one avatar option cell and exposes three image views: the avatar image, a
 * circle border and a selection indicator. bind looks them up in that order and returns only when
 * all three exist, so code holding a binding can use each field without null checks.
 */
package fieldagent.features.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.account.R;

public final class FaaccountListItemAvatarOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatImageView circleBorder;

  @NonNull
  public final AppCompatImageView selectedIndicator;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FaaccountListItemAvatarOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatarImageView, @NonNull AppCompatImageView circleBorder,
      @NonNull AppCompatImageView selectedIndicator) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.circleBorder = circleBorder;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaaccountListItemAvatarOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaaccountListItemAvatarOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the view is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.faaccount_list_item_avatar_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaaccountListItemAvatarOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.circle_border;
      AppCompatImageView circleBorder = ViewBindings.findChildViewById(rootView, id);
      if (circleBorder == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      AppCompatImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type gives a ClassCastException.
      return new FaaccountListItemAvatarOptionBinding((RelativeLayout) rootView, avatarImageView,
          circleBorder, selectedIndicator);
    }
    // For example, if avatar_image_view and circle_border are found but selected_indicator is not,
    // id is R.id.selected_indicator and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
