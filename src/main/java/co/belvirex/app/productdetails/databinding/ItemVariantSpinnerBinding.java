/*
 * Binds a row with a LinearLayout root that holds an option image and an option label. bind finds
 * both children by id in order and throws a NullPointerException naming the first missing one, so
 * a returned binding always has both fields set. The root has no public field of its own; getRoot
 * is the only way to reach it.
 */
package co.belvirex.app.productdetails.databinding;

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

import co.belvirex.app.productdetails.R;

public final class ItemVariantSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final TextView optionTextView;

  private ItemVariantSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView optionImageView, @NonNull TextView optionTextView) {
    this.rootView = rootView;
    this.optionImageView = optionImageView;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated detached and added only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ItemVariantSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_variant_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // optionImageView is checked before optionTextView, so when both are missing the error names
      // the image view.
      id = R.id.optionImageView;
      ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionImageView == null) {
        break missingId;
      }

      id = R.id.optionTextView;
      TextView optionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTextView == null) {
        break missingId;
      }

      // The cast happens last, so a missing child is reported even if the root is not a
      // LinearLayout.
      return new ItemVariantSpinnerBinding((LinearLayout) rootView, optionImageView, optionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
