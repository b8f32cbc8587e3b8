/*
 * Binds the fragment_store_locator_list layout, exposing its RecyclerView and a nested binding for
 * the empty-state view it includes. bind finds both children, then passes the included view to
 * ViewEmptyStateStoreLocatorListBinding.bind, so one call checks the outer and inner layouts
 * together.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;

public final class FragmentStoreLocatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a raw view but a full binding for the included empty-state layout, reached through its own
   * fields and getRoot.
   */
  @NonNull
  public final ViewEmptyStateStoreLocatorListBinding viewEmptyState;

  private FragmentStoreLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewEmptyStateStoreLocatorListBinding viewEmptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_locator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewEmptyState;
      // Fetched as a plain View because it only serves as the root handed to the nested bind.
      View viewEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyState == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, the nested bind throws its own
      // NullPointerException naming that child, before this binding is built.
      ViewEmptyStateStoreLocatorListBinding binding_viewEmptyState = ViewEmptyStateStoreLocatorListBinding.bind(viewEmptyState);

      return new FragmentStoreLocatorListBinding((ConstraintLayout) rootView, recyclerView,
          binding_viewEmptyState);
    }
    // Reached only when recyclerView or viewEmptyState is absent; id still holds the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
