/*
 * Wraps the products list layout in a holder of sixteen typed child views under a
 * CoordinatorLayout root. Among them are a toolbar, a search bar, filter and sort controls, two
 * lists, two empty-state views, a progress bar and three plain dividers. inflate builds the tree
 * from the layout resource, optionally adds it to a parent and passes the root to bind. bind looks
 * up every child by id in field order and returns the holder only if all are found; otherwise it
 * throws, naming the first absent one.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.CartIconView;
import co.belvirex.app.utils.customviews.EmptyStateView;
import co.belvirex.commonui.customviews.InlineSelectorPillView;
import co.belvirex.commonui.customviews.SearchBar;

public final class ActivityProductsListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actionsCard;

  @NonNull
  public final InlineSelectorPillView activeFilters;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without breaking bind.
   */
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final CartIconView cartIconView;

  /**
   * errorState and errorStateSearch share the EmptyStateView type but are separate views with
   * separate ids, and bind checks each one.
   */
  @NonNull
  public final EmptyStateView errorState;

  @NonNull
  public final EmptyStateView errorStateSearch;

  @NonNull
  public final TextView filterBy;

  @NonNull
  public final Toolbar productListToolbar;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id beneath the root, so it is a different object from rootView despite its name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvRelatedCategories;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView sortByTextView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View verticalDividerView;

  /**
   * Private, so every instance comes from bind with all seventeen references checked non-null.
   */
  private ActivityProductsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout actionsCard, @NonNull InlineSelectorPillView activeFilters,
      @NonNull View bottomDividerView, @NonNull CartIconView cartIconView,
      @NonNull EmptyStateView errorState, @NonNull EmptyStateView errorStateSearch,
      @NonNull TextView filterBy, @NonNull Toolbar productListToolbar,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvRelatedCategories,
      @NonNull SearchBar searchBar, @NonNull TextView sortByTextView,
      @NonNull View topDividerView, @NonNull View verticalDividerView) {
    this.rootView = rootView;
    this.actionsCard = actionsCard;
    this.activeFilters = activeFilters;
    this.bottomDividerView = bottomDividerView;
    this.cartIconView = cartIconView;
    this.errorState = errorState;
    this.errorStateSearch = errorStateSearch;
    this.filterBy = filterBy;
    this.productListToolbar = productListToolbar;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.rvRelatedCategories = rvRelatedCategories;
    this.searchBar = searchBar;
    this.sortByTextView = sortByTextView;
    this.topDividerView = topDividerView;
    this.verticalDividerView = verticalDividerView;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Adding is a separate step below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for the message. A layout missing both searchBar and filterBy reports
    // filterBy, which is looked up earlier.
    missingId: {
      id = R.id.actionsCard;
      ConstraintLayout actionsCard = ViewBindings.findChildViewById(rootView, id);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.activeFilters;
      InlineSelectorPillView activeFilters = ViewBindings.findChildViewById(rootView, id);
      if (activeFilters == null) {
        break missingId;
      }

      id = R.id.bottomDividerView;
      // A missing bottomDividerView stops the binding just as a missing list would, because none
      // of the sixteen views is optional.
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.errorState;
      EmptyStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.errorStateSearch;
      EmptyStateView errorStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (errorStateSearch == null) {
        break missingId;
      }

      id = R.id.filterBy;
      TextView filterBy = ViewBindings.findChildViewById(rootView, id);
      if (filterBy == null) {
        break missingId;
      }

      id = R.id.productListToolbar;
      Toolbar productListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productListToolbar == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvRelatedCategories;
      RecyclerView rvRelatedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedCategories == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.sortByTextView;
      TextView sortByTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByTextView == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor only when it succeeds too.
      id = R.id.verticalDividerView;
      View verticalDividerView = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerView == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root of another type throws
      // ClassCastException here instead of naming a missing view.
      return new ActivityProductsListBinding((CoordinatorLayout) rootView, actionsCard,
          activeFilters, bottomDividerView, cartIconView, errorState, errorStateSearch, filterBy,
          productListToolbar, progressIndicator, recyclerView, rootLayout, rvRelatedCategories,
          searchBar, sortByTextView, topDividerView, verticalDividerView);
    }
    // Reached only by a break, with id holding the failed lookup. Because findChildViewById
    // returns null for a non-ViewGroup root, such a root lands here naming R.id.actionsCard, the
    // first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
