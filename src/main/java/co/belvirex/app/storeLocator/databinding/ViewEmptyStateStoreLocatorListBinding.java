/*
 * Binds the view_empty_state_store_locator_list layout: a ConstraintLayout holding a no-results
 * title, a description TextView and an ImageView. bind, called directly or through either inflate
 * overload, finds the three children in order and throws a NullPointerException naming the first
 * absent one. FragmentStoreLocatorListBinding calls bind on its included empty-state view, so a
 * failure here surfaces while that outer binding is being built.
 */
package co.belvirex.app.storeLocator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.storeLocator.R;

public final class ViewEmptyStateStoreLocatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noResultsDescriptionLabel;

  @NonNull
  public final TextView noResultsLabel;

  @NonNull
  public final ImageView notSeenIcon;

  private ViewEmptyStateStoreLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noResultsDescriptionLabel, @NonNull TextView noResultsLabel,
      @NonNull ImageView notSeenIcon) {
    this.rootView = rootView;
    this.noResultsDescriptionLabel = noResultsDescriptionLabel;
    this.noResultsLabel = noResultsLabel;
    this.notSeenIcon = notSeenIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only supplying LayoutParams. addView attaches it
    // when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_state_store_locator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateStoreLocatorListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run noResultsDescriptionLabel, noResultsLabel, notSeenIcon. id tracks the current
    // one, so a break leaves it at the failing view.
    missingId: {
      id = R.id.noResultsDescriptionLabel;
      TextView noResultsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.noResultsLabel;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.notSeenIcon;
      ImageView notSeenIcon = ViewBindings.findChildViewById(rootView, id);
      if (notSeenIcon == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException
      // even when all three children are present.
      return new ViewEmptyStateStoreLocatorListBinding((ConstraintLayout) rootView,
          noResultsDescriptionLabel, noResultsLabel, notSeenIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
