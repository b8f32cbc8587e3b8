/*
 * Wraps the photo search layout, a ScrollView root, in a holder of nine typed child views plus the
 * root. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each child by id in a fixed order and either builds the
 * holder or throws for the first view it could not find. Instances are immutable and only bind can
 * create them.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityPhotoSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView featureDescriptionTextView;

  @NonNull
  public final TextView feedDescriptionTextView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton selectPhotoButton;

  @NonNull
  public final MaterialButton takePhotoButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance comes from bind with all ten references already checked non-null.
   */
  private ActivityPhotoSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView closeImageView,
      @NonNull TextView featureDescriptionTextView, @NonNull TextView feedDescriptionTextView,
      @NonNull ImageView photoImageView, @NonNull ProgressBar progress,
      @NonNull MaterialButton selectPhotoButton, @NonNull MaterialButton takePhotoButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeImageView = closeImageView;
    this.featureDescriptionTextView = featureDescriptionTextView;
    this.feedDescriptionTextView = feedDescriptionTextView;
    this.photoImageView = photoImageView;
    this.progress = progress;
    this.selectPhotoButton = selectPhotoButton;
    this.takePhotoButton = takePhotoButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere and the caller must
   * place it.
   */
  @NonNull
  public static ActivityPhotoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Adding is a separate step below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If both closeImageView and titleTextView were absent, the
    // exception names closeImageView, the first one reached.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.featureDescriptionTextView;
      TextView featureDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feedDescriptionTextView;
      TextView feedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectPhotoButton;
      MaterialButton selectPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      MaterialButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All nine lookups passed. Only now is the root cast, so a root that is not a ScrollView
      // throws ClassCastException here rather than a missing-view error.
      return new ActivityPhotoSearchBinding((ScrollView) rootView, buttonLayout, closeImageView,
          featureDescriptionTextView, feedDescriptionTextView, photoImageView, progress,
          selectPhotoButton, takePhotoButton, titleTextView);
    }
    // findChildViewById returns null for a root that is not a ViewGroup, so such a root ends here
    // with the name of R.id.buttonLayout, the first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
