/*
 * Wraps the dashboard's multi-collection circle item layout: a LinearLayout root holding an image
 * card, an image and a title. The inflate methods build the view from that layout and hand it to
 * bind. bind looks up each required child by id and returns a holder with direct references to
 * them, so callers never search the view tree again.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.dashboard.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemDashboardMultiCollectionsCirclesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionImage;

  @NonNull
  public final MaterialCardView collectionImageCard;

  @NonNull
  public final TextView collectionTitle;

  private ItemDashboardMultiCollectionsCirclesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectionImage,
      @NonNull MaterialCardView collectionImageCard,
      @NonNull TextView collectionTitle) {
    this.rootView = rootView;
    this.collectionImage = collectionImage;
    this.collectionImageCard = collectionImageCard;
    this.collectionTitle = collectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false, and the parent is only used for
    // layout params; attaching is done by addView afterwards, so passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.item_dashboard_multi_collections_circles_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMultiCollectionsCirclesItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so when a lookup returns null, the break leaves id at
    // the first missing view and the exception below names it.
    missingId: {
      id = R.id.collectionImage;
      ImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collectionImageCard;
      MaterialCardView collectionImageCard = ViewBindings.findChildViewById(rootView, id);
      if (collectionImageCard == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // a ClassCastException, even when all three children are found.
      return new ItemDashboardMultiCollectionsCirclesItemBinding((LinearLayout) rootView, collectionImage, collectionImageCard, collectionTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
