/*
 * Binds the item_store layout, a ConstraintLayout row for one store with twelve child views. These
 * are text labels for name, phone, hours, pickup, temporary closure and three info lines, plus a
 * marker image, a FavoriteButton, a divider and a selected-marker view. The inflate overloads
 * inflate the layout and hand the root to bind, which looks up every child by ID in a fixed order.
 * A binding is created only when all twelve are found. The first absent ID stops the lookups and
 * is reported by name in a NullPointerException.
 */
package co.belvirex.app.storeLocator.databinding;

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

import co.belvirex.app.storeLocator.R;
import co.belvirex.commonui.customviews.FavoriteButton;

public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, as selectedMarker is, so only View methods apply to these two fields
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView info1Label;

  @NonNull
  public final TextView info2Label;

  @NonNull
  public final TextView info3Label;

  @NonNull
  public final ImageView markerImageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView pickupLabel;

  @NonNull
  public final View selectedMarker;

  @NonNull
  public final TextView storeHoursLabel;

  @NonNull
  public final TextView temporarilyClosedLabel;

  /**
   * Stores the arguments as given. bind is the only caller, and it passes only views it has
   * already checked for null.
   */
  private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FavoriteButton favoriteButton, @NonNull TextView info1Label,
      @NonNull TextView info2Label, @NonNull TextView info3Label,
      @NonNull ImageView markerImageView, @NonNull TextView nameLabel,
      @NonNull TextView phoneNumberLabel, @NonNull TextView pickupLabel,
      @NonNull View selectedMarker, @NonNull TextView storeHoursLabel,
      @NonNull TextView temporarilyClosedLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteButton = favoriteButton;
    this.info1Label = info1Label;
    this.info2Label = info2Label;
    this.info3Label = info3Label;
    this.markerImageView = markerImageView;
    this.nameLabel = nameLabel;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pickupLabel = pickupLabel;
    this.selectedMarker = selectedMarker;
    this.storeHoursLabel = storeHoursLabel;
    this.temporarilyClosedLabel = temporarilyClosedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root LayoutParams from parent and
    // still returns the row itself. addView attaches it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of ID name, from divider to temporarilyClosedLabel. id is
    // overwritten before each search, so at any break it names the view that just came back null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.info1Label;
      TextView info1Label = ViewBindings.findChildViewById(rootView, id);
      if (info1Label == null) {
        break missingId;
      }

      id = R.id.info2Label;
      TextView info2Label = ViewBindings.findChildViewById(rootView, id);
      if (info2Label == null) {
        break missingId;
      }

      id = R.id.info3Label;
      TextView info3Label = ViewBindings.findChildViewById(rootView, id);
      if (info3Label == null) {
        break missingId;
      }

      id = R.id.markerImageView;
      ImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
      if (markerImageView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.pickupLabel;
      TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickupLabel == null) {
        break missingId;
      }

      id = R.id.selectedMarker;
      // Like divider, fetched without a narrower type, so any View under this ID is accepted.
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.storeHoursLabel;
      TextView storeHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (storeHoursLabel == null) {
        break missingId;
      }

      id = R.id.temporarilyClosedLabel;
      TextView temporarilyClosedLabel = ViewBindings.findChildViewById(rootView, id);
      if (temporarilyClosedLabel == null) {
        break missingId;
      }

      // Reached only after all twelve non-null checks pass. The cast requires the row root to be a
      // ConstraintLayout.
      return new ItemStoreBinding((ConstraintLayout) rootView, divider, favoriteButton, info1Label,
          info2Label, info3Label, markerImageView, nameLabel, phoneNumberLabel, pickupLabel,
          selectedMarker, storeHoursLabel, temporarilyClosedLabel);
    }
    // For example, if every view through pickupLabel is found but selectedMarker is absent, id is
    // R.id.selectedMarker and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
