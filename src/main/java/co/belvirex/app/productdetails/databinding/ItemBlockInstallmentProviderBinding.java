/*
 * Inflates item_block_installment_provider and exposes its ConstraintLayout root twice, as
 * rootView and as installmentPaymentLayout, along with a logo ImageView and a text TextView. bind
 * casts the root first and then finds the two children in order, throwing with the resource name
 * of the first one missing. Instances come only from bind, so every field is non-null.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

public final class ItemBlockInstallmentProviderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root, because bind passes the cast rootView for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout installmentPaymentLayout;

    @NonNull
    public final ImageView installmentPaymentLogo;

    @NonNull
    public final TextView installmentPaymentText;

    private ItemBlockInstallmentProviderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout installmentPaymentLayout,
            @NonNull ImageView installmentPaymentLogo, @NonNull TextView installmentPaymentText) {
        this.rootView = rootView;
        this.installmentPaymentLayout = installmentPaymentLayout;
        this.installmentPaymentLogo = installmentPaymentLogo;
        this.installmentPaymentText = installmentPaymentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockInstallmentProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockInstallmentProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams; attaching, if requested, happens in the next step so
        // that bind still gets the layout root.
        View root = inflater.inflate(R.layout.item_block_installment_provider, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockInstallmentProviderBinding bind(@NonNull View rootView) {
        int id;
        // The cast on the next line cannot break out of this block. A root of another type throws
        // ClassCastException before id is ever assigned.
        missingId: {
            ConstraintLayout installmentPaymentLayout = (ConstraintLayout) rootView;

            id = R.id.installmentPaymentLogo;
            ImageView installmentPaymentLogo = ViewBindings.findChildViewById(rootView, id);
            if (installmentPaymentLogo == null) {
                break missingId;
            }

            id = R.id.installmentPaymentText;
            TextView installmentPaymentText = ViewBindings.findChildViewById(rootView, id);
            if (installmentPaymentText == null) {
                break missingId;
            }

            // The cast root is passed both as rootView and as installmentPaymentLayout.
            return new ItemBlockInstallmentProviderBinding((ConstraintLayout) rootView,
                    installmentPaymentLayout, installmentPaymentLogo, installmentPaymentText);
        }
        // Java's definite-assignment rules allow reading id here because every break follows an
        // assignment. Example: if installmentPaymentLogo exists but installmentPaymentText does
        // not, id is R.id.installmentPaymentText and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
