/*
 * Binds the views of a video player controller layout to typed fields so callers can reach them
 * without repeated lookups. The inflate overloads build the layout and hand its root to bind,
 * which finds each required child by id. If any child is absent, bind throws a
 * NullPointerException naming the first id it could not find. Only when all twelve lookups succeed
 * is the private constructor called, so every public field refers to a view inside the layout
 * returned by getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class YoutubePlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final TextView currentTimeTextView;

  @NonNull
  public final ImageButton enterFullScreenImageButton;

  @NonNull
  public final ImageButton exitFullScreenImageButton;

  @NonNull
  public final FrameLayout fullScreenButtonsLayout;

  @NonNull
  public final View panel;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final FrameLayout playPauseLayout;

  @NonNull
  public final TextView progressDurationDividerTextView;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView timeDurationTextView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private YoutubePlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group controllerGroup, @NonNull TextView currentTimeTextView,
      @NonNull ImageButton enterFullScreenImageButton,
      @NonNull ImageButton exitFullScreenImageButton,
      @NonNull FrameLayout fullScreenButtonsLayout, @NonNull View panel,
      @NonNull ImageButton pauseButton, @NonNull ImageButton playButton,
      @NonNull FrameLayout playPauseLayout, @NonNull TextView progressDurationDividerTextView,
      @NonNull DefaultTimeBar timeBar, @NonNull TextView timeDurationTextView) {
    this.rootView = rootView;
    this.controllerGroup = controllerGroup;
    this.currentTimeTextView = currentTimeTextView;
    this.enterFullScreenImageButton = enterFullScreenImageButton;
    this.exitFullScreenImageButton = exitFullScreenImageButton;
    this.fullScreenButtonsLayout = fullScreenButtonsLayout;
    this.panel = panel;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.playPauseLayout = playPauseLayout;
    this.progressDurationDividerTextView = progressDurationDividerTextView;
    this.timeBar = timeBar;
    this.timeDurationTextView = timeDurationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, cast to ConstraintLayout there; it is not a separate
    // container.
    return rootView;
  }

  @NonNull
  public static YoutubePlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no parent layout params to give the root view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubePlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attachToParent is
    // false so that inflate returns the layout's own root rather than the parent. Attaching is
    // then done by hand when the caller asks for it.
    View root = inflater.inflate(R.layout.youtube_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the same lookups apply whether or not the root was
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static YoutubePlayerControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return at the end of this block to the error code below, with id
    // still holding the lookup that failed. For example, if the play button is absent, id is
    // R.id.playButton, the lookups after it are never tried, and the message names that id.
    missingId: {
      id = R.id.controllerGroup;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // is what sends control to the error path.
      Group controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.currentTimeTextView;
      TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTextView == null) {
        break missingId;
      }

      id = R.id.enterFullScreenImageButton;
      ImageButton enterFullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (enterFullScreenImageButton == null) {
        break missingId;
      }

      id = R.id.exitFullScreenImageButton;
      ImageButton exitFullScreenImageButton = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreenImageButton == null) {
        break missingId;
      }

      id = R.id.fullScreenButtonsLayout;
      FrameLayout fullScreenButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButtonsLayout == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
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

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.timeDurationTextView;
      TextView timeDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, and any other view type throws
      // ClassCastException here, after all children were found.
      return new YoutubePlayerControllerBinding((ConstraintLayout) rootView, controllerGroup,
          currentTimeTextView, enterFullScreenImageButton, exitFullScreenImageButton,
          fullScreenButtonsLayout, panel, pauseButton, playButton, playPauseLayout,
          progressDurationDividerTextView, timeBar, timeDurationTextView);
    }
    // getResourceName turns the numeric id into its resource name in package:type/entry form, so
    // the error message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
