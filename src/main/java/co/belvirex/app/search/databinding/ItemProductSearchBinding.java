/*
 * Binds the product card layout for one search result, holding typed references to its image, name
 * and price views. inflate parses the item layout and passes the root to bind, which looks up each
 * required child by id and throws if any is absent, so a built instance has no null fields. The
 * root ConstraintLayout is exposed both through getRoot and as ctrContainer.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

/**
 * Product card layout with:
 * - Product image
 * - Product title
 * - Price
 * - Price compare at price
 */
public final class ItemProductSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; bind assigns it by casting the root, since child lookups never match
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout ctrContainer;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final ConstraintLayout itemPrices;

  @NonNull
  public final ImageView productImageImageView;

  private ItemProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout ctrContainer, @NonNull TextView itemComparePrice,
      @NonNull TextView itemNameTextView, @NonNull TextView itemPrice,
      @NonNull ConstraintLayout itemPrices, @NonNull ImageView productImageImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrContainer = ctrContainer;
    this.itemComparePrice = itemComparePrice;
    this.itemNameTextView = itemNameTextView;
    this.itemPrice = itemPrice;
    this.itemPrices = itemPrices;
    this.productImageImageView = productImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false sizes the root from the parent's layout params
   * without adding it; attachToParent true requires a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static ItemProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the card's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks to the error path with id naming the
    // missing view; for example, a layout without itemPrice fails after cardView, itemComparePrice
    // and itemNameTextView have been found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No id is set before this cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout ctrContainer = (ConstraintLayout) rootView;

      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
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

      id = R.id.productImageImageView;
      ImageView productImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageImageView == null) {
        break missingId;
      }

      return new ItemProductSearchBinding((ConstraintLayout) rootView, cardView, ctrContainer,
          itemComparePrice, itemNameTextView, itemPrice, itemPrices, productImageImageView);
    }
    // The resource name of the first missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
