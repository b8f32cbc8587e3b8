/*
 * Holds typed references to the item_custom_block layout: a FrameLayout root that is also
 * customBlock, an inner customView container and a loadingProgressBar. Both inflate overloads end
 * in bind. bind looks up the two child views by ID, so a binding obtained either way has every
 * field set.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;

public final class ItemCustomBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customBlock;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private ItemCustomBlockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout customBlock, @NonNull FrameLayout customView, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.customBlock = customBlock;
    this.customView = customView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params. When attachToParent is set,
    // the addView below does the attaching, once.
    View root = inflater.inflate(R.layout.item_custom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the customBlock view, so it is cast rather than looked up. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout customBlock = (FrameLayout) rootView;

      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new ItemCustomBlockBinding((FrameLayout) rootView, customBlock, customView, loadingProgressBar);
    }
    // id still holds the ID being looked up when the block was left, so the exception names the
    // first absent view. If customView is absent, the message names customView without checking
    // loadingProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
