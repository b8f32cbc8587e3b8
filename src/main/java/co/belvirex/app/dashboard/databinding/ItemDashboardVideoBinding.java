/*
 * Binds the dashboard video item: a ConstraintLayout root holding a placeholder image and a
 * VideoView. Either inflate overload builds the tree and passes the root to bind, which looks up
 * both children by id, placeholder first. If one is missing, bind throws with its resource name.
 * The binding only exposes the views; starting playback or switching between placeholder and video
 * is left to its caller.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound separately from the video so a caller can show the image while the video is not yet
   * showing.
   */
  @NonNull
  public final ImageView videoPlaceholder;

  @NonNull
  public final VideoView videoView;

  private ItemDashboardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoPlaceholder, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoPlaceholder = videoPlaceholder;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; only the explicit addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dashboard_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardVideoBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups; if both ids were missing, only videoPlaceholder would be reported because it is
    // tried first.
    missingId: {
      id = R.id.videoPlaceholder;
      ImageView videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws.
      return new ItemDashboardVideoBinding((ConstraintLayout) rootView, videoPlaceholder,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout missing a required id, with the id's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
