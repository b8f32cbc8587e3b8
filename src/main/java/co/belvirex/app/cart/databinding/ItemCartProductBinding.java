/*
 * Gives typed access to the views of one cart product row: quantity buttons and text, titles,
 * image, divider, gift label, and a nested binding for the row's price block. inflate builds
 * R.layout.item_cart_product and passes its root to bind. bind resolves each id in order, wraps
 * the price container in its own CartItemPricesBinding, and throws naming the first id it cannot
 * find. The private constructor only stores what bind found, and the final fields stay fixed for
 * the binding's life.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final TextView giftLabel;

  @NonNull
  public final ImageButton increaseButton;

  /**
   * Holds a binding rather than a view, built by bind from the container found under
   * R.id.itemPrices.
   */
  @NonNull
  public final CartItemPricesBinding itemPrices;

  @NonNull
  public final View productDivider;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView variantTitle;

  private ItemCartProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton decreaseButton, @NonNull TextView giftLabel,
      @NonNull ImageButton increaseButton, @NonNull CartItemPricesBinding itemPrices,
      @NonNull View productDivider, @NonNull ImageView productImage, @NonNull TextView productTitle,
      @NonNull LinearLayout quantityLayout, @NonNull TextView quantityText,
      @NonNull TextView variantTitle) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.giftLabel = giftLabel;
    this.increaseButton = increaseButton;
    this.itemPrices = itemPrices;
    this.productDivider = productDivider;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.variantTitle = variantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the row's own root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    // attachToParent true needs a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.decreaseButton;
      ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.giftLabel;
      TextView giftLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftLabel == null) {
        break missingId;
      }

      id = R.id.increaseButton;
      ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      // Looked up as a plain View because only its presence matters here; typed access to its
      // contents comes from the nested binding made next.
      View itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }
      // The nested binding receives only this container, so anything it resolves lies under that
      // view. It is built before productDivider and the later ids are checked.
      CartItemPricesBinding binding_itemPrices = CartItemPricesBinding.bind(itemPrices);

      id = R.id.productDivider;
      View productDivider = ViewBindings.findChildViewById(rootView, id);
      if (productDivider == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.variantTitle;
      TextView variantTitle = ViewBindings.findChildViewById(rootView, id);
      if (variantTitle == null) {
        break missingId;
      }

      return new ItemCartProductBinding((ConstraintLayout) rootView, decreaseButton, giftLabel,
          increaseButton, binding_itemPrices, productDivider, productImage, productTitle,
          quantityLayout, quantityText, variantTitle);
    }
    // id still holds the id of the lookup that failed. A failure inside the nested bind does not
    // reach this line, since only the break statements lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
