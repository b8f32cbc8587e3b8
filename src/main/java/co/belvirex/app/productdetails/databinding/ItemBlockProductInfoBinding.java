/*
 * Holds typed references to the views of the item_block_product_info layout, so callers reach the
 * title, prices, rating, vendor logo and badge views without looking each one up. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root to bind directly. bind resolves each child by id in a fixed order, stops
 * at the first one that is absent and throws with that id's resource name. Otherwise it builds an
 * instance whose fields never change afterwards.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemBlockProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ConstraintLayout itemPrices;

  @NonNull
  public final ImageView pdpVendorLogo;

  /**
   * Holds the same object as rootView and getRoot(), because bind assigns the root itself here
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout productInfoView;

  @NonNull
  public final TextView productTitleTextView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCountTextView;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ItemBlockProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon,
      @NonNull TextView badgeBelowTitle, @NonNull TextView itemComparePrice,
      @NonNull TextView itemPrice, @NonNull ConstraintLayout itemPrices,
      @NonNull ImageView pdpVendorLogo, @NonNull ConstraintLayout productInfoView,
      @NonNull TextView productTitleTextView, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingCountTextView) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
    this.itemComparePrice = itemComparePrice;
    this.itemPrice = itemPrice;
    this.itemPrices = itemPrices;
    this.pdpVendorLogo = pdpVendorLogo;
    this.productInfoView = productInfoView;
    this.productTitleTextView = productTitleTextView;
    this.ratingBar = ratingBar;
    this.ratingCountTextView = ratingCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent still supplies layout params, while the root stays
    // detached until the explicit addView below; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_block_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id in id before its lookup, so a break out of this labelled block
    // leaves id naming the first view not found. Lookups run in the order written: if badgeBelow
    // exists but badgeBelowIcon does not, id is R.id.badgeBelowIcon and the later views are never
    // searched.
    missingId: {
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

      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      ConstraintLayout itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }

      id = R.id.pdpVendorLogo;
      ImageView pdpVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (pdpVendorLogo == null) {
        break missingId;
      }

      // The root itself becomes productInfoView through a cast, with no lookup and no null check,
      // so this step can never break out of the block.
      ConstraintLayout productInfoView = (ConstraintLayout) rootView;

      id = R.id.productTitleTextView;
      TextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingCountTextView;
      TextView ratingCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountTextView == null) {
        break missingId;
      }

      return new ItemBlockProductInfoBinding((ConstraintLayout) rootView, badgeBelow,
          badgeBelowIcon, badgeBelowTitle, itemComparePrice, itemPrice, itemPrices, pdpVendorLogo,
          productInfoView, productTitleTextView, ratingBar, ratingCountTextView);
    }
    // getResourceName turns the failing numeric id into its full resource name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
