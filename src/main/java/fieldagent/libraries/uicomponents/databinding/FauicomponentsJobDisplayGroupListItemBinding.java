/*
 * Binds one row of the job display group list: a ConstraintLayout root with a description, an
 * image and a name. inflate builds fauicomponents_job_display_group_list_item and passes its root
 * to bind. bind finds the three children by id and uses the root itself as the groupListItem
 * field. A missing child stops bind with a NullPointerException naming that id.
 */
package fieldagent.libraries.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.libraries.uicomponents.R;

public final class FauicomponentsJobDisplayGroupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupDescription;

  @NonNull
  public final ImageView groupImageView;

  /**
   * The same object as rootView. It is exposed under the row's own id, which bind takes from the
   * root because child lookups do not check the root.
   */
  @NonNull
  public final ConstraintLayout groupListItem;

  @NonNull
  public final TextView groupName;

  private FauicomponentsJobDisplayGroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupDescription, @NonNull ImageView groupImageView,
      @NonNull ConstraintLayout groupListItem, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupDescription = groupDescription;
    this.groupImageView = groupImageView;
    this.groupListItem = groupListItem;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FauicomponentsJobDisplayGroupListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FauicomponentsJobDisplayGroupListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is attached afterwards, and only on request,
    // so bind always gets the row's root.
    View root = inflater.inflate(R.layout.fauicomponents_job_display_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FauicomponentsJobDisplayGroupListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order description, image, name. The id is set before each one, so a break
    // leaves it naming the first missing view.
    missingId: {
      id = R.id.group_description;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_image_view;
      ImageView groupImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupImageView == null) {
        break missingId;
      }

      // Placed between the lookups, so a non-ConstraintLayout root throws ClassCastException only
      // after the description and image lookups have succeeded.
      ConstraintLayout groupListItem = (ConstraintLayout) rootView;

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new FauicomponentsJobDisplayGroupListItemBinding((ConstraintLayout) rootView,
          groupDescription, groupImageView, groupListItem, groupName);
    }
    // For example, a row that lacks group_name fails here with a message ending in id/group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
