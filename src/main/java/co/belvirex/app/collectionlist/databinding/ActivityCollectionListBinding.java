/*
 * Binds the activity_collection_list layout to typed fields for its toolbar and container frame.
 * Callers either inflate the layout through inflate(), which then calls bind(), or pass an already
 * inflated view straight to bind(). bind() looks up each required child by id and throws if one is
 * absent, so a returned binding has non-null fields.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;

public final class ActivityCollectionListBinding implements ViewBinding {
    public final FrameLayout container;

    public final Toolbar toolbar;

    private final ConstraintLayout rootView;

    private ActivityCollectionListBinding(
            final ConstraintLayout rootView,
            final FrameLayout container,
            final Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCollectionListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCollectionListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Inflates with attachToRoot false so the returned view is the layout root itself, which
        // bind() needs; attaching happens separately below.
        View view = inflater.inflate(R.layout.activity_collection_list, root, false);
        // When attachToRoot is true, root must be non-null or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ActivityCollectionListBinding bind(View rootView) {
        int id;
        // Each step stores the id before searching, so breaking out leaves id naming the first
        // missing view.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new ActivityCollectionListBinding((ConstraintLayout) rootView, container, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
