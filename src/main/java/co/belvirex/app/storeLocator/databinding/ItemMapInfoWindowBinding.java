/*
 * Binds item_map_info_window, a ConstraintLayout with name and address TextViews, a FavoriteButton
 * and a pick-up Button. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds the four children by ID in the order address, favoriteButton, name, pickUpButton and
 * returns a binding only if all of them exist. Otherwise it throws a NullPointerException naming
 * the first absent child.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;
import co.belvirex.commonui.customviews.FavoriteButton;

public final class ItemMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button pickUpButton;

  private ItemMapInfoWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull FavoriteButton favoriteButton, @NonNull TextView name,
      @NonNull Button pickUpButton) {
    this.rootView = rootView;
    this.address = address;
    this.favoriteButton = favoriteButton;
    this.name = name;
    this.pickUpButton = pickUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent.
    // addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      // The found view is assigned to FavoriteButton without a type check, so a view of another
      // class under this ID fails with ClassCastException.
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickUpButton;
      Button pickUpButton = ViewBindings.findChildViewById(rootView, id);
      if (pickUpButton == null) {
        break missingId;
      }

      return new ItemMapInfoWindowBinding((ConstraintLayout) rootView, address, favoriteButton,
          name, pickUpButton);
    }
    // For example, with address, favoriteButton and name present but pickUpButton absent, id holds
    // R.id.pickUpButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
