/*
 * Holds typed references to the views of the table_of_contents_header layout, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout unattached, add it to
 * the parent only when asked, and then hand the root to bind. bind looks up each required child by
 * id and builds the instance from them. If a child is absent, bind stops at the first missing id
 * and throws a NullPointerException naming it. The root must be a LinearLayout, because bind casts
 * it to one.
 */
package net.brivovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivovex.R;
import net.brivovex.modules.web.HtmlWebView;

public final class TableOfContentsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bounty;

  @NonNull
  public final HtmlWebView jobOverview;

  @NonNull
  public final TextView nameLine2;

  @NonNull
  public final TextView nameLine3;

  @NonNull
  public final TextView nameLine4;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView tocHeader;

  private TableOfContentsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bounty,
      @NonNull HtmlWebView jobOverview, @NonNull TextView nameLine2, @NonNull TextView nameLine3,
      @NonNull TextView nameLine4, @NonNull LinearLayout rightContainer,
      @NonNull TextView tocHeader) {
    this.rootView = rootView;
    this.bounty = bounty;
    this.jobOverview = jobOverview;
    this.nameLine2 = nameLine2;
    this.nameLine3 = nameLine3;
    this.nameLine4 = nameLine4;
    this.rightContainer = rightContainer;
    this.tocHeader = tocHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableOfContentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params from a parent are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableOfContentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so the view is added at most once, through the
    // addView call below.
    View root = inflater.inflate(R.layout.table_of_contents_header, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableOfContentsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so only the error
    // path after the block runs. Lookups run in declaration order, so the reported id is the first
    // missing one.
    missingId: {
      id = R.id.bounty;
      TextView bounty = ViewBindings.findChildViewById(rootView, id);
      if (bounty == null) {
        break missingId;
      }

      id = R.id.job_overview;
      HtmlWebView jobOverview = ViewBindings.findChildViewById(rootView, id);
      if (jobOverview == null) {
        break missingId;
      }

      id = R.id.nameLine2;
      TextView nameLine2 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine2 == null) {
        break missingId;
      }

      id = R.id.nameLine3;
      TextView nameLine3 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine3 == null) {
        break missingId;
      }

      id = R.id.nameLine4;
      TextView nameLine4 = ViewBindings.findChildViewById(rootView, id);
      if (nameLine4 == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.toc_header;
      TextView tocHeader = ViewBindings.findChildViewById(rootView, id);
      if (tocHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the bound view is not a LinearLayout.
      return new TableOfContentsHeaderBinding((LinearLayout) rootView, bounty, jobOverview,
          nameLine2, nameLine3, nameLine4, rightContainer, tocHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example a name
    // ending in id/bounty, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
