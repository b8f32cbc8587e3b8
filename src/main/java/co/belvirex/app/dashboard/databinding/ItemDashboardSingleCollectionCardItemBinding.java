/*
 * Binds one product card inside a collection: a ConstraintLayout root holding an image in a
 * CardView, name, price and compare-at price texts, a sold-out label, a promo overlay text, a
 * labels row, and three badge groups. Each badge group is a MaterialCardView with an icon and a
 * title. The inflate overloads produce the views and pass the root to bind. Bind resolves all
 * seventeen children by id one after another and throws naming the first id it cannot find. Once
 * built, the binding only holds references; it sets no text, images or visibility itself.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemDashboardSingleCollectionCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Below-badge group: the card plus the icon and title it contains in the layout. The three badge
   * groups repeat the same card, icon, title shape so callers can fill any of them the same way.
   */
  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  /**
   * Bottom-badge group, same card, icon, title shape as the below group.
   */
  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final ImageView badgeBottomIcon;

  @NonNull
  public final TextView badgeBottomTitle;

  /**
   * Top-badge group, same shape again; all three are required ids, so none can be dropped from the
   * layout without bind failing.
   */
  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final ImageView badgeTopIcon;

  @NonNull
  public final TextView badgeTopTitle;

  /**
   * The product image; imageCard is the CardView wrapper it sits in, bound separately so the
   * wrapper and the image can be changed independently.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  /**
   * Price texts: itemPrice and itemComparePrice are two separate TextViews. Nothing in this class
   * fills or formats either one.
   */
  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  /**
   * Typed as LinearLayout, so a container with another layout class under this id fails the cast
   * during bind.
   */
  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final TextView promoBannerImageOverlay;

  /**
   * soldOut and promoBannerImageOverlay are plain TextViews with fixed ids; showing or hiding them
   * is up to whoever holds the binding.
   */
  @NonNull
  public final TextView soldOut;

  /**
   * Parameters follow the alphabetical id order used in bind; adding a view means changing this
   * signature, the field list and the constructor call in bind together.
   */
  private ItemDashboardSingleCollectionCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon,
      @NonNull TextView badgeBelowTitle, @NonNull MaterialCardView badgeBottom,
      @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon,
      @NonNull TextView badgeTopTitle, @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull TextView itemComparePrice, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull LinearLayout labels, @NonNull TextView promoBannerImageOverlay,
      @NonNull TextView soldOut) {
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
    this.imageCard = imageCard;
    this.itemComparePrice = itemComparePrice;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.labels = labels;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation here; the card is attached, if at all, by the
    // addView below.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups share one id variable. A break from any check leaves id set to that view's
    // id, so the message names the first missing view in this order: badgeBelow first, soldOut
    // last.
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

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout; the cast fails for any other root class even when
      // every child id is present.
      return new ItemDashboardSingleCollectionCardItemBinding((ConstraintLayout) rootView,
          badgeBelow, badgeBelowIcon, badgeBelowTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle,
          badgeTop, badgeTopIcon, badgeTopTitle, image, imageCard, itemComparePrice, itemName,
          itemPrice, labels, promoBannerImageOverlay, soldOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so a layout missing a required id fails at bind time, not
    // later at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
