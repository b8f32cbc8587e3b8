/*
 * Binds the item_block_ugc layout, a ConstraintLayout root with a title TextView, a RecyclerView
 * and a view-all TextView, to typed fields. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks the three children up in order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

public final class ItemBlockUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView ugcBlockRecyclerView;

  @NonNull
  public final TextView viewAllTextView;

  private ItemBlockUgcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextView,
      @NonNull RecyclerView ugcBlockRecyclerView, @NonNull TextView viewAllTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.ugcBlockRecyclerView = ugcBlockRecyclerView;
    this.viewAllTextView = viewAllTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params while the root stays detached until
    // the explicit addView. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockUgcBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, with
    // titleTextView present and ugcBlockRecyclerView absent, the message names
    // ugcBlockRecyclerView and viewAllTextView is never searched.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.ugcBlockRecyclerView;
      RecyclerView ugcBlockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ugcBlockRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewAllTextView;
      TextView viewAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new ItemBlockUgcBinding((ConstraintLayout) rootView, titleTextView, ugcBlockRecyclerView,
          viewAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
