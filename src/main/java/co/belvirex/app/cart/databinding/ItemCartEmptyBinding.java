/*
 * Gives typed access to the four views of the empty-cart layout, whose root is a LinearLayout.
 * inflate builds R.layout.item_cart_empty and passes the root to bind, which checks each id in
 * turn and throws naming the first one absent; otherwise the private constructor stores the
 * references unchanged.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class ItemCartEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyCartImage;

  @NonNull
  public final TextView emptyCartMessage;

  @NonNull
  public final TextView emptyCartTitle;

  @NonNull
  public final MaterialButton goShoppingButton;

  private ItemCartEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyCartImage,
      @NonNull TextView emptyCartMessage, @NonNull TextView emptyCartTitle,
      @NonNull MaterialButton goShoppingButton) {
    this.rootView = rootView;
    this.emptyCartImage = emptyCartImage;
    this.emptyCartMessage = emptyCartMessage;
    this.emptyCartTitle = emptyCartTitle;
    this.goShoppingButton = goShoppingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root, which bind expects;
    // the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_cart_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, emptyCartImage first and goShoppingButton last; a failure leaves
    // id at the failing lookup so the message below names it.
    missingId: {
      id = R.id.emptyCartImage;
      ImageView emptyCartImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartImage == null) {
        break missingId;
      }

      id = R.id.emptyCartMessage;
      TextView emptyCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartMessage == null) {
        break missingId;
      }

      id = R.id.emptyCartTitle;
      TextView emptyCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartTitle == null) {
        break missingId;
      }

      id = R.id.goShoppingButton;
      MaterialButton goShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (goShoppingButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass, so a root of another
      // type surfaces as ClassCastException here, not as a missing-view error.
      return new ItemCartEmptyBinding((LinearLayout) rootView, emptyCartImage, emptyCartMessage,
          emptyCartTitle, goShoppingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
