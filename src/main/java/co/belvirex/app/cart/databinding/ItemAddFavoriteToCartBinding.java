/*
 * View binding for the add-favorite-to-cart item layout. inflate builds the view tree, and bind
 * finds each required child by id and wraps them all in one immutable holder. A missing child
 * stops binding with a NullPointerException that names it. The price area is a nested
 * CartItemPricesBinding rather than a plain view, so it is bound in the same pass.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemAddFavoriteToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final TextView itemName;

  /**
   * Binding of the included price layout, built in bind from the child found under the itemPrices
   * id.
   */
  @NonNull
  public final CartItemPricesBinding itemPrices;

  @NonNull
  public final ImageView promoBannerImageOverlay;

  @NonNull
  public final TextView soldOut;

  private ItemAddFavoriteToCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkmarkImageView, @NonNull ImageView image,
      @NonNull MaterialCardView imageCard, @NonNull TextView itemName,
      @NonNull CartItemPricesBinding itemPrices, @NonNull ImageView promoBannerImageOverlay,
      @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.checkmarkImageView = checkmarkImageView;
    this.image = image;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.itemPrices = itemPrices;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards, so bind runs on the
    // same view either way; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_add_favorite_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFavoriteToCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkmarkImageView;
      ImageView checkmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      View itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }
      // The found view is handed to CartItemPricesBinding.bind, so the field holds that binding
      // rather than the raw view.
      CartItemPricesBinding binding_itemPrices = CartItemPricesBinding.bind(itemPrices);

      id = R.id.promoBannerImageOverlay;
      ImageView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException even after every child was found.
      return new ItemAddFavoriteToCartBinding((ConstraintLayout) rootView, checkmarkImageView,
          image, imageCard, itemName, binding_itemPrices, promoBannerImageOverlay, soldOut);
    }
    // Lookups run in field order and stop at the first null, so with both image and soldOut
    // missing only the image id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
