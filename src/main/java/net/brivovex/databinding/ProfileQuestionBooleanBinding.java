/*
 * Binds the boolean profile question layout: a no CheckBox, a yes CheckBox and a RelativeLayout
 * named yesLayout. bind resolves them in that order beneath the root and builds the holder only
 * when all three exist. The first absent ID is reported by name in a NullPointerException.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class ProfileQuestionBooleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkNo;

  @NonNull
  public final CheckBox checkYes;

  @NonNull
  public final RelativeLayout yesLayout;

  private ProfileQuestionBooleanBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkNo, @NonNull CheckBox checkYes, @NonNull RelativeLayout yesLayout) {
    this.rootView = rootView;
    this.checkNo = checkNo;
    this.checkYes = checkYes;
    this.yesLayout = yesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuestionBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuestionBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_question_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuestionBooleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so these views may sit at any depth within
      // the root.
      id = R.id.check_no;
      CheckBox checkNo = ViewBindings.findChildViewById(rootView, id);
      if (checkNo == null) {
        break missingId;
      }

      id = R.id.check_yes;
      CheckBox checkYes = ViewBindings.findChildViewById(rootView, id);
      if (checkYes == null) {
        break missingId;
      }

      id = R.id.yes_layout;
      // The cast to RelativeLayout comes from the assignment's inferred type; a view with this ID
      // of another type throws ClassCastException instead of breaking out.
      RelativeLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      return new ProfileQuestionBooleanBinding((RelativeLayout) rootView, checkNo, checkYes,
          yesLayout);
    }
    // For example, if check_no and check_yes exist but yes_layout does not, id is R.id.yes_layout
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
