/*
 * Binds the item_sub_item_collection layout to its arrow image, divider and title. inflate()
 * builds the view detached, optionally attaches it, and hands it to bind(). bind() finds the three
 * children by id in order and throws a NullPointerException with the first missing id's resource
 * name, so a returned binding never holds a null field.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;

public final class ItemSubItemCollectionBinding implements ViewBinding {
    public final ImageView arrowImage;

    /**
     * Typed as plain View, so any view class under the divider id is accepted.
     */
    public final View divider;

    public final TextView itemTitle;

    private final ConstraintLayout rootView;

    private ItemSubItemCollectionBinding(
            final ConstraintLayout rootView,
            final ImageView arrowImage,
            final View divider,
            final TextView itemTitle
    ) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.divider = divider;
        this.itemTitle = itemTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSubItemCollectionBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSubItemCollectionBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // attachToRoot is not forwarded to the inflater, so bind() receives the layout's own root.
        View view = inflater.inflate(R.layout.item_sub_item_collection, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ItemSubItemCollectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.arrowImage;
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast here, unlike the other lookups, so only absence of the id can fail this
            // step.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ItemSubItemCollectionBinding((ConstraintLayout) rootView, arrowImage, divider, 
                    itemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
