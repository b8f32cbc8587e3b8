/*
 * Binds the contact-sharing fragment layout to typed fields for its two buttons, description text,
 * guideline, image and container. inflate turns the layout resource into a view tree and passes
 * the root to bind. bind resolves five children by id in a fixed order and takes the container
 * directly from the root. It returns an immutable holder with non-null fields, or throws a
 * NullPointerException naming the first id that was absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class FragmentContactSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton contactSharingContacts;

  @NonNull
  public final ConstraintLayout contactSharingContainer;

  @NonNull
  public final TextView contactSharingDescription;

  @NonNull
  public final Guideline contactSharingHguideline;

  @NonNull
  public final ImageView contactSharingImage;

  @NonNull
  public final AppCompatButton contactSharingInvite;

  /**
   * Private, so instances come only from bind once all five looked-up views are present.
   */
  private FragmentContactSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton contactSharingContacts,
      @NonNull ConstraintLayout contactSharingContainer,
      @NonNull TextView contactSharingDescription, @NonNull Guideline contactSharingHguideline,
      @NonNull ImageView contactSharingImage, @NonNull AppCompatButton contactSharingInvite) {
    this.rootView = rootView;
    this.contactSharingContacts = contactSharingContacts;
    this.contactSharingContainer = contactSharingContainer;
    this.contactSharingDescription = contactSharingDescription;
    this.contactSharingHguideline = contactSharingHguideline;
    this.contactSharingImage = contactSharingImage;
    this.contactSharingInvite = contactSharingInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView does the
    // attaching, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_contact_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSharingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. With the description and the image both missing, the
    // exception names the description's id, since it is checked earlier.
    missingId: {
      id = R.id.contact_sharing_contacts;
      AppCompatButton contactSharingContacts = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingContacts == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it can never cause the
      // missing-view error and leaves id unchanged. A root that is not a ConstraintLayout fails
      // here with ClassCastException before the remaining lookups run.
      ConstraintLayout contactSharingContainer = (ConstraintLayout) rootView;

      id = R.id.contact_sharing_description;
      TextView contactSharingDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingDescription == null) {
        break missingId;
      }

      // The guideline is required like every other view, so a layout without it makes bind throw.
      id = R.id.contact_sharing_hguideline;
      Guideline contactSharingHguideline = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingHguideline == null) {
        break missingId;
      }

      id = R.id.contact_sharing_image;
      ImageView contactSharingImage = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingImage == null) {
        break missingId;
      }

      id = R.id.contact_sharing_invite;
      AppCompatButton contactSharingInvite = ViewBindings.findChildViewById(rootView, id);
      if (contactSharingInvite == null) {
        break missingId;
      }

      // rootView and contactSharingContainer are the same object, so the root is reachable through
      // both getRoot and the container field.
      return new FragmentContactSharingBinding((ConstraintLayout) rootView, contactSharingContacts,
          contactSharingContainer, contactSharingDescription, contactSharingHguideline,
          contactSharingImage, contactSharingInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
