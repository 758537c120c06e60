/*
 * Binds the layout R.layout.fasettings_fragment_verify_account_property, whose RelativeLayout root
 * holds two buttons, a text view, an edit text and a ProgressBarContainer, and exposes each as a
 * non-null field. Both inflate overloads create the view and end in bind. A view already inflated
 * from this layout can also go straight to bind. bind is the only caller of the private
 * constructor, so an instance exists only after all five child lookups succeed; otherwise bind
 * throws.
 */
package fieldagent.features.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fieldagent.features.settings.R;
import fieldagent.libraries.uicomponents.ProgressBarContainer;

public final class FasettingsFragmentVerifyAccountPropertyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button contactSupportButton;

    @NonNull
    public final TextView newValueTextView;

    @NonNull
    public final ProgressBarContainer progressBarContainer;

    @NonNull
    public final EditText verificationCodeEditText;

    @NonNull
    public final Button verifyButton;

    /**
     * Private so that bind, after its null checks, is the only way to build an instance.
     */
    private FasettingsFragmentVerifyAccountPropertyBinding(@NonNull RelativeLayout rootView,
            @NonNull Button contactSupportButton, @NonNull TextView newValueTextView,
            @NonNull ProgressBarContainer progressBarContainer,
            @NonNull EditText verificationCodeEditText, @NonNull Button verifyButton) {
        this.rootView = rootView;
        this.contactSupportButton = contactSupportButton;
        this.newValueTextView = newValueTextView;
        this.progressBarContainer = progressBarContainer;
        this.verificationCodeEditText = verificationCodeEditText;
        this.verifyButton = verifyButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FasettingsFragmentVerifyAccountPropertyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no parent-derived layout params and the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FasettingsFragmentVerifyAccountPropertyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent only supplying layout params. If inflate attached the
        // view itself it would return the parent instead of the layout root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.fasettings_fragment_verify_account_property, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FasettingsFragmentVerifyAccountPropertyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so when the first null breaks out of this block, id
        // names the missing view. For example, if new_value_text_view is absent, id holds
        // R.id.new_value_text_view and the last three lookups never run.
        missingId: {
            id = R.id.contact_support_button;
            Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton == null) {
                break missingId;
            }

            id = R.id.new_value_text_view;
            TextView newValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (newValueTextView == null) {
                break missingId;
            }

            id = R.id.progressBarContainer;
            ProgressBarContainer progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }

            id = R.id.verification_code_edit_text;
            EditText verificationCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeEditText == null) {
                break missingId;
            }

            id = R.id.verify_button;
            Button verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; binding a view of another
            // type throws ClassCastException.
            return new FasettingsFragmentVerifyAccountPropertyBinding((RelativeLayout) rootView,
                    contactSupportButton, newValueTextView, progressBarContainer,
                    verificationCodeEditText, verifyButton);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
