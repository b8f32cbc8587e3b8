/*
 * Binds a ConstraintLayout root that holds one required ImageView, imageThumbnailView. inflate
 * creates the view tree and hands it to bind, which looks up the thumbnail by id and fails at once
 * if it is absent, so a returned binding always has every field set. videoBannerLayout and getRoot
 * refer to the same root object.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockVideoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThumbnailView;

  @NonNull
  public final ConstraintLayout videoBannerLayout;

  private ItemBlockVideoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageThumbnailView, @NonNull ConstraintLayout videoBannerLayout) {
    this.rootView = rootView;
    this.imageThumbnailView = imageThumbnailView;
    this.videoBannerLayout = videoBannerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_video_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockVideoBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on break it still names the view that was not found. The
    // code after the block turns that id into a readable resource name.
    missingId: {
      id = R.id.imageThumbnailView;
      ImageView imageThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnailView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing thumbnail is reported
      // before a wrong root type.
      ConstraintLayout videoBannerLayout = (ConstraintLayout) rootView;

      return new ItemBlockVideoBannerBinding((ConstraintLayout) rootView, imageThumbnailView,
          videoBannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:id/entry form, for example ending in
    // :id/imageThumbnailView when the thumbnail is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
