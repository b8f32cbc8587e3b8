/*
 * Binds item_blocks_page_empty, whose root view is itself an EmptyStateView. inflate inflates the
 * layout and hands it to bind, which casts the root and exposes it both through getRoot and as
 * emptyState. No child views are looked up, so bind fails only on a null root or on a root of
 * another type.
 */
package co.belvirex.app.blockspage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.blockspage.R;
import co.belvirex.app.utils.customviews.EmptyStateView;

public final class ItemBlocksPageEmptyBinding implements ViewBinding {
  @NonNull
  private final EmptyStateView rootView;

  @NonNull
  public final EmptyStateView emptyState;

  private ItemBlocksPageEmptyBinding(@NonNull EmptyStateView rootView,
      @NonNull EmptyStateView emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blocks_page_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlocksPageEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EmptyStateView emptyState = (EmptyStateView) rootView;

    return new ItemBlocksPageEmptyBinding((EmptyStateView) rootView, emptyState);
  }
}
