/*
 * Binds fragment_store_locator_map, whose root FrameLayout is itself the map container, so no
 * child lookup happens. The inflate overloads inflate the layout and hand the root to bind.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.storeLocator.R;

public final class FragmentStoreLocatorMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMapContainer;

  private FragmentStoreLocatorMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMapContainer) {
    this.rootView = rootView;
    this.fragmentMapContainer = fragmentMapContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_locator_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorMapBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException carrying just "rootView", instead of the
    // missing-ID message the other bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and fragmentMapContainer end up as the same FrameLayout object. The cast throws
    // ClassCastException for any other root type.
    FrameLayout fragmentMapContainer = (FrameLayout) rootView;

    return new FragmentStoreLocatorMapBinding((FrameLayout) rootView, fragmentMapContainer);
  }
}
