/*
 * Binds a card with a MaterialCardView root, also exposed as itemReviewViewAll, and one required
 * TextView. inflate creates the tree and passes it to bind. bind casts the root, looks up the text
 * by id, and throws with the resource name if it is absent.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemViewAllUserReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView itemReviewViewAll;

  @NonNull
  public final TextView itemReviewViewAllText;

  private ItemViewAllUserReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemReviewViewAll, @NonNull TextView itemReviewViewAllText) {
    this.rootView = rootView;
    this.itemReviewViewAll = itemReviewViewAll;
    this.itemReviewViewAllText = itemReviewViewAllText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater itself never attaches, so the root
   * of the returned binding is always the card.
   */
  @NonNull
  public static ItemViewAllUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_all_user_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllUserReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException
      // first, even if the text view exists.
      MaterialCardView itemReviewViewAll = (MaterialCardView) rootView;

      id = R.id.itemReviewViewAllText;
      TextView itemReviewViewAllText = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewViewAllText == null) {
        break missingId;
      }

      return new ItemViewAllUserReviewBinding((MaterialCardView) rootView, itemReviewViewAll,
          itemReviewViewAllText);
    }
    // Only one lookup can fail, so the reported name always refers to itemReviewViewAllText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
