/*
 * View binding for the faui_activity_microtasker_detail layout. inflate creates the view tree, and
 * bind resolves twenty-one child views by id into final fields beside the RelativeLayout root: two
 * plain views, four icons, fourteen guidelines and one button. The lookups run in a fixed order
 * and stop at the first id not found, which is reported in a NullPointerException. Only when every
 * lookup succeeds is the binding built, so callers can use each public field without null checks.
 */
package net.brivovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.ui.R;

public final class FauiActivityMicrotaskerDetailBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type found under center_line_row_one is accepted.
   */
  @NonNull
  public final View centerLineRowOne;

  /**
   * Also a plain View, so its lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View centerLineRowTwo;

  @NonNull
  public final ImageView classifyIcon;

  /**
   * The guideline fields are ordered by the string order of their names, which puts guideline10
   * through guideline13 before guideline2; bind and the constructor use the same order.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView inspectIcon;

  @NonNull
  public final ImageView rotateIcon;

  /**
   * The only Button in the layout binding; all other child fields are images, guidelines or plain
   * views.
   */
  @NonNull
  public final Button startTasks;

  @NonNull
  public final ImageView verifyIcon;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FauiActivityMicrotaskerDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerLineRowOne, @NonNull View centerLineRowTwo,
      @NonNull ImageView classifyIcon, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull Guideline guideline12, @NonNull Guideline guideline13,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull ImageView inspectIcon, @NonNull ImageView rotateIcon, @NonNull Button startTasks,
      @NonNull ImageView verifyIcon) {
    this.rootView = rootView;
    this.centerLineRowOne = centerLineRowOne;
    this.centerLineRowTwo = centerLineRowTwo;
    this.classifyIcon = classifyIcon;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.inspectIcon = inspectIcon;
    this.rotateIcon = rotateIcon;
    this.startTasks = startTasks;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauiActivityMicrotaskerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent, so no layout params from a parent are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauiActivityMicrotaskerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.faui_activity_microtasker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauiActivityMicrotaskerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each search, so breaking out leaves id naming the missing
    // view, and the return at the end is reached only when all twenty-one lookups found a view.
    missingId: {
      id = R.id.center_line_row_one;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it.
      View centerLineRowOne = ViewBindings.findChildViewById(rootView, id);
      if (centerLineRowOne == null) {
        break missingId;
      }

      id = R.id.center_line_row_two;
      View centerLineRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (centerLineRowTwo == null) {
        break missingId;
      }

      id = R.id.classify_icon;
      ImageView classifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (classifyIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // Because guideline10 is looked up before guideline2, when both are missing the exception
      // names guideline10.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // guideline9 is the last of the fourteen guideline lookups; the icons and the button follow.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.inspect_icon;
      ImageView inspectIcon = ViewBindings.findChildViewById(rootView, id);
      if (inspectIcon == null) {
        break missingId;
      }

      id = R.id.rotate_icon;
      ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.start_tasks;
      // If the view under start_tasks is not a Button, the assignment throws ClassCastException
      // instead of taking the missing-id path.
      Button startTasks = ViewBindings.findChildViewById(rootView, id);
      if (startTasks == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many share the Guideline
      // type, so a swapped pair would still compile.
      return new FauiActivityMicrotaskerDetailBinding((RelativeLayout) rootView, centerLineRowOne,
          centerLineRowTwo, classifyIcon, guideline, guideline1, guideline10, guideline11,
          guideline12, guideline13, guideline2, guideline3, guideline4, guideline5, guideline6,
          guideline7, guideline8, guideline9, inspectIcon, rotateIcon, startTasks, verifyIcon);
    }
    // Gives a full name such as "net.brivovex.ui:id/start_tasks". A NullPointerException is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
