/*
 * Binds a ConstraintLayout root with an image, an imageCard layout, a product title, a RatingBar,
 * rating info text and a MaterialButton. bind resolves the six children one after another and
 * stops at the first missing one, throwing with its resource name; the root is cast only after all
 * six succeed. Both inflate overloads create the view tree and hand it to bind, so callers never
 * get a partly filled binding.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.button.MaterialButton;

public final class ItemReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout imageCard;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingInfo;

  @NonNull
  public final MaterialButton writeReviewButton;

  private ItemReviewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout imageCard, @NonNull TextView productTitle,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingInfo,
      @NonNull MaterialButton writeReviewButton) {
    this.rootView = rootView;
    this.image = image;
    this.imageCard = imageCard;
    this.productTitle = productTitle;
    this.ratingBar = ratingBar;
    this.ratingInfo = ratingInfo;
    this.writeReviewButton = writeReviewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. The root is added by hand afterward,
   * which needs parent to be non-null.
   */
  @NonNull
  public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, then looks it up, then breaks on null. Keeping that order is
    // what lets the code after the block name the missing view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // imageCard is found by id like the other children, while the root is taken by a direct
      // cast.
      id = R.id.imageCard;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingInfo;
      TextView ratingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfo == null) {
        break missingId;
      }

      id = R.id.writeReviewButton;
      MaterialButton writeReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemReviewHeaderBinding((ConstraintLayout) rootView, image, imageCard,
          productTitle, ratingBar, ratingInfo, writeReviewButton);
    }
    // If both image and productTitle have no matching view, id is still R.id.image, because the
    // block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
