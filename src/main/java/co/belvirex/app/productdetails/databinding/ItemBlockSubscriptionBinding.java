/*
 * Binds the item_block_subscription layout, a FrameLayout root holding one SubscriptionView, to
 * typed fields. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * subscriptionView by id or throws a NullPointerException naming that id.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.SubscriptionView;

public final class ItemBlockSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view type comes from the shared UI module; bind only finds and casts it and does not
   * configure it.
   */
  @NonNull
  public final SubscriptionView subscriptionView;

  private ItemBlockSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull SubscriptionView subscriptionView) {
    this.rootView = rootView;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is the separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionView;
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      return new ItemBlockSubscriptionBinding((FrameLayout) rootView, subscriptionView);
    }
    // Reached only when subscriptionView is absent, since it is the single lookup in the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
