/*
 * Inflates item_block_link, a LinearLayout root that holds an ArrowButton and an ImageView, and
 * returns a binding only when both children are found. The resource IDs are snake_case
 * (link_button, link_image) while the fields are camelCase, so searching the layout for a field
 * name will not find the matching view.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.app.utils.customviews.ArrowButton;

public final class ItemBlockLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ArrowButton linkButton;

    @NonNull
    public final ImageView linkImage;

    private ItemBlockLinkBinding(@NonNull LinearLayout rootView, @NonNull ArrowButton linkButton,
            @NonNull ImageView linkImage) {
        this.rootView = rootView;
        this.linkButton = linkButton;
        this.linkImage = linkImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached view with no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that the LinearLayout root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_block_link, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockLinkBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported.
        int id;
        missingId: {
            // The button is checked first, so if both children are missing, the message names
            // link_button.
            id = R.id.link_button;
            ArrowButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = R.id.link_image;
            ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
            if (linkImage == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast comes after both lookups, so missing
            // children are reported before a wrong root type.
            return new ItemBlockLinkBinding((LinearLayout) rootView, linkButton, linkImage);
        }
        // Example: with the button present and the image absent, the message ends with the
        // resource name for link_image, including its underscore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
