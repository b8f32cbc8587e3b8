/*
 * Holds typed references to the sort bottom sheet layout: its title, close icon, option list,
 * apply button and dividers. inflate parses the sheet layout and calls bind. bind resolves each
 * required child by id in field order and throws a NullPointerException naming the first one
 * missing. The root LinearLayout is reachable through getRoot and also as sortBottomSheet, because
 * bind assigns that field from the root itself.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

import com.google.android.material.button.MaterialButton;

/**
 * Search Sort bottom sheet
 */
public final class SortBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView closeDialogImageView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout sortBottomSheet;

  /**
   * The binding only holds this list; it sets no adapter on it.
   */
  @NonNull
  public final ListView sortListView;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final View topDivider;

  private SortBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull View bottomDivider,
      @NonNull ImageView closeDialogImageView, @NonNull LinearLayout sortBottomSheet,
      @NonNull ListView sortListView, @NonNull TextView sortTitle, @NonNull View topDivider) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomDivider = bottomDivider;
    this.closeDialogImageView = closeDialogImageView;
    this.sortBottomSheet = sortBottomSheet;
    this.sortListView = sortListView;
    this.sortTitle = sortTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the sheet's LinearLayout; attachToParent true then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.sort_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still holding the missing view's id, while
    // completing every lookup reaches the return instead.
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageView == null) {
        break missingId;
      }

      // Taken directly from the root because findChildViewById does not test the root itself; no
      // id is set first, so a wrong root type throws ClassCastException, not the missing-view
      // message.
      LinearLayout sortBottomSheet = (LinearLayout) rootView;

      id = R.id.sortListView;
      ListView sortListView = ViewBindings.findChildViewById(rootView, id);
      if (sortListView == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new SortBottomSheetLayoutBinding((LinearLayout) rootView, applyButton, bottomDivider,
          closeDialogImageView, sortBottomSheet, sortListView, sortTitle, topDivider);
    }
    // Maps the id to its resource name, so a miss on sortListView yields a name ending in
    // id/sortListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
