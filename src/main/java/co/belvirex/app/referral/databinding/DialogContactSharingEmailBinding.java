/*
 * Binds the contact-sharing email dialog layout to typed fields for its close icon, email field
 * and input layout, heading, subheading, send button and two sign-in texts. inflate turns the
 * layout resource into a view tree and hands the root to bind. bind resolves all eight children by
 * id in declaration order. The first absent one stops the search with a NullPointerException
 * naming its id; otherwise the result is an immutable holder whose fields are never null.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogContactSharingEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is final and set once in the constructor, so it keeps referring to the view
   * found at bind time for the life of the binding.
   */
  @NonNull
  public final ImageView contactSharingDialogClose;

  /**
   * The input field and its input layout are separate lookups with separate ids, and bind succeeds
   * only if both are present.
   */
  @NonNull
  public final TextInputEditText contactSharingDialogEmailInput;

  @NonNull
  public final TextInputLayout contactSharingDialogEmailInputLayout;

  @NonNull
  public final TextView contactSharingDialogHeading;

  @NonNull
  public final AppCompatButton contactSharingDialogSendEmailButton;

  @NonNull
  public final TextView contactSharingDialogSignIn;

  @NonNull
  public final TextView contactSharingDialogSignInButton;

  @NonNull
  public final TextView contactSharingDialogSubheading;

  /**
   * Private, so instances come only from bind, which has checked all eight views before calling
   * it.
   */
  private DialogContactSharingEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactSharingDialogClose,
      @NonNull TextInputEditText contactSharingDialogEmailInput,
      @NonNull TextInputLayout contactSharingDialogEmailInputLayout,
      @NonNull TextView contactSharingDialogHeading,
      @NonNull AppCompatButton contactSharingDialogSendEmailButton,
      @NonNull TextView contactSharingDialogSignIn,
      @NonNull TextView contactSharingDialogSignInButton,
      @NonNull TextView contactSharingDialogSubheading) {
    this.rootView = rootView;
    this.contactSharingDialogClose = contactSharingDialogClose;
    this.contactSharingDialogEmailInput = contactSharingDialogEmailInput;
    this.contactSharingDialogEmailInputLayout = contactSharingDialogEmailInputLayout;
    this.contactSharingDialogHeading = contactSharingDialogHeading;
    this.contactSharingDialogSendEmailButton = contactSharingDialogSendEmailButton;
    this.contactSharingDialogSignIn = contactSharingDialogSignIn;
    this.contactSharingDialogSignInButton = contactSharingDialogSignInButton;
    this.contactSharingDialogSubheading = contactSharingDialogSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSharingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout attributes on the root that need a
    // parent to take effect are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSharingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView so that bind
    // always works on the inflated root. A parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contact_sharing_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSharingEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight lookups run in declaration order and the first null wins. If the heading and the
    // sign-in button were both missing, the break after the heading lookup fires first, and the
    // exception names the heading's id.
    missingId: {
      id = R.id.contact_sharing_dialog_close;
      ImageView contactSharingDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogClose == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_email_input;
      TextInputEditText contactSharingDialogEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogEmailInput == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_email_input_layout;
      TextInputLayout contactSharingDialogEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_heading;
      TextView contactSharingDialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogHeading == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_send_email_button;
      AppCompatButton contactSharingDialogSendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogSendEmailButton == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_sign_in;
      TextView contactSharingDialogSignIn = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogSignIn == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_sign_in_button;
      TextView contactSharingDialogSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogSignInButton == null) {
        break missingId;
      }

      id = R.id.contact_sharing_dialog_subheading;
      TextView contactSharingDialogSubheading = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDialogSubheading == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the layout's root is
      // not a ConstraintLayout.
      return new DialogContactSharingEmailBinding((ConstraintLayout) rootView,
          contactSharingDialogClose, contactSharingDialogEmailInput,
          contactSharingDialogEmailInputLayout, contactSharingDialogHeading,
          contactSharingDialogSendEmailButton, contactSharingDialogSignIn,
          contactSharingDialogSignInButton, contactSharingDialogSubheading);
    }
    // id still holds the failing id, because each assignment comes before its lookup and the block
    // is left right after that lookup's null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
