/*
 * Wraps a layout whose root is a RecyclerView and exposes it through both getRoot and
 * recyclerView, which are the same instance. Both inflate overloads end in bind, which only checks
 * for null and casts, so the layout needs no child ids.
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

public final class ItemBlockVariantSelectionInlineBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemBlockVariantSelectionInlineBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockVariantSelectionInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params out of the
    // root's XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockVariantSelectionInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_variant_selection_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockVariantSelectionInlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than with a missing-view
    // error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemBlockVariantSelectionInlineBinding((RecyclerView) rootView, recyclerView);
  }
}
