/*
 * Binds the user-content row: a ConstraintLayout root with a title, a view-all label and a
 * RecyclerView. The inflate overloads build the views and end in bind, which resolves the three
 * children by id and throws if any is missing. The header field needs no lookup, since bind
 * assigns it the root view itself. Callers use the fields and getRoot once a factory has returned.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectionTitle;

  /**
   * Refers to the same object as rootView, as set in bind, so styling or padding applied through
   * header changes the whole row.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RecyclerView ugcRecyclerView;

  @NonNull
  public final TextView viewAll;

  private ItemDashboardUgcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectionTitle, @NonNull ConstraintLayout header,
      @NonNull RecyclerView ugcRecyclerView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.collectionTitle = collectionTitle;
    this.header = header;
    this.ugcRecyclerView = ugcRecyclerView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardUgcBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row is created standalone and gets layout params from
    // whatever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_dashboard_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardUgcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      // The header is the root layout itself.
      ConstraintLayout header = (ConstraintLayout) rootView;

      // The header step does no lookup, so the only checked ids are the title, this list and the
      // view-all label; a failure here reports this list's id.
      id = R.id.ugcRecyclerView;
      RecyclerView ugcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ugcRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the header, so both fields point at
      // one ConstraintLayout.
      return new ItemDashboardUgcBinding((ConstraintLayout) rootView, collectionTitle, header,
          ugcRecyclerView, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failing id to its resource name before throwing, so the error names the view,
    // not a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
