/*
 * Binds the fragment_sms_optin layout to typed fields: a scrolling screen with title, header,
 * subheader and description texts, an image, a country label and a country list, a not-listed
 * note, a close icon and a signup button. inflate creates the view tree and hands it to bind. bind
 * casts the root to ScrollView, then looks up twelve required children in a fixed order. Either
 * every view is found and a binding is returned, or a NullPointerException names the first missing
 * id. Callers read the public fields directly.
 */
package co.belvirex.app.smsoptin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.smsoptin.R;

public final class FragmentSmsOptinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the same ScrollView object as the private root that getRoot returns, because bind
   * passes the cast root for both.
   */
  @NonNull
  public final ScrollView containerScrollView;

  @NonNull
  public final View shadowBackground;

  @NonNull
  public final TextView smsCountryNotlisted;

  @NonNull
  public final RecyclerView smsCountryRecyclerView;

  @NonNull
  public final ImageView smsOptinClose;

  @NonNull
  public final ConstraintLayout smsOptinContainer;

  @NonNull
  public final TextView smsOptinCountry;

  @NonNull
  public final TextView smsOptinDescription;

  @NonNull
  public final TextView smsOptinHeader;

  @NonNull
  public final ImageView smsOptinImage;

  @NonNull
  public final AppCompatButton smsOptinSignup;

  @NonNull
  public final TextView smsOptinSubheader;

  @NonNull
  public final TextView smsOptinTitle;

  private FragmentSmsOptinBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView containerScrollView, @NonNull View shadowBackground,
      @NonNull TextView smsCountryNotlisted, @NonNull RecyclerView smsCountryRecyclerView,
      @NonNull ImageView smsOptinClose, @NonNull ConstraintLayout smsOptinContainer,
      @NonNull TextView smsOptinCountry, @NonNull TextView smsOptinDescription,
      @NonNull TextView smsOptinHeader, @NonNull ImageView smsOptinImage,
      @NonNull AppCompatButton smsOptinSignup, @NonNull TextView smsOptinSubheader,
      @NonNull TextView smsOptinTitle) {
    this.rootView = rootView;
    this.containerScrollView = containerScrollView;
    this.shadowBackground = shadowBackground;
    this.smsCountryNotlisted = smsCountryNotlisted;
    this.smsCountryRecyclerView = smsCountryRecyclerView;
    this.smsOptinClose = smsOptinClose;
    this.smsOptinContainer = smsOptinContainer;
    this.smsOptinCountry = smsOptinCountry;
    this.smsOptinDescription = smsOptinDescription;
    this.smsOptinHeader = smsOptinHeader;
    this.smsOptinImage = smsOptinImage;
    this.smsOptinSignup = smsOptinSignup;
    this.smsOptinSubheader = smsOptinSubheader;
    this.smsOptinTitle = smsOptinTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsOptinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsOptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root against that parent
    // type, while false defers attaching to the explicit addView below. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sms_optin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsOptinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ScrollView throws
      // ClassCastException rather than the missing-view error.
      ScrollView containerScrollView = (ScrollView) rootView;

      // Lookups run in this order and stop at the first miss. If shadow_background and
      // sms_country_notlisted exist but smsCountryRecyclerView does not, id holds the recycler id
      // when the block is left, and the later ids are never checked.
      id = R.id.shadow_background;
      View shadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (shadowBackground == null) {
        break missingId;
      }

      id = R.id.sms_country_notlisted;
      TextView smsCountryNotlisted = ViewBindings.findChildViewById(rootView, id);
      if (smsCountryNotlisted == null) {
        break missingId;
      }

      id = R.id.smsCountryRecyclerView;
      RecyclerView smsCountryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smsCountryRecyclerView == null) {
        break missingId;
      }

      id = R.id.sms_optin_close;
      ImageView smsOptinClose = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinClose == null) {
        break missingId;
      }

      id = R.id.sms_optin_container;
      ConstraintLayout smsOptinContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinContainer == null) {
        break missingId;
      }

      id = R.id.sms_optin_country;
      TextView smsOptinCountry = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinCountry == null) {
        break missingId;
      }

      id = R.id.sms_optin_description;
      TextView smsOptinDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinDescription == null) {
        break missingId;
      }

      id = R.id.sms_optin_header;
      TextView smsOptinHeader = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinHeader == null) {
        break missingId;
      }

      id = R.id.sms_optin_image;
      ImageView smsOptinImage = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinImage == null) {
        break missingId;
      }

      id = R.id.sms_optin_signup;
      AppCompatButton smsOptinSignup = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinSignup == null) {
        break missingId;
      }

      id = R.id.sms_optin_subheader;
      TextView smsOptinSubheader = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinSubheader == null) {
        break missingId;
      }

      id = R.id.sms_optin_title;
      TextView smsOptinTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsOptinTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Reordering them here would
      // still compile but would swap same-typed fields, such as the TextViews.
      return new FragmentSmsOptinBinding(containerScrollView, containerScrollView,
          shadowBackground, smsCountryNotlisted, smsCountryRecyclerView, smsOptinClose,
          smsOptinContainer, smsOptinCountry, smsOptinDescription, smsOptinHeader, smsOptinImage,
          smsOptinSignup, smsOptinSubheader, smsOptinTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
