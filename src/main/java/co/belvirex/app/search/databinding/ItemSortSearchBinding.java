/*
 * Wraps one row of the sort options list, giving typed access to its title text and its selection
 * marker view. inflate creates the row and calls bind. bind looks up both children by id,
 * selectedMarker first, and throws an exception naming the first one that is missing.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

/**
 * Each item of Sort List
 */
public final class ItemSortSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View; bind only checks that it exists and sets no state on it.
   */
  @NonNull
  public final View selectedMarker;

  @NonNull
  public final TextView sortTitle;

  private ItemSortSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedMarker,
      @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.selectedMarker = selectedMarker;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the row root; a given parent only supplies
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_sort_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: if both views are absent, the message names
      // selectedMarker.
      id = R.id.selectedMarker;
      View selectedMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarker == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with ClassCastException.
      return new ItemSortSearchBinding((ConstraintLayout) rootView, selectedMarker, sortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
