/*
 * Holds typed references to the ten required views of the video_player_controller layout,
 * including play and pause buttons, enter and exit full-screen buttons, position and duration
 * texts and a DefaultTimeBar, under a ConstraintLayout root. Either inflate overload builds the
 * layout and passes its root to bind. bind looks each view up once and either returns a filled
 * binding or throws. Callers then read the public fields instead of searching the view tree
 * themselves.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Instances come only from bind, because the constructor is private, so every field is already
 * non-null once an instance exists.
 */
public final class VideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton enterFullScreenImageButton;

  @NonNull
  public final ImageButton exitFullScreenImageButton;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as DefaultTimeBar, so the view at exo_progress must be that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final FrameLayout fullScreenButtonsLayout;

  @NonNull
  public final FrameLayout playPauseLayout;

  @NonNull
  public final TextView progressDurationDividerTextView;

  /**
   * Only stores references and checks nothing; bind has already confirmed every argument.
   */
  private VideoPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton enterFullScreenImageButton,
      @NonNull ImageButton exitFullScreenImageButton, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull FrameLayout fullScreenButtonsLayout,
      @NonNull FrameLayout playPauseLayout, @NonNull TextView progressDurationDividerTextView) {
    this.rootView = rootView;
    this.enterFullScreenImageButton = enterFullScreenImageButton;
    this.exitFullScreenImageButton = exitFullScreenImageButton;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.fullScreenButtonsLayout = fullScreenButtonsLayout;
    this.playPauseLayout = playPauseLayout;
    this.progressDurationDividerTextView = progressDurationDividerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater still lets it build LayoutParams from parent, while attachment
   * is left to this method. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException. The root is added before bind runs, so a failing bind leaves it
   * attached.
   */
  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order inside the labeled block. Each step stores its resource ID in id
   * before searching, so a break leaves id naming the first view not found. The binding is built
   * only after all ten succeed.
   */
  @NonNull
  public static VideoPlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterFullScreenImageButton;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup.
      ImageButton enterFullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (enterFullScreenImageButton == null) {
        break missingId;
      }

      id = R.id.exitFullScreenImageButton;
      ImageButton exitFullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreenImageButton == null) {
        break missingId;
      }

      // For example, if both full-screen buttons exist but exo_duration does not, the break
      // happens at this third check with id equal to R.id.exo_duration, and the seven later
      // lookups never run.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.fullScreenButtonsLayout;
      FrameLayout fullScreenButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButtonsLayout == null) {
        break missingId;
      }

      id = R.id.playPauseLayout;
      FrameLayout playPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLayout == null) {
        break missingId;
      }

      id = R.id.progressDurationDividerTextView;
      TextView progressDurationDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressDurationDividerTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type ends in ClassCastException
      // instead of the missing-view message.
      return new VideoPlayerControllerBinding((ConstraintLayout) rootView,
          enterFullScreenImageButton, exitFullScreenImageButton, exoDuration, exoPause, exoPlay,
          exoPosition, exoProgress, fullScreenButtonsLayout, playPauseLayout,
          progressDurationDividerTextView);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
