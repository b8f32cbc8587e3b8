/*
 * Wraps the filter bottom sheet layout in a holder of typed views: a ConstraintLayout root, eight
 * children found by id, and the root again under the name filterBottomSheet. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks each child up in field
 * order and returns the holder or throws, naming the first one it could not find.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.EmptyStateView;

import com.google.android.material.button.MaterialButton;

public final class FilterDialogBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EmptyStateView errorState;

  /**
   * Not looked up by id. bind casts the root into this field, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout filterBottomSheet;

  @NonNull
  public final RecyclerView filterOptions;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind with every reference non-null.
   */
  private FilterDialogBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull TextView clearButton,
      @NonNull ImageView closeButton, @NonNull View dividerView,
      @NonNull EmptyStateView errorState, @NonNull ConstraintLayout filterBottomSheet,
      @NonNull RecyclerView filterOptions, @NonNull ProgressBar progressIndicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.errorState = errorState;
    this.filterBottomSheet = filterBottomSheet;
    this.filterOptions = filterOptions;
    this.progressIndicator = progressIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The view is added below only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Given a layout without dividerView and title, the exception names dividerView, the earlier
    // of the two lookups.
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.errorState;
      EmptyStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only beneath the root. Placed
      // after five lookups, it throws ClassCastException for a non-ConstraintLayout root before
      // filterOptions and later views are checked.
      ConstraintLayout filterBottomSheet = (ConstraintLayout) rootView;

      id = R.id.filterOptions;
      RecyclerView filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one has passed.
      return new FilterDialogBottomSheetBinding((ConstraintLayout) rootView, applyButton,
          clearButton, closeButton, dividerView, errorState, filterBottomSheet, filterOptions,
          progressIndicator, title);
    }
    // Reached only by a break. id still names the failed lookup, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
