/*
 * Binds a review card: a MaterialCardView root, also exposed as itemReviewView, holding a
 * RatingBar, title, content and user name TextViews, and a verified ImageView. bind casts the root
 * first, then looks up the five children in a fixed order and throws on the first one absent, so a
 * returned binding never has a null field. inflate only creates the tree and routes it through
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView itemReviewView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewContent;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedIcon;

  private ItemReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemReviewView, @NonNull RatingBar ratingBar,
      @NonNull TextView reviewContent, @NonNull TextView reviewTitle, @NonNull TextView userName,
      @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.itemReviewView = itemReviewView;
    this.ratingBar = ratingBar;
    this.reviewContent = reviewContent;
    this.reviewTitle = reviewTitle;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached and then added, so the returned root is the card and not the parent.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. id always holds the
    // id of the last lookup attempted.
    missingId: {
      // Casting first means a root that is not a card throws ClassCastException before any child
      // is searched.
      MaterialCardView itemReviewView = (MaterialCardView) rootView;

      // Lookups run in this order, so if both ratingBar and userName are missing, only ratingBar
      // is reported.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewContent;
      TextView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      return new ItemReviewBinding((MaterialCardView) rootView, itemReviewView, ratingBar,
          reviewContent, reviewTitle, userName, verifiedIcon);
    }
    // Converts the failing id into its resource name for the message. For example, if the four
    // earlier lookups pass and verifiedIcon is missing, the name ends in :id/verifiedIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
