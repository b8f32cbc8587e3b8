/*
 * Binds the item_collection layout, whose root is a MaterialCardView holding a collection image, a
 * title, and a second card with a product image. bind() casts the root once, resolves the four
 * inner children by id in order, and throws a NullPointerException naming the first missing one.
 * The root card fills both the rootView and collectionImageCard fields, so those two always refer
 * to the same view.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemCollectionBinding implements ViewBinding {
    /**
     * Not looked up by id; bind() assigns the root card here, so changes made through this field
     * affect the whole item.
     */
    public final MaterialCardView collectionImageCard;

    public final ImageView collectionImageView;

    public final TextView itemTitle;

    public final ImageView productImage;

    public final MaterialCardView productImageCard;

    private final MaterialCardView rootView;

    private ItemCollectionBinding(
            final MaterialCardView rootView,
            final MaterialCardView collectionImageCard,
            final ImageView collectionImageView,
            final TextView itemTitle,
            final ImageView productImage,
            final MaterialCardView productImageCard
    ) {
        this.rootView = rootView;
        this.collectionImageCard = collectionImageCard;
        this.collectionImageView = collectionImageView;
        this.itemTitle = itemTitle;
        this.productImage = productImage;
        this.productImageCard = productImageCard;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ItemCollectionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCollectionBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Inflated without attaching so bind() receives the card itself rather than the parent.
        View view = inflater.inflate(R.layout.item_collection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ItemCollectionBinding bind(View rootView) {
        // The root card doubles as the collection image card
        MaterialCardView rootView2 = (MaterialCardView) rootView;
        // The cast above runs before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException without reporting an id.
        int id;
        missingId: {
            id = R.id.collectionImageView;
            ImageView collectionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectionImageView == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productImageCard;
            // productImageCard is a child card distinct from the root, so it needs its own lookup.
            MaterialCardView productImageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (productImageCard == null) {
                break missingId;
            }

            // Passing the same card for both parameters means getRoot() and collectionImageCard
            // return one object.
            return new ItemCollectionBinding(rootView2, rootView2, collectionImageView, 
                    itemTitle, productImage, productImageCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
