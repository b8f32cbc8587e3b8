/*
 * Binds the dialog_quick_update_cart_item layout: a LinearLayout root holding an image, title,
 * price, a quantity with decrease and increase buttons, a variant Spinner and two buttons. inflate
 * creates the view tree and passes its root to bind. bind resolves nine children by id in the
 * order written and takes the root itself as quickUpdateLayout. On the first missing child it
 * stops and throws a NullPointerException naming that id. Every field is non-null once bind
 * returns, so callers can wire listeners and fill values without null checks.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class DialogQuickUpdateCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton quickUpdateButton;

  @NonNull
  public final ImageButton quickUpdateDecreaseButton;

  @NonNull
  public final ImageView quickUpdateImage;

  @NonNull
  public final ImageButton quickUpdateIncreaseButton;

  /**
   * Same object as rootView. This is the one field bind obtains by casting instead of by id
   * lookup.
   */
  @NonNull
  public final LinearLayout quickUpdateLayout;

  /**
   * quickUpdatePrice and quickUpdateQuantity are plain TextViews. Any value shown in them comes
   * from the caller, not from this class.
   */
  @NonNull
  public final TextView quickUpdatePrice;

  @NonNull
  public final TextView quickUpdateQuantity;

  @NonNull
  public final TextView quickUpdateTitle;

  /**
   * A Spinner; whatever populates it with entries lies outside this class.
   */
  @NonNull
  public final Spinner quickUpdateVariantSpinner;

  @NonNull
  public final MaterialButton quickUpdateViewProductButton;

  private DialogQuickUpdateCartItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton quickUpdateButton, @NonNull ImageButton quickUpdateDecreaseButton,
      @NonNull ImageView quickUpdateImage, @NonNull ImageButton quickUpdateIncreaseButton,
      @NonNull LinearLayout quickUpdateLayout, @NonNull TextView quickUpdatePrice,
      @NonNull TextView quickUpdateQuantity, @NonNull TextView quickUpdateTitle,
      @NonNull Spinner quickUpdateVariantSpinner,
      @NonNull MaterialButton quickUpdateViewProductButton) {
    this.rootView = rootView;
    this.quickUpdateButton = quickUpdateButton;
    this.quickUpdateDecreaseButton = quickUpdateDecreaseButton;
    this.quickUpdateImage = quickUpdateImage;
    this.quickUpdateIncreaseButton = quickUpdateIncreaseButton;
    this.quickUpdateLayout = quickUpdateLayout;
    this.quickUpdatePrice = quickUpdatePrice;
    this.quickUpdateQuantity = quickUpdateQuantity;
    this.quickUpdateTitle = quickUpdateTitle;
    this.quickUpdateVariantSpinner = quickUpdateVariantSpinner;
    this.quickUpdateViewProductButton = quickUpdateViewProductButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickUpdateCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickUpdateCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching is done below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_update_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickUpdateCartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Nine lookups run in sequence, and the first null breaks out. For example, if
    // quickUpdateTitle and quickUpdateVariantSpinner are both absent, seven lookups succeed and
    // the exception names quickUpdateTitle.
    missingId: {
      id = R.id.quickUpdateButton;
      MaterialButton quickUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateButton == null) {
        break missingId;
      }

      id = R.id.quickUpdateDecreaseButton;
      ImageButton quickUpdateDecreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateDecreaseButton == null) {
        break missingId;
      }

      id = R.id.quickUpdateImage;
      ImageView quickUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateImage == null) {
        break missingId;
      }

      id = R.id.quickUpdateIncreaseButton;
      ImageButton quickUpdateIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateIncreaseButton == null) {
        break missingId;
      }

      id = R.id.quickUpdatePrice;
      TextView quickUpdatePrice = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdatePrice == null) {
        break missingId;
      }

      id = R.id.quickUpdateQuantity;
      TextView quickUpdateQuantity = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateQuantity == null) {
        break missingId;
      }

      id = R.id.quickUpdateTitle;
      TextView quickUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateTitle == null) {
        break missingId;
      }

      // The spinner is looked up with the same generic helper as the text views. A view with this
      // id that is not a Spinner throws ClassCastException at this assignment, not at the null
      // check.
      id = R.id.quickUpdateVariantSpinner;
      Spinner quickUpdateVariantSpinner = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateVariantSpinner == null) {
        break missingId;
      }

      id = R.id.quickUpdateViewProductButton;
      MaterialButton quickUpdateViewProductButton = ViewBindings.findChildViewById(rootView, id);
      if (quickUpdateViewProductButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      LinearLayout quickUpdateLayout = (LinearLayout) rootView;

      // Arguments follow the constructor's parameter order, which is alphabetical by field name
      // after rootView.
      return new DialogQuickUpdateCartItemBinding((LinearLayout) rootView, quickUpdateButton,
          quickUpdateDecreaseButton, quickUpdateImage, quickUpdateIncreaseButton, quickUpdateLayout,
          quickUpdatePrice, quickUpdateQuantity, quickUpdateTitle, quickUpdateVariantSpinner,
          quickUpdateViewProductButton);
    }
    // Reached only after a failed lookup; id still holds the view that was missing, and it is
    // turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
