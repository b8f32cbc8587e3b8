/*
 * Binds the single-collection card layout: a title, a view-all label, three Space spacers and a
 * horizontally snapping DiscreteScrollView under a LinearLayout root. Inflation and an existing
 * view both go through bind, which looks up all six children by id and stops at the first one that
 * is missing. The result gives direct field access to each child, so callers skip repeated
 * findViewById calls.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ItemDashboardSingleCollectionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Space fields are bound like any other view, so removing a spacer from the layout
   * makes bind fail, not just change spacing.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final Space middleSpace;

  /**
   * Named recyclerView but typed DiscreteScrollView. If the view with this id in the layout were a
   * different class, the generic lookup's implicit cast would throw ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final DiscreteScrollView recyclerView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView viewAll;

  private ItemDashboardSingleCollectionCardBinding(@NonNull LinearLayout rootView,
      @NonNull Space bottomSpace, @NonNull TextView collectionTitle, @NonNull Space middleSpace,
      @NonNull DiscreteScrollView recyclerView, @NonNull Space topSpace,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.collectionTitle = collectionTitle;
    this.middleSpace = middleSpace;
    this.recyclerView = recyclerView;
    this.topSpace = topSpace;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided below, not by the inflater. Calling with attachToParent true and a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.item_dashboard_single_collection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSingleCollectionCardBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in declaration order; the shared id variable always holds the id being tried, so
    // the throw after the block names the failing one.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.middleSpace;
      Space middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Same id name as in the carousel and recently-viewed layouts, but here it resolves to a
      // DiscreteScrollView.
      DiscreteScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root cast to LinearLayout must match the layout's actual root element.
      return new ItemDashboardSingleCollectionCardBinding((LinearLayout) rootView, bottomSpace,
          collectionTitle, middleSpace, recyclerView, topSpace, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message; the resource name returned above is never null, so concat
    // receives a real string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
