/*
 * Binds the activity_subitems layout, exposing its cart icon, progress indicator, recycler view
 * and toolbar as final fields. inflate() inflates detached, optionally adds the view to the given
 * parent, then delegates to bind(). bind() checks the four children in a fixed order and stops at
 * the first absent one, reporting its resource name in a NullPointerException; otherwise it wraps
 * them with the root ConstraintLayout.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;
import co.belvirex.app.utils.customviews.CartIconView;

public final class ActivitySubitemsBinding implements ViewBinding {
    public final CartIconView cartIconView;

    public final ProgressBar progressIndicator;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    private final ConstraintLayout rootView;

    private ActivitySubitemsBinding(
            final ConstraintLayout rootView,
            final CartIconView cartIconView,
            final ProgressBar progressIndicator,
            final RecyclerView recyclerView,
            final Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.cartIconView = cartIconView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySubitemsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubitemsBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Passing false keeps the inflater from returning the parent instead of the inflated
        // layout, which bind() would then search and cast wrongly.
        View view = inflater.inflate(R.layout.activity_subitems, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivitySubitemsBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both cartIconView and toolbar are
            // absent, the message names cartIconView.
            id = R.id.cartIconView;
            // The cast to CartIconView fails with ClassCastException if the layout places another
            // view type under this id.
            CartIconView cartIconView = (CartIconView) ViewBindings.findChildViewById(rootView, id);
            if (cartIconView == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySubitemsBinding((ConstraintLayout) rootView, cartIconView, 
                    progressIndicator, recyclerView, toolbar);
        }
        // getResourceName turns the integer id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
