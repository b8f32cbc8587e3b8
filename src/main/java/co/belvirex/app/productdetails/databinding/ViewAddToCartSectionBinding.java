/*
 * Binds the view_add_to_cart_section layout, whose ConstraintLayout root holds six required views:
 * three MaterialButtons, a ConstraintLayout, an ImageView and a TextView. The inflate overloads
 * create the layout and hand its root to bind. bind resolves every view by ID or throws before any
 * binding exists, so whoever holds an instance can use all public fields without null checks.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ViewAddToCartSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton notifyWhenAvailableButton;

  @NonNull
  public final MaterialButton productDetailAddToCartButton;

  /**
   * Despite the button-like name this is a ConstraintLayout, so the layout must declare a
   * ConstraintLayout at that ID or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout productDetailShopPayButton;

  @NonNull
  public final MaterialButton productDetailSoldOut;

  @NonNull
  public final ImageView shopPayLogo;

  @NonNull
  public final TextView shopPayText;

  /**
   * Stores the already-checked views without further validation.
   */
  private ViewAddToCartSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton notifyWhenAvailableButton,
      @NonNull MaterialButton productDetailAddToCartButton,
      @NonNull ConstraintLayout productDetailShopPayButton,
      @NonNull MaterialButton productDetailSoldOut, @NonNull ImageView shopPayLogo,
      @NonNull TextView shopPayText) {
    this.rootView = rootView;
    this.notifyWhenAvailableButton = notifyWhenAvailableButton;
    this.productDetailAddToCartButton = productDetailAddToCartButton;
    this.productDetailShopPayButton = productDetailShopPayButton;
    this.productDetailSoldOut = productDetailSoldOut;
    this.shopPayLogo = shopPayLogo;
    this.shopPayText = shopPayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddToCartSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attachment happens only through addView below; parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static ViewAddToCartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_to_cart_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six IDs in declaration order, writing each into id before its lookup. For example,
   * with every view present except shopPayLogo, four lookups succeed, the fifth breaks, and the
   * exception names the shopPayLogo resource.
   */
  @NonNull
  public static ViewAddToCartSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notifyWhenAvailableButton;
      MaterialButton notifyWhenAvailableButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyWhenAvailableButton == null) {
        break missingId;
      }

      id = R.id.productDetailAddToCartButton;
      MaterialButton productDetailAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailAddToCartButton == null) {
        break missingId;
      }

      id = R.id.productDetailShopPayButton;
      ConstraintLayout productDetailShopPayButton = ViewBindings.findChildViewById(rootView, id);
      if (productDetailShopPayButton == null) {
        break missingId;
      }

      id = R.id.productDetailSoldOut;
      MaterialButton productDetailSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (productDetailSoldOut == null) {
        break missingId;
      }

      id = R.id.shopPayLogo;
      ImageView shopPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopPayLogo == null) {
        break missingId;
      }

      id = R.id.shopPayText;
      TextView shopPayText = ViewBindings.findChildViewById(rootView, id);
      if (shopPayText == null) {
        break missingId;
      }

      // Casting the root needs a ConstraintLayout at the top of the layout; a different root type
      // throws ClassCastException here.
      return new ViewAddToCartSectionBinding((ConstraintLayout) rootView, notifyWhenAvailableButton,
          productDetailAddToCartButton, productDetailShopPayButton, productDetailSoldOut,
          shopPayLogo, shopPayText);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
