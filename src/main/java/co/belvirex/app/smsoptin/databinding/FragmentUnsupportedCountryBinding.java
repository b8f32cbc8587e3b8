/*
 * Binds the fragment_unsupported_country layout to typed fields: a scrolling screen with apology
 * texts, a title, an image, a close icon, a start-shopping button and a CopyToClipboardView from
 * the commonui module. inflate builds the tree and passes it to bind. bind looks up seven required
 * children in turn and either returns a binding or throws a NullPointerException naming the first
 * id it could not find. containerScrollView and the private root are the same ScrollView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.smsoptin.R;
import co.belvirex.commonui.customviews.CopyToClipboardView;

public final class FragmentUnsupportedCountryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView apologyHeader;

  @NonNull
  public final TextView apologySubheader;

  @NonNull
  public final ScrollView containerScrollView;

  /**
   * The view found under this id must be a CopyToClipboardView or a subclass of it. The generic
   * lookup result is cast when it is assigned, so any other type throws ClassCastException.
   */
  @NonNull
  public final CopyToClipboardView copyToClipboardView;

  @NonNull
  public final ImageView smsOptInClose;

  @NonNull
  public final ImageView smsOptInImage;

  @NonNull
  public final AppCompatButton smsOptInStartShopping;

  @NonNull
  public final TextView smsOptInTitle;

  private FragmentUnsupportedCountryBinding(@NonNull ScrollView rootView,
      @NonNull TextView apologyHeader, @NonNull TextView apologySubheader,
      @NonNull ScrollView containerScrollView, @NonNull CopyToClipboardView copyToClipboardView,
      @NonNull ImageView smsOptInClose, @NonNull ImageView smsOptInImage,
      @NonNull AppCompatButton smsOptInStartShopping, @NonNull TextView smsOptInTitle) {
    this.rootView = rootView;
    this.apologyHeader = apologyHeader;
    this.apologySubheader = apologySubheader;
    this.containerScrollView = containerScrollView;
    this.copyToClipboardView = copyToClipboardView;
    this.smsOptInClose = smsOptInClose;
    this.smsOptInImage = smsOptInImage;
    this.smsOptInStartShopping = smsOptInStartShopping;
    this.smsOptInTitle = smsOptInTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsupportedCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnsupportedCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_unsupported_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsupportedCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If apology_header and apology_subheader are both missing, only apology_header is reported,
      // because the block is left at the first null.
      id = R.id.apology_header;
      TextView apologyHeader = ViewBindings.findChildViewById(rootView, id);
      if (apologyHeader == null) {
        break missingId;
      }

      id = R.id.apology_subheader;
      TextView apologySubheader = ViewBindings.findChildViewById(rootView, id);
      if (apologySubheader == null) {
        break missingId;
      }

      // This cast comes after the two apology lookups, so a missing apology view is reported
      // before a wrong root type is detected. A root that is not a ScrollView then fails here with
      // ClassCastException.
      ScrollView containerScrollView = (ScrollView) rootView;

      id = R.id.copyToClipboardView;
      CopyToClipboardView copyToClipboardView = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardView == null) {
        break missingId;
      }

      id = R.id.sms_opt_in_close;
      ImageView smsOptInClose = ViewBindings.findChildViewById(rootView, id);
      if (smsOptInClose == null) {
        break missingId;
      }

      id = R.id.sms_opt_in_image;
      ImageView smsOptInImage = ViewBindings.findChildViewById(rootView, id);
      if (smsOptInImage == null) {
        break missingId;
      }

      id = R.id.sms_opt_in_start_shopping;
      AppCompatButton smsOptInStartShopping = ViewBindings.findChildViewById(rootView, id);
      if (smsOptInStartShopping == null) {
        break missingId;
      }

      id = R.id.sms_opt_in_title;
      TextView smsOptInTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsOptInTitle == null) {
        break missingId;
      }

      // The root is cast again and passed alongside containerScrollView, so both fields hold the
      // same object.
      return new FragmentUnsupportedCountryBinding((ScrollView) rootView, apologyHeader,
          apologySubheader, containerScrollView, copyToClipboardView, smsOptInClose, smsOptInImage,
          smsOptInStartShopping, smsOptInTitle);
    }
    // The numeric id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
