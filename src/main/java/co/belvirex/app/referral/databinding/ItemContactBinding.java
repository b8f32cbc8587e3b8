/*
 * Binds the contact list row layout to typed fields for its checkbox, name text, number text and
 * container. inflate turns the layout resource into a view tree and passes its root to bind. bind
 * finds the checkbox, name and number by id and takes the container from the root itself. It
 * returns an immutable holder, or throws a NullPointerException naming the first id that was
 * absent.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox contactCheckbox;

  @NonNull
  public final ConstraintLayout contactContainer;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  /**
   * Private, so instances come only from bind after the checkbox, name and number have all been
   * found.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox contactCheckbox, @NonNull ConstraintLayout contactContainer,
      @NonNull TextView contactName, @NonNull TextView contactNumber) {
    this.rootView = rootView;
    this.contactCheckbox = contactCheckbox;
    this.contactContainer = contactContainer;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when asked, is done by addView, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is checkbox, name, number, and the first null wins: a row missing both texts
    // reports the name's id.
    missingId: {
      id = R.id.contact_checkbox;
      MaterialCheckBox contactCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckbox == null) {
        break missingId;
      }

      // The container field is the root itself, so no lookup or null check happens and id keeps
      // the checkbox id. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout contactContainer = (ConstraintLayout) rootView;

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      // rootView and contactContainer end up as the same object, so getRoot and the container
      // field return the same view.
      return new ItemContactBinding((ConstraintLayout) rootView, contactCheckbox, contactContainer,
          contactName, contactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
