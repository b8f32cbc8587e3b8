/*
 * Gives typed access to the views of the my-orders activity layout: a LinearLayout root holding a
 * fragment container and a toolbar. inflate inflates that layout without attaching it, adds it to
 * the parent only when asked, and passes the root to bind. bind looks up each required child by id
 * in turn and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package co.belvirex.app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.order.R;

public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView myOrdersFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMyOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView myOrdersFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.myOrdersFragmentContainer = myOrdersFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout's own root, which
    // bind needs; it is added to the parent afterwards when asked. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.myOrdersFragmentContainer;
      FragmentContainerView myOrdersFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityMyOrdersBinding((LinearLayout) rootView, myOrdersFragmentContainer, toolbar);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
