/*
 * Gives typed access to the EditText and title TextView of an inflated options searchzip list
 * item. Callers either inflate the layout, optionally adding it to a parent, or hand an existing
 * root to bind. bind checks the EditText first and then the title, and throws naming whichever ID
 * is absent.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;

public final class OptionsSearchzipListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText optionsSearchzipEdittext;

  @NonNull
  public final TextView optionsSearchzipTitle;

  private OptionsSearchzipListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText optionsSearchzipEdittext, @NonNull TextView optionsSearchzipTitle) {
    this.rootView = rootView;
    this.optionsSearchzipEdittext = optionsSearchzipEdittext;
    this.optionsSearchzipTitle = optionsSearchzipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSearchzipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSearchzipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the item root; with a null parent the
    // root gets no layout params from a container.
    View root = inflater.inflate(R.layout.options_searchzip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSearchzipListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options_searchzip_edittext;
      EditText optionsSearchzipEdittext = ViewBindings.findChildViewById(rootView, id);
      if (optionsSearchzipEdittext == null) {
        break missingId;
      }

      id = R.id.options_searchzip_title;
      TextView optionsSearchzipTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsSearchzipTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new OptionsSearchzipListItemBinding((RelativeLayout) rootView, optionsSearchzipEdittext,
          optionsSearchzipTitle);
    }
    // Reached only through a break, so id is the first required ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
