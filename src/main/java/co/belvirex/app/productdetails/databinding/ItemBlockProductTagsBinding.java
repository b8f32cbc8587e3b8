/*
 * Wraps the item_block_product_tags layout, whose root is itself a RecyclerView. The binding
 * exposes that root under a second name and needs no child lookups.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.productdetails.R;

public final class ItemBlockProductTagsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  private ItemBlockProductTagsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tagsRecyclerView) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_product_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductTagsBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root, which is reported as a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    RecyclerView tagsRecyclerView = (RecyclerView) rootView;

    return new ItemBlockProductTagsBinding((RecyclerView) rootView, tagsRecyclerView);
  }
}
