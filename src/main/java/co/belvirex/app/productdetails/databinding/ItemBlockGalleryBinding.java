/*
 * Inflates the item_block_gallery layout and exposes its ConstraintLayout root together with
 * sixteen typed view fields. Fifteen of these fields are found by ID, and the sixteenth,
 * container, is the root itself. Both inflate overloads end in bind, which checks the fifteen IDs
 * in a fixed order and throws on the first one that is absent, so an instance exists only when
 * every field is non-null. The views come from the platform, AndroidX RecyclerView and
 * ConstraintLayout, Material's card view, a scrolling pager indicator library and the app's own
 * FavoriteButton.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.FavoriteButton;

import com.google.android.material.card.MaterialCardView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemBlockGalleryBinding implements ViewBinding {
    /**
     * Private and the same object as container; exposed only through getRoot, so callers that
     * attach the item use the exact view that bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView badgeBottom;

    @NonNull
    public final ImageView badgeBottomIcon;

    @NonNull
    public final TextView badgeBottomTitle;

    @NonNull
    public final MaterialCardView badgeTop;

    @NonNull
    public final ImageView badgeTopIcon;

    @NonNull
    public final TextView badgeTopTitle;

    /**
     * bind only finds this indicator and does not link it to recyclerView; any such link is made
     * outside this class.
     */
    @NonNull
    public final ScrollingPagerIndicator circleIndicator;

    /**
     * This is not a separate child. bind assigns the root itself here, so container and getRoot()
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView emptyPlaceholder;

    @NonNull
    public final FavoriteButton favoriteButton;

    /**
     * Declared as a plain View, so the lookup accepts any widget with this ID, and callers can use
     * only View methods on it, such as visibility or background.
     */
    @NonNull
    public final View favoriteButtonCircleBackground;

    @NonNull
    public final FrameLayout favoriteContainer;

    /**
     * Also a plain View; as with favoriteButtonCircleBackground, a view of any type with this ID
     * satisfies bind.
     */
    @NonNull
    public final View favoritingNotAllowed;

    @NonNull
    public final TextView promoBannerLabel;

    /**
     * bind only checks that this view exists and sets no adapter or layout manager; callers must
     * configure it after binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout shopSimilarLayout;

    /**
     * Private, so instances come only from bind once every lookup has succeeded. The parameters
     * follow the alphabetical order of the fields and are positional. Several share a type (two
     * MaterialCardViews, three ImageViews, three TextViews, two Views), so swapping same-typed
     * arguments in the call in bind would compile but wire the wrong views.
     */
    private ItemBlockGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView badgeBottom, @NonNull ImageView badgeBottomIcon,
            @NonNull TextView badgeBottomTitle, @NonNull MaterialCardView badgeTop,
            @NonNull ImageView badgeTopIcon, @NonNull TextView badgeTopTitle,
            @NonNull ScrollingPagerIndicator circleIndicator, @NonNull ConstraintLayout container,
            @NonNull ImageView emptyPlaceholder, @NonNull FavoriteButton favoriteButton,
            @NonNull View favoriteButtonCircleBackground, @NonNull FrameLayout favoriteContainer,
            @NonNull View favoritingNotAllowed, @NonNull TextView promoBannerLabel,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout shopSimilarLayout) {
        this.rootView = rootView;
        this.badgeBottom = badgeBottom;
        this.badgeBottomIcon = badgeBottomIcon;
        this.badgeBottomTitle = badgeBottomTitle;
        this.badgeTop = badgeTop;
        this.badgeTopIcon = badgeTopIcon;
        this.badgeTopTitle = badgeTopTitle;
        this.circleIndicator = circleIndicator;
        this.container = container;
        this.emptyPlaceholder = emptyPlaceholder;
        this.favoriteButton = favoriteButton;
        this.favoriteButtonCircleBackground = favoriteButtonCircleBackground;
        this.favoriteContainer = favoriteContainer;
        this.favoritingNotAllowed = favoritingNotAllowed;
        this.promoBannerLabel = promoBannerLabel;
        this.recyclerView = recyclerView;
        this.shopSimilarLayout = shopSimilarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the gallery unattached and without LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own
        // ConstraintLayout. bind casts it to that type, and the cast would fail if the parent were
        // returned instead.
        View root = inflater.inflate(R.layout.item_block_gallery, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockGalleryBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported.
        int id;
        // id always holds the last ID assigned before a break, and the exception message below
        // reads it.
        missingId: {
            // Lookups run in alphabetical order of the field names. When several views are
            // missing, the message names the earliest one in that order, for example badgeBottom
            // even if shopSimilarLayout is also absent.
            id = R.id.badgeBottom;
            MaterialCardView badgeBottom = ViewBindings.findChildViewById(rootView, id);
            if (badgeBottom == null) {
                break missingId;
            }

            id = R.id.badgeBottomIcon;
            ImageView badgeBottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeBottomIcon == null) {
                break missingId;
            }

            id = R.id.badgeBottomTitle;
            TextView badgeBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (badgeBottomTitle == null) {
                break missingId;
            }

            id = R.id.badgeTop;
            MaterialCardView badgeTop = ViewBindings.findChildViewById(rootView, id);
            if (badgeTop == null) {
                break missingId;
            }

            id = R.id.badgeTopIcon;
            ImageView badgeTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeTopIcon == null) {
                break missingId;
            }

            id = R.id.badgeTopTitle;
            TextView badgeTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (badgeTopTitle == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            ScrollingPagerIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root of the wrong type is detected only after
            // badgeBottom through circleIndicator are found, so a missing earlier view is reported
            // as a missing ID rather than as a ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.emptyPlaceholder;
            ImageView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.favoriteButtonCircleBackground;
            View favoriteButtonCircleBackground = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButtonCircleBackground == null) {
                break missingId;
            }

            id = R.id.favoriteContainer;
            FrameLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
            if (favoriteContainer == null) {
                break missingId;
            }

            id = R.id.favoritingNotAllowed;
            View favoritingNotAllowed = ViewBindings.findChildViewById(rootView, id);
            if (favoritingNotAllowed == null) {
                break missingId;
            }

            id = R.id.promoBannerLabel;
            TextView promoBannerLabel = ViewBindings.findChildViewById(rootView, id);
            if (promoBannerLabel == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shopSimilarLayout;
            LinearLayout shopSimilarLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopSimilarLayout == null) {
                break missingId;
            }

            // The root is cast again here for the rootView field; it is the same object already
            // held in container.
            return new ItemBlockGalleryBinding((ConstraintLayout) rootView, badgeBottom,
                    badgeBottomIcon, badgeBottomTitle, badgeTop, badgeTopIcon, badgeTopTitle,
                    circleIndicator, container, emptyPlaceholder, favoriteButton,
                    favoriteButtonCircleBackground, favoriteContainer, favoritingNotAllowed,
                    promoBannerLabel, recyclerView, shopSimilarLayout);
        }
        // Example: if every view is present except favoriteContainer, the break leaves id at
        // R.id.favoriteContainer and the exception text names that resource; favoritingNotAllowed
        // and the later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
