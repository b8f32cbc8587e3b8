/*
 * Binds the product details screen layout: a ConstraintLayout root holding a floating cart button,
 * a progress bar, a RecyclerView and a Toolbar. inflate builds the tree from
 * R.layout.activity_product_details and delegates to bind. bind resolves the four children one by
 * one and then calls the private constructor. Instances therefore exist only after all four views
 * were found, and each public field is final and set once.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingCart;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingCart, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.floatingCart = floatingCart;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is this layout's root, not parent;
    // parent is used for layout params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break it names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.floatingCart;
      FloatingActionButton floatingCart = ViewBindings.findChildViewById(rootView, id);
      if (floatingCart == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The lookup result is cast to RecyclerView through its generic return type, so a view of
      // another class under this id throws ClassCastException here rather than the missing-view
      // error.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only at this point, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException after all four lookups have already succeeded.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, floatingCart,
          progressIndicator, recyclerView, toolbar);
    }
    // A missing view ends here instead of producing a binding with a null field; for example, no
    // progress bar gives a message ending in id/progressIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
