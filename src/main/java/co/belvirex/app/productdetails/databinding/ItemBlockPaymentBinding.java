/*
 * Wraps item_block_payment, whose root is itself an AddToCartSectionView. There are no child
 * lookups, so bind cannot fail on a missing ID, and the root and the addToCartSectionView field
 * refer to the same object.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.productdetails.R;
import co.belvirex.app.productdetails.utils.customviews.AddToCartSectionView;

public final class ItemBlockPaymentBinding implements ViewBinding {
    @NonNull
    private final AddToCartSectionView rootView;

    /**
     * The same reference as rootView, offered as a named field alongside getRoot.
     */
    @NonNull
    public final AddToCartSectionView addToCartSectionView;

    private ItemBlockPaymentBinding(@NonNull AddToCartSectionView rootView,
            @NonNull AddToCartSectionView addToCartSectionView) {
        this.rootView = rootView;
        this.addToCartSectionView = addToCartSectionView;
    }

    @Override
    @NonNull
    public AddToCartSectionView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root view itself is the section view, so bind only has to cast it.
        View root = inflater.inflate(R.layout.item_block_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockPaymentBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference rootView before the cast, and
        // casting null succeeds in Java. This check stops a null root from producing a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other type.
        AddToCartSectionView addToCartSectionView = (AddToCartSectionView) rootView;

        return new ItemBlockPaymentBinding((AddToCartSectionView) rootView, addToCartSectionView);
    }
}
