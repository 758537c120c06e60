/*
 * Binds the captured-image list item layout to typed view references. inflate builds the view tree
 * and passes it to bind, which finds the image and the delete button under the root and throws if
 * either is absent. The resulting object keeps every reference in final fields for callers to
 * read, and the root itself doubles as imageListItem.
 */
package fieldagent.features.jobexecute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.jobexecute.R;

public final class FajobexecuteListItemCapturedImageBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as imageListItem, so both reach the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView capturedImage;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final ConstraintLayout imageListItem;

    /**
     * Private, so instances come only from bind, after both child lookups have succeeded.
     */
    private FajobexecuteListItemCapturedImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView capturedImage, @NonNull ImageButton deleteButton,
            @NonNull ConstraintLayout imageListItem) {
        this.rootView = rootView;
        this.capturedImage = capturedImage;
        this.deleteButton = deleteButton;
        this.imageListItem = imageListItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the row comes back detached, and its layout params are not derived
     * from any container.
     */
    @NonNull
    public static FajobexecuteListItemCapturedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching, then adds the view itself when asked. Passing a parent
     * still lets the inflater build layout params that suit that parent.
     */
    @NonNull
    public static FajobexecuteListItemCapturedImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fajobexecute_list_item_captured_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FajobexecuteListItemCapturedImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this labelled block
        // leaves id naming the first view that was not found.
        missingId: {
            id = R.id.captured_image;
            ImageView capturedImage = ViewBindings.findChildViewById(rootView, id);
            if (capturedImage == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // This view is not searched for: the root is cast and used as this field, so a root
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout imageListItem = (ConstraintLayout) rootView;

            return new FajobexecuteListItemCapturedImageBinding((ConstraintLayout) rootView, capturedImage, deleteButton, imageListItem);
        }
        // getResourceName turns the numeric id into its full resource name. A missing delete
        // button therefore yields a message that ends in its id name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
