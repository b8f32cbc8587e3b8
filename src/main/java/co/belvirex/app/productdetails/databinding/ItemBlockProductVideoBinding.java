/*
 * Binds the item_block_product_video layout, a FrameLayout root with one MaterialButton child, to
 * typed fields. inflate creates the view tree and hands it to bind, which either finds videoButton
 * or throws a NullPointerException naming its id.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ItemBlockProductVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton videoButton;

  private ItemBlockProductVideoBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton videoButton) {
    this.rootView = rootView;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_product_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockProductVideoBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the code after this block always means videoButton was
    // not found, and id still holds R.id.videoButton.
    missingId: {
      id = R.id.videoButton;
      MaterialButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a FrameLayout.
      return new ItemBlockProductVideoBinding((FrameLayout) rootView, videoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
