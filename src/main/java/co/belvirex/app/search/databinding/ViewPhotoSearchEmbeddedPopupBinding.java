/*
 * Wraps an inflated popup layout whose root is a ConstraintLayout and gives typed access to that
 * root and its titleTextView child. Both inflate overloads inflate the layout and then hand the
 * root to bind. Callers that already hold an inflated root can call bind directly. bind looks up
 * the child by ID and fails fast if it is absent.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

public final class ViewPhotoSearchEmbeddedPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTextView;

    private ViewPhotoSearchEmbeddedPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPhotoSearchEmbeddedPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoSearchEmbeddedPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand afterwards, so bind
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.view_photo_search_embedded_popup, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoSearchEmbeddedPopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return. id still holds the ID that
        // was not found, so the error can name it.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ViewPhotoSearchEmbeddedPopupBinding((ConstraintLayout) rootView,
                    titleTextView);
        }
        // Converts the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
