/*
 * Holds typed references to a step list row: two indicator images and the step text. inflate
 * inflates the table_of_contents_step_list_item layout without attaching it and adds it to the
 * parent only on request. Either way, the view goes through bind, which finds the three children
 * by id in a fixed order. If any child is absent, bind throws a NullPointerException naming the
 * first missing id. The root must be a LinearLayout for the cast in bind to succeed.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class TableOfContentsStepListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView completedIndicator;

  @NonNull
  public final ImageView lockedIndicator;

  @NonNull
  public final TextView stepTextView;

  private TableOfContentsStepListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView completedIndicator, @NonNull ImageView lockedIndicator,
      @NonNull TextView stepTextView) {
    this.rootView = rootView;
    this.completedIndicator = completedIndicator;
    this.lockedIndicator = lockedIndicator;
    this.stepTextView = stepTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableOfContentsStepListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the returned row carries no parent-derived layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableOfContentsStepListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.table_of_contents_step_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableOfContentsStepListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A null lookup breaks to the code after this block, and id still holds the id that failed.
    missingId: {
      id = R.id.completedIndicator;
      ImageView completedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (completedIndicator == null) {
        break missingId;
      }

      id = R.id.lockedIndicator;
      ImageView lockedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockedIndicator == null) {
        break missingId;
      }

      id = R.id.step_text_view;
      TextView stepTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView == null) {
        break missingId;
      }

      // The root is cast, so binding a view whose root is not a LinearLayout throws
      // ClassCastException.
      return new TableOfContentsStepListItemBinding((LinearLayout) rootView, completedIndicator,
          lockedIndicator, stepTextView);
    }
    // Converts the failing numeric id into its full resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
