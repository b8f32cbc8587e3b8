/*
 * Binds the recently-viewed item layout, whose LinearLayout root holds a divider, a list and a
 * title. The inflate overloads create the views and always finish in bind. Bind resolves the three
 * children by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. A returned binding therefore has every public field set.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardRecentlyViewedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private ItemDashboardRecentlyViewedBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no layout params from a
    // container; a RecyclerView or other host that adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the addView below is the only attach
    // step, which keeps the root free to be handed to bind in either case.
    View root = inflater.inflate(R.layout.item_dashboard_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardRecentlyViewedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, then list, then title. With two views missing, only the first in this
    // order appears in the exception message.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ItemDashboardRecentlyViewedBinding((LinearLayout) rootView, dividerView,
          recyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required id; the string is the resolved
    // resource name, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
