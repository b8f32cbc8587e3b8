/*
 * Binds the item_products_grid layout, a LinearLayout product tile, to typed fields: three badge
 * cards (top, bottom, below) each with an icon and a title, the product image, name, sold-out and
 * promo-overlay texts, and a nested price block. Every inflate goes through bind. bind resolves
 * each child ID in a fixed order and either returns a fully populated holder or throws, naming the
 * first view it could not find. The price block is wrapped in its own ViewItemPricesBinding, so
 * its price views are reached through itemPrices.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductsGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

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

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  /**
   * A nested binding rather than a plain view. The included view must itself contain
   * itemComparePrice and itemPrice, or the whole bind fails.
   */
  @NonNull
  public final ViewItemPricesBinding itemPrices;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView soldOut;

  /**
   * Private, so instances come only from bind, which passes only views it has found in the
   * hierarchy.
   */
  private ItemProductsGridBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon, @NonNull TextView badgeBelowTitle, @NonNull MaterialCardView badgeBottom, @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle, @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon, @NonNull TextView badgeTopTitle, @NonNull ImageView image, @NonNull TextView itemName, @NonNull ViewItemPricesBinding itemPrices, @NonNull TextView promoBannerImageOverlay, @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomIcon = badgeBottomIcon;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopIcon = badgeTopIcon;
    this.badgeTopTitle = badgeTopTitle;
    this.image = image;
    this.itemName = itemName;
    this.itemPrices = itemPrices;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when the view is only inflated. Passing false keeps the inflater from
    // attaching, so the view is attached once, by the addView below.
    View root = inflater.inflate(R.layout.item_products_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsGridBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both badgeBelow and image are absent, the error reports
      // badgeBelow only.
      id = R.id.badgeBelow;
      MaterialCardView badgeBelow = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelow == null) {
        break missingId;
      }

      id = R.id.badgeBelowIcon;
      ImageView badgeBelowIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowIcon == null) {
        break missingId;
      }

      id = R.id.badgeBelowTitle;
      TextView badgeBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowTitle == null) {
        break missingId;
      }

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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      // Looked up as a plain View because only its root is needed here. Its typed children are
      // resolved by ViewItemPricesBinding.bind.
      View itemPricesView = ViewBindings.findChildViewById(rootView, id);
      if (itemPricesView == null) {
        break missingId;
      }
      // A missing price view makes ViewItemPricesBinding.bind throw its own exception, naming that
      // inner ID rather than an ID from this layout.
      ViewItemPricesBinding itemPrices = ViewItemPricesBinding.bind(itemPricesView);

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here, after every child
      // has been found.
      return new ItemProductsGridBinding((LinearLayout) rootView, badgeBelow, badgeBelowIcon, badgeBelowTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, badgeTop, badgeTopIcon, badgeTopTitle, image, itemName, itemPrices, promoBannerImageOverlay, soldOut);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
