/*
 * Gives typed access to the two price text views of the cart_item_prices layout, which sit under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind finds
 * itemComparePrice and then itemPrice by id, and throws a NullPointerException naming the first
 * one missing.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class CartItemPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemPrice;

  private CartItemPricesBinding(@NonNull LinearLayout rootView, @NonNull TextView itemComparePrice,
      @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemComparePrice = itemComparePrice;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to that parent.
    // addView below attaches the view only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_item_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemPricesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A break skips the construction entirely. No partially filled binding can be returned.
    missingId: {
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

      // Casting the root assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new CartItemPricesBinding((LinearLayout) rootView, itemComparePrice, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
