/*
 * Binds the item_smsoptin_country layout to typed fields: a LinearLayout holding a country flag
 * image and a title text. bind looks up the two children, throws a NullPointerException naming the
 * first missing id, and only then casts the root to LinearLayout.
 */
package co.belvirex.app.smsoptin.databinding;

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

import co.belvirex.app.smsoptin.R;

public final class ItemSmsoptinCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryTitle;

  /**
   * Holds the same LinearLayout object as the private root that getRoot returns, because bind
   * passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  private ItemSmsoptinCountryBinding(@NonNull LinearLayout root, @NonNull ImageView countryFlag,
      @NonNull TextView countryTitle, @NonNull LinearLayout rootView) {
    this.root = root;
    this.countryFlag = countryFlag;
    this.countryTitle = countryTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSmsoptinCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmsoptinCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; attaching happens through addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_smsoptin_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmsoptinCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      // The cast follows both lookups, so a missing flag or title is reported before a root of the
      // wrong type fails with ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ItemSmsoptinCountryBinding((LinearLayout) rootView, countryFlag, countryTitle,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
