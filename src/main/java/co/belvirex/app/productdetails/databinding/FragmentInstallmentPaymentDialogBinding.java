/*
 * Binds the installment payment dialog layout: a MaterialCardView root holding a close icon, a
 * logo, three numbered image views and five title and description text pairs for payment, choosing
 * a payment, how to pay and when to pay. inflate creates the tree from
 * R.layout.fragment_installment_payment_dialog and passes it to bind. bind resolves each child
 * below the root in a fixed sequence and reuses the root as installmentPaymentDialog. It
 * constructs the binding only after every lookup returns a view. A missing id stops binding with a
 * NullPointerException naming that id, so every final field of a returned binding is non-null.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentInstallmentPaymentDialogBinding implements ViewBinding {
  /**
   * The card passed to bind, returned from getRoot so a dialog can use it as its content view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView choosePaymentDescriptionTextView;

  @NonNull
  public final TextView choosePaymentTitleTextView;

  @NonNull
  public final ImageView closeDialogImageView;

  @NonNull
  public final TextView howToPayDescriptionTextView;

  @NonNull
  public final TextView howToPayTitleTextView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * Holds the same object as rootView, taken from the root and not looked up.
   */
  @NonNull
  public final MaterialCardView installmentPaymentDialog;

  @NonNull
  public final ImageView installmentPaymentLogoImageView;

  @NonNull
  public final TextView paymentDescriptionTextView;

  @NonNull
  public final TextView paymentTitleTextView;

  @NonNull
  public final TextView whenToPayDescriptionTextView;

  @NonNull
  public final TextView whenToPayTitleTextView;

  /**
   * Private; bind is the only caller, and it passes fourteen views that were each checked or are
   * the root itself.
   */
  private FragmentInstallmentPaymentDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView choosePaymentDescriptionTextView,
      @NonNull TextView choosePaymentTitleTextView, @NonNull ImageView closeDialogImageView,
      @NonNull TextView howToPayDescriptionTextView, @NonNull TextView howToPayTitleTextView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull MaterialCardView installmentPaymentDialog,
      @NonNull ImageView installmentPaymentLogoImageView,
      @NonNull TextView paymentDescriptionTextView, @NonNull TextView paymentTitleTextView,
      @NonNull TextView whenToPayDescriptionTextView, @NonNull TextView whenToPayTitleTextView) {
    this.rootView = rootView;
    this.choosePaymentDescriptionTextView = choosePaymentDescriptionTextView;
    this.choosePaymentTitleTextView = choosePaymentTitleTextView;
    this.closeDialogImageView = closeDialogImageView;
    this.howToPayDescriptionTextView = howToPayDescriptionTextView;
    this.howToPayTitleTextView = howToPayTitleTextView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.installmentPaymentDialog = installmentPaymentDialog;
    this.installmentPaymentLogoImageView = installmentPaymentLogoImageView;
    this.paymentDescriptionTextView = paymentDescriptionTextView;
    this.paymentTitleTextView = paymentTitleTextView;
    this.whenToPayDescriptionTextView = whenToPayDescriptionTextView;
    this.whenToPayTitleTextView = whenToPayTitleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card itself rather than parent, so bind
    // receives the layout root; parent only supplies layout params here. The card is attached
    // manually when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_installment_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallmentPaymentDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break leaves it holding the first id not found.
    // Lookups listed after that one never run, and only a single missing view is reported even
    // when several are absent.
    int id;
    missingId: {
      id = R.id.choosePaymentDescriptionTextView;
      // findChildViewById returns a generic type cast at this assignment; a view of the wrong
      // class under this id throws ClassCastException here rather than the missing-view error.
      TextView choosePaymentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.choosePaymentTitleTextView;
      TextView choosePaymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeDialogImageView;
      ImageView closeDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImageView == null) {
        break missingId;
      }

      id = R.id.howToPayDescriptionTextView;
      TextView howToPayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (howToPayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.howToPayTitleTextView;
      TextView howToPayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (howToPayTitleTextView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so this field cannot be found that
      // way; the root is cast and reused. A root that is not a MaterialCardView throws
      // ClassCastException at this point, before the remaining lookups.
      MaterialCardView installmentPaymentDialog = (MaterialCardView) rootView;

      id = R.id.installmentPaymentLogoImageView;
      ImageView installmentPaymentLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (installmentPaymentLogoImageView == null) {
        break missingId;
      }

      id = R.id.paymentDescriptionTextView;
      TextView paymentDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.paymentTitleTextView;
      TextView paymentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTextView == null) {
        break missingId;
      }

      id = R.id.whenToPayDescriptionTextView;
      TextView whenToPayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (whenToPayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.whenToPayTitleTextView;
      TextView whenToPayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (whenToPayTitleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded; the root fills both the private root
      // field and installmentPaymentDialog.
      return new FragmentInstallmentPaymentDialogBinding((MaterialCardView) rootView,
          choosePaymentDescriptionTextView, choosePaymentTitleTextView, closeDialogImageView,
          howToPayDescriptionTextView, howToPayTitleTextView, imageView2, imageView3, imageView4,
          installmentPaymentDialog, installmentPaymentLogoImageView, paymentDescriptionTextView,
          paymentTitleTextView, whenToPayDescriptionTextView, whenToPayTitleTextView);
    }
    // getResourceName turns the int id into a readable name; for example, a missing close icon
    // produces a message ending in id/closeDialogImageView, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
