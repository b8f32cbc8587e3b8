/*
 * Binds the fragment_collection_list layout to its progress indicator and recycler view. inflate()
 * produces the view and may attach it to a parent; bind() then resolves both children by id and
 * fails fast with a NullPointerException naming the first one not found.
 */
package co.belvirex.app.collectionlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.collectionlist.R;

public final class FragmentCollectionListBinding implements ViewBinding {
    public final ProgressBar progressIndicator;

    public final RecyclerView recyclerView;

    private final ConstraintLayout rootView;

    private FragmentCollectionListBinding(
            final ConstraintLayout rootView,
            final ProgressBar progressIndicator,
            final RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCollectionListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCollectionListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot
    ) {
        // Inflated detached so the layout root, not the parent, reaches bind(); attachToRoot with
        // a null root fails at addView.
        View view = inflater.inflate(R.layout.fragment_collection_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentCollectionListBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path with id still
        // holding the failed lookup's id.
        missingId: {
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

            // Both children are known non-null here; the root cast assumes the layout's top
            // element is a ConstraintLayout.
            return new FragmentCollectionListBinding((ConstraintLayout) rootView, progressIndicator, 
                    recyclerView);
        }
        // For example, a missing recyclerView yields a message ending in the full resource name of
        // R.id.recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
