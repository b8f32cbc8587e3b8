/*
 * Binds the dashboard's featured products grid item: a LinearLayout root holding a collectionTitle
 * TextView and a RecyclerView. inflate inflates without attaching, adds the root to the parent
 * only when asked, and calls bind. bind finds both children by id and builds the binding only when
 * both exist.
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

public final class ItemDashboardFeaturedProductsGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDashboardFeaturedProductsGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectionTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.collectionTitle = collectionTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardFeaturedProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardFeaturedProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_featured_products_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardFeaturedProductsGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a failed lookup breaks out of the labeled block. The
    // exception below therefore names the first view not found, checking the title before the
    // list.
    missingId: {
      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException.
      return new ItemDashboardFeaturedProductsGridBinding((LinearLayout) rootView, collectionTitle, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
