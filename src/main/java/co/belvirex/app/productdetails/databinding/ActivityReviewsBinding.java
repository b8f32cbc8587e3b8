/*
 * Binds the reviews list screen: a ConstraintLayout root with a progress bar, a RecyclerView and a
 * Toolbar. inflate creates the tree from R.layout.activity_reviews and passes it to bind. bind
 * finds each child in turn, reuses the root as reviewsActivityView, and builds the binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException that names the missing
 * id.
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

public final class ActivityReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout reviewsActivityView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout reviewsActivityView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.reviewsActivityView = reviewsActivityView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching to parent happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving this block through a break carries the unfound id to
    // the error below; earlier successful lookups are discarded.
    missingId: {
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

      // The root is not searched for, because findChildViewById looks only at descendants;
      // reviewsActivityView is rootView itself, so getRoot and this field return one object.
      ConstraintLayout reviewsActivityView = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReviewsBinding((ConstraintLayout) rootView, progressIndicator, recyclerView,
          reviewsActivityView, toolbar);
    }
    // The int id is turned into its resource name for the message; a missing RecyclerView, for
    // example, is reported as a name ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
