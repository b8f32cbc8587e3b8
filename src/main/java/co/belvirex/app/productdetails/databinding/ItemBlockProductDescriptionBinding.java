/*
 * Inflates item_block_product_description: a LinearLayout root with an ArrowButton and a TextView,
 * found by the snake_case IDs pdp_description_button and pdp_description_html. bind checks the
 * button first and then the text view, throwing with the first missing resource name; otherwise it
 * builds the binding through the private constructor, so both fields are always non-null.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.app.utils.customviews.ArrowButton;

public final class ItemBlockProductDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ArrowButton pdpDescriptionButton;

    /**
     * bind sets no content on this TextView; whatever it shows is supplied by callers.
     */
    @NonNull
    public final TextView pdpDescriptionHtml;

    private ItemBlockProductDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull ArrowButton pdpDescriptionButton, @NonNull TextView pdpDescriptionHtml) {
        this.rootView = rootView;
        this.pdpDescriptionButton = pdpDescriptionButton;
        this.pdpDescriptionHtml = pdpDescriptionHtml;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view unattached and without LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.item_block_product_description, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockProductDescriptionBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.pdp_description_button;
            ArrowButton pdpDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (pdpDescriptionButton == null) {
                break missingId;
            }

            // Reached only when the button was found, so a missing text view is reported only if
            // the button exists.
            id = R.id.pdp_description_html;
            TextView pdpDescriptionHtml = ViewBindings.findChildViewById(rootView, id);
            if (pdpDescriptionHtml == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different type throws ClassCastException after
            // both lookups have passed.
            return new ItemBlockProductDescriptionBinding((LinearLayout) rootView,
                    pdpDescriptionButton, pdpDescriptionHtml);
        }
        // Example: a layout that has pdp_description_html but no pdp_description_button gives a
        // message ending in id/pdp_description_button, and the text lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
