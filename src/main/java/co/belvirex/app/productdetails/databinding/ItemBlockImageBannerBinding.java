/*
 * Inflates item_block_image_banner and binds its single imageView child under a ConstraintLayout
 * root. bind throws if the ImageView is absent, so a constructed binding always holds both views.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockImageBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ItemBlockImageBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is unparented and has no parent-derived LayoutParams; if it is later added
        // without params, the container's defaults apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockImageBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the ConstraintLayout root that
        // bind casts, not the parent.
        View root = inflater.inflate(R.layout.item_block_image_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockImageBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, a thrown message always names this ID.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException,
            // which happens only after the lookup has succeeded.
            return new ItemBlockImageBannerBinding((ConstraintLayout) rootView, imageView);
        }
        // Converts the numeric ID to its resource name, in package:id/entry form, so the message
        // names the layout entry instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
