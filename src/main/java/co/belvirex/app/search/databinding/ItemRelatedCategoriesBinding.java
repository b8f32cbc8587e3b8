/*
 * Wraps the related-category item layout, whose only required child is tvCategory. inflate creates
 * the view tree and calls bind. bind throws a NullPointerException naming the id if tvCategory is
 * absent, and otherwise returns a binding rooted at the ConstraintLayout.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Related category item with:
 * - Category title
 */
public final class ItemRelatedCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvCategory;

  private ItemRelatedCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the item view itself; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_related_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup; a miss leaves id set to tvCategory for the error message
      // below.
      id = R.id.tvCategory;
      MaterialTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRelatedCategoriesBinding((ConstraintLayout) rootView, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
