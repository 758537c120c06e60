/*
 * Binds the brief list item, whose root is a CardView, to five required views: a ConstraintLayout
 * Group, an icon, a stripe and two text views. inflate builds fauicomponents_list_item_brief and
 * passes its root to bind. bind looks the children up in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find, and otherwise builds the binding with
 * the cast CardView root.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsListItemBriefBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Group briefGroup;

  @NonNull
  public final ImageView briefIcon;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View briefStripe;

  @NonNull
  public final TextView briefTime;

  @NonNull
  public final TextView briefTitle;

  private FauicomponentsListItemBriefBinding(@NonNull CardView rootView,
      @NonNull Group briefGroup, @NonNull ImageView briefIcon, @NonNull View briefStripe,
      @NonNull TextView briefTime, @NonNull TextView briefTitle) {
    this.rootView = rootView;
    this.briefGroup = briefGroup;
    this.briefIcon = briefIcon;
    this.briefStripe = briefStripe;
    this.briefTime = briefTime;
    this.briefTitle = briefTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsListItemBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsListItemBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the CardView, not the parent. An attachToParent of true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fauicomponents_list_item_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsListItemBriefBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is group, icon, stripe, time, title, and id is updated before each lookup. For
    // example, if both brief_time and brief_title are missing, the break happens at brief_time, so
    // only brief_time is reported.
    missingId: {
      id = R.id.brief_group;
      Group briefGroup = ViewBindings.findChildViewById(rootView, id);
      if (briefGroup == null) {
        break missingId;
      }

      id = R.id.brief_icon;
      ImageView briefIcon = ViewBindings.findChildViewById(rootView, id);
      if (briefIcon == null) {
        break missingId;
      }

      id = R.id.brief_stripe;
      View briefStripe = ViewBindings.findChildViewById(rootView, id);
      if (briefStripe == null) {
        break missingId;
      }

      id = R.id.brief_time;
      TextView briefTime = ViewBindings.findChildViewById(rootView, id);
      if (briefTime == null) {
        break missingId;
      }

      id = R.id.brief_title;
      TextView briefTitle = ViewBindings.findChildViewById(rootView, id);
      if (briefTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root other than a CardView throws
      // ClassCastException here.
      return new FauicomponentsListItemBriefBinding((CardView) rootView, briefGroup, briefIcon,
          briefStripe, briefTime, briefTitle);
    }
    // The resource name is the full package:type/entry form of whichever id broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
