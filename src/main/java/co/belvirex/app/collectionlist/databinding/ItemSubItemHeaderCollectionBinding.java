/*
 * Binds the item_sub_item_header_collection layout: a ConstraintLayout root holding an image card
 * with its image view and a divider. inflate() creates the view detached, optionally adds it to a
 * parent, then calls bind(). bind() resolves the card, the image and the divider by id in that
 * order and throws a NullPointerException naming the first that is missing.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemSubItemHeaderCollectionBinding implements ViewBinding {
    /**
     * Here the card is a separate child found by id, not the root itself.
     */
    public final MaterialCardView collectionImageCard;

    public final ImageView collectionImageView;

    public final View divider;

    private final ConstraintLayout rootView;

    private ItemSubItemHeaderCollectionBinding(
            final ConstraintLayout rootView,
            final MaterialCardView collectionImageCard,
            final ImageView collectionImageView,
            final View divider
    ) {
        this.rootView = rootView;
        this.collectionImageCard = collectionImageCard;
        this.collectionImageView = collectionImageView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSubItemHeaderCollectionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSubItemHeaderCollectionBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Inflated with attachToRoot false so bind() gets the inflated root rather than the
        // parent.
        View view = inflater.inflate(R.layout.item_sub_item_header_collection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ItemSubItemHeaderCollectionBinding bind(View rootView) {
        int id;
        missingId: {
            // The card is checked first, so if it and the image are both missing the message names
            // collectionImageCard.
            id = R.id.collectionImageCard;
            MaterialCardView collectionImageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (collectionImageCard == null) {
                break missingId;
            }

            id = R.id.collectionImageView;
            ImageView collectionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectionImageView == null) {
                break missingId;
            }

            id = R.id.divider;
            // Fetched as plain View with no cast, so its class in the layout does not matter.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ItemSubItemHeaderCollectionBinding((ConstraintLayout) rootView, 
                    collectionImageCard, collectionImageView, divider);
        }
        // Reached only by a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
