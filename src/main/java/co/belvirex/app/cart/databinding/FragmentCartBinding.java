/*
 * Holds typed references to the views of the cart screen layout, so callers reach each one without
 * their own id lookups. A binding is made either by inflate, which builds R.layout.fragment_cart
 * and hands the new root to bind, or by calling bind directly on a view inflated elsewhere. bind
 * looks up every child by id, stops at the first one that is absent and throws, and otherwise
 * passes all of them to the private constructor, which only stores them. The fields are final, so
 * a binding stays tied to the one view tree it was made from.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot; bind fills it with
   * the very view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout addItemsFromFavLayout;

  @NonNull
  public final View addItemsFromFavLayoutDivider;

  @NonNull
  public final TextView addItemsFromFavoritesTextView;

  @NonNull
  public final TextView cartCompareAtPrice;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout cartFragmentLayout;

  @NonNull
  public final TextView cartSubtotal;

  @NonNull
  public final ProgressBar cartTopBlockLoading;

  @NonNull
  public final FrameLayout cartTopCustomBlockLayout;

  @NonNull
  public final LinearLayout cartTopLayout;

  @NonNull
  public final MaterialButton checkoutButton;

  @NonNull
  public final LinearLayout checkoutLayout;

  @NonNull
  public final MaterialButton discountCode;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final ImageView favoritesImageView;

  @NonNull
  public final TextView favoritesNumberTextView;

  @NonNull
  public final MaterialButton giftCardCode;

  @NonNull
  public final ImageView giftWithPurchaseBanner;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final View itemsCountDivider;

  @NonNull
  public final FrameLayout progressIndicator;

  @NonNull
  public final ProgressBar progressIndicatorImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final MaterialButton shopPay;

  @NonNull
  public final TextView totalLabelText;

  /**
   * Private so that a binding can only come from bind, which has already checked every view for
   * presence; the constructor just stores each reference and does no checking of its own.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout addItemsFromFavLayout,
      @NonNull View addItemsFromFavLayoutDivider, @NonNull TextView addItemsFromFavoritesTextView,
      @NonNull TextView cartCompareAtPrice, @NonNull ConstraintLayout cartFragmentLayout,
      @NonNull TextView cartSubtotal, @NonNull ProgressBar cartTopBlockLoading,
      @NonNull FrameLayout cartTopCustomBlockLayout, @NonNull LinearLayout cartTopLayout,
      @NonNull MaterialButton checkoutButton, @NonNull LinearLayout checkoutLayout,
      @NonNull MaterialButton discountCode, @NonNull LinearLayout discountLayout,
      @NonNull ImageView favoritesImageView, @NonNull TextView favoritesNumberTextView,
      @NonNull MaterialButton giftCardCode, @NonNull ImageView giftWithPurchaseBanner,
      @NonNull TextView itemsCount, @NonNull View itemsCountDivider,
      @NonNull FrameLayout progressIndicator, @NonNull ProgressBar progressIndicatorImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightArrowImageView,
      @NonNull MaterialButton shopPay, @NonNull TextView totalLabelText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.addItemsFromFavLayout = addItemsFromFavLayout;
    this.addItemsFromFavLayoutDivider = addItemsFromFavLayoutDivider;
    this.addItemsFromFavoritesTextView = addItemsFromFavoritesTextView;
    this.cartCompareAtPrice = cartCompareAtPrice;
    this.cartFragmentLayout = cartFragmentLayout;
    this.cartSubtotal = cartSubtotal;
    this.cartTopBlockLoading = cartTopBlockLoading;
    this.cartTopCustomBlockLayout = cartTopCustomBlockLayout;
    this.cartTopLayout = cartTopLayout;
    this.checkoutButton = checkoutButton;
    this.checkoutLayout = checkoutLayout;
    this.discountCode = discountCode;
    this.discountLayout = discountLayout;
    this.favoritesImageView = favoritesImageView;
    this.favoritesNumberTextView = favoritesNumberTextView;
    this.giftCardCode = giftCardCode;
    this.giftWithPurchaseBanner = giftWithPurchaseBanner;
    this.itemsCount = itemsCount;
    this.itemsCountDivider = itemsCountDivider;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorImage = progressIndicatorImage;
    this.recyclerView = recyclerView;
    this.rightArrowImageView = rightArrowImageView;
    this.shopPay = shopPay;
    this.totalLabelText = totalLabelText;
  }

  /**
   * Returns the stored root, already narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent until it is added to one.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view the layout's own root rather than the
    // parent, which is what bind needs; the parent, when given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws from bind even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. The root must be a ConstraintLayout: it is cast
   * without a check once all lookups succeed, and a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below; reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.actionsLayout;
      // findChildViewById returns null when no view with the id is found. Its generic result is
      // cast to each local's declared type, so a view of the wrong class under the right id fails
      // with ClassCastException rather than with the missing-view error.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavLayout;
      ConstraintLayout addItemsFromFavLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavLayout == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavLayoutDivider;
      // Typed as plain View, so any widget carrying this id satisfies the lookup; only its
      // presence is checked.
      View addItemsFromFavLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavLayoutDivider == null) {
        break missingId;
      }

      id = R.id.addItemsFromFavoritesTextView;
      TextView addItemsFromFavoritesTextView = ViewBindings.findChildViewById(rootView, id);
      if (addItemsFromFavoritesTextView == null) {
        break missingId;
      }

      id = R.id.cartCompareAtPrice;
      TextView cartCompareAtPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartCompareAtPrice == null) {
        break missingId;
      }

      id = R.id.cartSubtotal;
      TextView cartSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (cartSubtotal == null) {
        break missingId;
      }

      id = R.id.cartTopBlockLoading;
      ProgressBar cartTopBlockLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartTopBlockLoading == null) {
        break missingId;
      }

      id = R.id.cartTopCustomBlockLayout;
      FrameLayout cartTopCustomBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopCustomBlockLayout == null) {
        break missingId;
      }

      id = R.id.cartTopLayout;
      LinearLayout cartTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTopLayout == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      MaterialButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      LinearLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.discountCode;
      MaterialButton discountCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.favoritesImageView;
      ImageView favoritesImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesImageView == null) {
        break missingId;
      }

      id = R.id.favoritesNumberTextView;
      TextView favoritesNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesNumberTextView == null) {
        break missingId;
      }

      id = R.id.giftCardCode;
      MaterialButton giftCardCode = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCode == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseBanner;
      ImageView giftWithPurchaseBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseBanner == null) {
        break missingId;
      }

      id = R.id.itemsCount;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.itemsCountDivider;
      View itemsCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemsCountDivider == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      FrameLayout progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicatorImage;
      ProgressBar progressIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.shopPay;
      MaterialButton shopPay = ViewBindings.findChildViewById(rootView, id);
      if (shopPay == null) {
        break missingId;
      }

      id = R.id.totalLabelText;
      TextView totalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelText == null) {
        break missingId;
      }

      ConstraintLayout cartFragmentLayout = (ConstraintLayout) rootView;

      return new FragmentCartBinding((ConstraintLayout) rootView, actionsLayout,
          addItemsFromFavLayout, addItemsFromFavLayoutDivider, addItemsFromFavoritesTextView,
          cartCompareAtPrice, cartFragmentLayout, cartSubtotal, cartTopBlockLoading,
          cartTopCustomBlockLayout, cartTopLayout, checkoutButton, checkoutLayout, discountCode,
          discountLayout, favoritesImageView, favoritesNumberTextView, giftCardCode,
          giftWithPurchaseBanner, itemsCount, itemsCountDivider, progressIndicator,
          progressIndicatorImage, recyclerView, rightArrowImageView, shopPay, totalLabelText);
    }
    // Here id still holds the id of the first lookup that failed, because each step writes id
    // before searching. For example, if every view before cartSubtotal exists but cartSubtotal
    // does not, id is R.id.cartSubtotal and the name comes back in the package:type/entry form,
    // ending in id/cartSubtotal.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named even when later ones are missing too, because the lookups
    // stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
