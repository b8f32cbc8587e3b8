/*
 * Binds the item_block_product_recommendations layout, a LinearLayout root holding a RecyclerView
 * and a title TextView, to typed fields. Both inflate methods inflate the layout and pass the root
 * to bind. bind looks up the two children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductRecommendationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView relatedProductsRecyclerView;

  @NonNull
  public final TextView title;

  private ItemBlockProductRecommendationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView relatedProductsRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.relatedProductsRecyclerView = relatedProductsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only lends layout params. The root joins the
    // parent only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_product_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the missing view.
    // relatedProductsRecyclerView is checked first, so if both views are absent only its name is
    // reported.
    missingId: {
      id = R.id.relatedProductsRecyclerView;
      RecyclerView relatedProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBlockProductRecommendationsBinding((LinearLayout) rootView,
          relatedProductsRecyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
