/*
 * Binds the category filter row, which holds name and amount text, an arrow image, a barButton
 * container, a divider and a nested RecyclerView. inflate builds the row and calls bind, which
 * resolves all six children by id in field order. bind throws a NullPointerException naming the
 * first missing child; otherwise every field of the binding is non-null. getRoot returns the outer
 * ConstraintLayout, which is a different view from barButton.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

/**
 * Category Filter item with a nested list
 */
public final class ViewHolderFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Found by child lookup, so it is a descendant of the root, never the root itself.
   */
  @NonNull
  public final ConstraintLayout barButton;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final TextView name;

  /**
   * The nested list view; the binding only holds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewHolderFilterCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView arrowImageView,
      @NonNull ConstraintLayout barButton, @NonNull View filterDivider, @NonNull TextView name,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.amount = amount;
    this.arrowImageView = arrowImageView;
    this.barButton = barButton;
    this.filterDivider = filterDivider;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this row; pass attachToParent true only with
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; for example, if only recyclerView is absent, the five
    // earlier lookups succeed and the message names recyclerView.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.barButton;
      ConstraintLayout barButton = ViewBindings.findChildViewById(rootView, id);
      if (barButton == null) {
        break missingId;
      }

      id = R.id.filterDivider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ViewHolderFilterCategoryBinding((ConstraintLayout) rootView, amount, arrowImageView,
          barButton, filterDivider, name, recyclerView);
    }
    // Builds the message from the resource name of the id that failed, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
