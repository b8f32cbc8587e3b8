/*
 * Holds typed references to every view of the search fragment layout, so callers need no repeated
 * lookups or casts. A caller gets an instance from one of the two inflate methods, which inflate
 * the layout resource and then delegate to bind, or calls bind directly on a view tree that is
 * already inflated. bind resolves each required child id in a fixed order and checks that none is
 * null. Only then does it call the private constructor, so every public field of a built instance
 * is non-null. getRoot returns the top-level RelativeLayout, which is also exposed as the
 * container field.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;
import co.belvirex.app.utils.customviews.CartIconView;
import co.belvirex.app.utils.customviews.EmptyStateView;
import co.belvirex.commonui.customviews.InlineSelectorPillView;
import co.belvirex.commonui.customviews.SearchBar;

import com.google.android.material.tabs.TabLayout;

/**
 * Fragment layout with:
 * - Search toolbar
 * - Recommendation pills
 * - Product Search list
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout; getRoot returns it, and container refers to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barcodeScannerLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final InlineSelectorPillView collectionsRecommendationsView;

  /**
   * Same object as rootView and getRoot(); bind sets it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final LinearLayout photoSearchLayout;

  @NonNull
  public final TextView photoSearchView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView scanBarcodeView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final EmptyStateView searchEmptyStateView;

  @NonNull
  public final RecyclerView searchProductsRecyclerView;

  @NonNull
  public final InlineSelectorPillView searchRecommendationsView;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topDivider;

  /**
   * Only bind calls this constructor, after it has confirmed that each view argument is present;
   * the constructor stores the references without further checks.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barcodeScannerLayout, @NonNull View bottomDivider,
      @NonNull CartIconView cartIconView,
      @NonNull InlineSelectorPillView collectionsRecommendationsView,
      @NonNull RelativeLayout container, @NonNull View middleDivider,
      @NonNull LinearLayout photoSearchLayout, @NonNull TextView photoSearchView,
      @NonNull ProgressBar progressIndicator, @NonNull TextView scanBarcodeView,
      @NonNull SearchBar searchBar, @NonNull EmptyStateView searchEmptyStateView,
      @NonNull RecyclerView searchProductsRecyclerView,
      @NonNull InlineSelectorPillView searchRecommendationsView, @NonNull Toolbar searchToolbar,
      @NonNull View separator, @NonNull TabLayout tabLayout, @NonNull TextView titleTextView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.barcodeScannerLayout = barcodeScannerLayout;
    this.bottomDivider = bottomDivider;
    this.cartIconView = cartIconView;
    this.collectionsRecommendationsView = collectionsRecommendationsView;
    this.container = container;
    this.middleDivider = middleDivider;
    this.photoSearchLayout = photoSearchLayout;
    this.photoSearchView = photoSearchView;
    this.progressIndicator = progressIndicator;
    this.scanBarcodeView = scanBarcodeView;
    this.searchBar = searchBar;
    this.searchEmptyStateView = searchEmptyStateView;
    this.searchProductsRecyclerView = searchProductsRecyclerView;
    this.searchRecommendationsView = searchRecommendationsView;
    this.searchToolbar = searchToolbar;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.topDivider = topDivider;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; with attachToParent true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; parent is still passed so the root receives layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view, which bind
      // must cast to RelativeLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an inflated tree into a binding or throws; rootView must be the RelativeLayout root of
   * this layout, otherwise the casts below fail with ClassCastException.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: any missing view breaks out of it to the error path below, and the block can
    // only complete through its return.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself; lookups run in
      // field order and stop at the first miss, so if two views are missing only the earlier one
      // is reported.
      id = R.id.barcodeScannerLayout;
      LinearLayout barcodeScannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerLayout == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.collectionsRecommendationsView;
      InlineSelectorPillView collectionsRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecommendationsView == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so container is taken from rootView
      // directly; no id is set first, so a failure here is a cast exception, not the missing-view
      // message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.photoSearchLayout;
      LinearLayout photoSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchLayout == null) {
        break missingId;
      }

      id = R.id.photoSearchView;
      TextView photoSearchView = ViewBindings.findChildViewById(rootView, id);
      if (photoSearchView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scanBarcodeView;
      TextView scanBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateView;
      EmptyStateView searchEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateView == null) {
        break missingId;
      }

      id = R.id.searchProductsRecyclerView;
      RecyclerView searchProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchRecommendationsView;
      InlineSelectorPillView searchRecommendationsView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendationsView == null) {
        break missingId;
      }

      // The resource name differs from the field name here, and the error message reports the
      // resource name, search_toolbar.
      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so each constructor argument is
      // non-null.
      return new FragmentSearchBinding((RelativeLayout) rootView, barcodeScannerLayout,
          bottomDivider, cartIconView, collectionsRecommendationsView, container, middleDivider,
          photoSearchLayout, photoSearchView, progressIndicator, scanBarcodeView, searchBar,
          searchEmptyStateView, searchProductsRecyclerView, searchRecommendationsView, searchToolbar,
          separator, tabLayout, titleTextView, topDivider);
    }
    // Converts the numeric id into its full resource name, so a miss on separator yields a name
    // ending in id/separator rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view makes bind fail at once with this exception, instead of leaving a
    // null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
