/*
 * Binds the dialog_gift_with_purchase layout: a close button, an image, a title and a message
 * inside a LinearLayout root. inflate creates the view tree and passes its root to bind. bind
 * resolves the four children by id in the order written, reuses the root as
 * giftWithPurchaseLayout, and throws a NullPointerException naming the first id it cannot find. A
 * caller can fill the text and image fields and wire the close button once bind has returned.
 */
package co.belvirex.app.cart.databinding;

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

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class DialogGiftWithPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton giftWithPurchaseCloseButton;

  @NonNull
  public final ImageView giftWithPurchaseImage;

  /**
   * Same object as rootView. bind fills it by casting the root, because the layout's top element
   * carries this id.
   */
  @NonNull
  public final LinearLayout giftWithPurchaseLayout;

  @NonNull
  public final TextView giftWithPurchaseMessage;

  @NonNull
  public final TextView giftWithPurchaseTitle;

  private DialogGiftWithPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton giftWithPurchaseCloseButton, @NonNull ImageView giftWithPurchaseImage,
      @NonNull LinearLayout giftWithPurchaseLayout, @NonNull TextView giftWithPurchaseMessage,
      @NonNull TextView giftWithPurchaseTitle) {
    this.rootView = rootView;
    this.giftWithPurchaseCloseButton = giftWithPurchaseCloseButton;
    this.giftWithPurchaseImage = giftWithPurchaseImage;
    this.giftWithPurchaseLayout = giftWithPurchaseLayout;
    this.giftWithPurchaseMessage = giftWithPurchaseMessage;
    this.giftWithPurchaseTitle = giftWithPurchaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftWithPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftWithPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation. Attaching waits for the
    // check below, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_gift_with_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftWithPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run close button, image, message, title. If both the image and the title are
    // missing, the message names giftWithPurchaseImage, because that check comes first.
    missingId: {
      id = R.id.giftWithPurchaseCloseButton;
      MaterialButton giftWithPurchaseCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseCloseButton == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseImage;
      ImageView giftWithPurchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseImage == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseMessage;
      TextView giftWithPurchaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseMessage == null) {
        break missingId;
      }

      id = R.id.giftWithPurchaseTitle;
      TextView giftWithPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftWithPurchaseTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout,
      // before any binding is built.
      LinearLayout giftWithPurchaseLayout = (LinearLayout) rootView;

      return new DialogGiftWithPurchaseBinding((LinearLayout) rootView, giftWithPurchaseCloseButton,
          giftWithPurchaseImage, giftWithPurchaseLayout, giftWithPurchaseMessage,
          giftWithPurchaseTitle);
    }
    // Resolves the numeric id recorded before the failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
