/*
 * Wraps the photo search results layout in a holder of typed views: a NestedScrollView root and
 * twelve more references, one of which is the root itself under a second name. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks up each child by id in
 * field order and either returns the holder or throws, naming the first view it could not find.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.EmbeddedPopup;

public final class ActivityPhotoSearchResultsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also exposed as containerScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout anchorsLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Not looked up by id. bind casts the root into this field, so it and getRoot always return the
   * same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final EmbeddedPopup popup;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout replaceImageLayout;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind with every reference non-null.
   */
  private ActivityPhotoSearchResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout anchorsLayout, @NonNull ImageView backImageView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout container,
      @NonNull NestedScrollView containerScrollView, @NonNull ImageView photoImageView,
      @NonNull EmbeddedPopup popup, @NonNull RecyclerView productsRecyclerView,
      @NonNull ProgressBar progressIndicator, @NonNull LinearLayout replaceImageLayout,
      @NonNull Spinner sortSpinner, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.anchorsLayout = anchorsLayout;
    this.backImageView = backImageView;
    this.closeImageView = closeImageView;
    this.container = container;
    this.containerScrollView = containerScrollView;
    this.photoImageView = photoImageView;
    this.popup = popup;
    this.productsRecyclerView = productsRecyclerView;
    this.progressIndicator = progressIndicator;
    this.replaceImageLayout = replaceImageLayout;
    this.sortSpinner = sortSpinner;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is added below only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, a layout lacking both popup and sortSpinner fails on popup, since popup is
    // looked up first.
    missingId: {
      id = R.id.anchorsLayout;
      RelativeLayout anchorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorsLayout == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById searches only beneath the root. This
      // cast runs after four lookups, so a root of another type throws ClassCastException here,
      // before photoImageView and later views are checked.
      NestedScrollView containerScrollView = (NestedScrollView) rootView;

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.popup;
      EmbeddedPopup popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.replaceImageLayout;
      LinearLayout replaceImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageLayout == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      Spinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor call only when it succeeds.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Once the earlier cast succeeded,
      // this one cannot fail.
      return new ActivityPhotoSearchResultsBinding((NestedScrollView) rootView, anchorsLayout,
          backImageView, closeImageView, container, containerScrollView, photoImageView, popup,
          productsRecyclerView, progressIndicator, replaceImageLayout, sortSpinner, titleTextView);
    }
    // Reached only by a break, with id left at the failed lookup. Its resource name, for example
    // that of R.id.popup, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
