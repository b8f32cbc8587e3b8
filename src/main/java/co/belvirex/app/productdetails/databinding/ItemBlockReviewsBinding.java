/*
 * Binds the item_block_reviews layout to typed fields for its rating summary, review list, title,
 * counters, view-all text and first-review panel. Callers inflate through either inflate overload
 * or pass an existing root to bind, and every path reaches bind. bind resolves all eleven children
 * by id in a fixed order and throws a NullPointerException naming the first absent one. Once
 * built, the instance holds only final, non-null references.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ItemBlockReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFirstReviewPanel;

  /**
   * A ConstraintLayout Group is a helper rather than a visible container. Setting its visibility
   * applies to every view it references in the layout, which can override visibility set on those
   * views one by one.
   */
  @NonNull
  public final Group aggregatedReviewInfo;

  @NonNull
  public final TextView averageScore;

  @NonNull
  public final RatingBar firstReviewRatingBar;

  @NonNull
  public final RatingBar ratingBarAverage;

  @NonNull
  public final ConstraintLayout reviewsPanel;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final TextView textFirstReview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalReviews;

  @NonNull
  public final TextView viewAllReviews;

  /**
   * Called only from bind, once all eleven lookups have succeeded; the arguments follow the field
   * order.
   */
  private ItemBlockReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFirstReviewPanel, @NonNull Group aggregatedReviewInfo,
      @NonNull TextView averageScore, @NonNull RatingBar firstReviewRatingBar,
      @NonNull RatingBar ratingBarAverage, @NonNull ConstraintLayout reviewsPanel,
      @NonNull RecyclerView reviewsRecyclerView, @NonNull TextView textFirstReview,
      @NonNull TextView title, @NonNull TextView totalReviews, @NonNull TextView viewAllReviews) {
    this.rootView = rootView;
    this.addFirstReviewPanel = addFirstReviewPanel;
    this.aggregatedReviewInfo = aggregatedReviewInfo;
    this.averageScore = averageScore;
    this.firstReviewRatingBar = firstReviewRatingBar;
    this.ratingBarAverage = ratingBarAverage;
    this.reviewsPanel = reviewsPanel;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.textFirstReview = textFirstReview;
    this.title = title;
    this.totalReviews = totalReviews;
    this.viewAllReviews = viewAllReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. The root is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    // For example, if every view up to reviewsPanel exists but reviewsRecyclerView does not, id is
    // R.id.reviewsRecyclerView, and textFirstReview, title, totalReviews and viewAllReviews are
    // never looked for.
    missingId: {
      id = R.id.addFirstReviewPanel;
      LinearLayout addFirstReviewPanel = ViewBindings.findChildViewById(rootView, id);
      if (addFirstReviewPanel == null) {
        break missingId;
      }

      id = R.id.aggregatedReviewInfo;
      // findChildViewById is generic, so the Group type here comes from the assignment; a view of
      // another type under this id fails with a ClassCastException.
      Group aggregatedReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (aggregatedReviewInfo == null) {
        break missingId;
      }

      id = R.id.averageScore;
      TextView averageScore = ViewBindings.findChildViewById(rootView, id);
      if (averageScore == null) {
        break missingId;
      }

      id = R.id.firstReviewRatingBar;
      RatingBar firstReviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (firstReviewRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarAverage;
      RatingBar ratingBarAverage = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarAverage == null) {
        break missingId;
      }

      id = R.id.reviewsPanel;
      ConstraintLayout reviewsPanel = ViewBindings.findChildViewById(rootView, id);
      if (reviewsPanel == null) {
        break missingId;
      }

      id = R.id.reviewsRecyclerView;
      RecyclerView reviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textFirstReview;
      TextView textFirstReview = ViewBindings.findChildViewById(rootView, id);
      if (textFirstReview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalReviews;
      TextView totalReviews = ViewBindings.findChildViewById(rootView, id);
      if (totalReviews == null) {
        break missingId;
      }

      id = R.id.viewAllReviews;
      TextView viewAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (viewAllReviews == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even after
      // all children were found.
      return new ItemBlockReviewsBinding((LinearLayout) rootView, addFirstReviewPanel,
          aggregatedReviewInfo, averageScore, firstReviewRatingBar, ratingBarAverage, reviewsPanel,
          reviewsRecyclerView, textFirstReview, title, totalReviews, viewAllReviews);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
