/*
 * Gives typed access to the views of one order row: a LinearLayout root holding five text views,
 * orderDate, orderDays, orderDescription, orderOthers and orderTotal. inflate inflates the row
 * layout without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind looks up the five children in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id that is missing.
 */
package co.belvirex.app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.order.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDays;

  @NonNull
  public final TextView orderDescription;

  @NonNull
  public final TextView orderOthers;

  @NonNull
  public final TextView orderTotal;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDate,
      @NonNull TextView orderDays, @NonNull TextView orderDescription,
      @NonNull TextView orderOthers, @NonNull TextView orderTotal) {
    this.rootView = rootView;
    this.orderDate = orderDate;
    this.orderDays = orderDays;
    this.orderDescription = orderDescription;
    this.orderOthers = orderOthers;
    this.orderTotal = orderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the row's own root, which
    // bind expects; it is added to the parent afterwards when asked. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderDays;
      TextView orderDays = ViewBindings.findChildViewById(rootView, id);
      if (orderDays == null) {
        break missingId;
      }

      id = R.id.orderDescription;
      TextView orderDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderDescription == null) {
        break missingId;
      }

      id = R.id.orderOthers;
      TextView orderOthers = ViewBindings.findChildViewById(rootView, id);
      if (orderOthers == null) {
        break missingId;
      }

      id = R.id.orderTotal;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemOrderBinding((LinearLayout) rootView, orderDate, orderDays, orderDescription,
          orderOthers, orderTotal);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
