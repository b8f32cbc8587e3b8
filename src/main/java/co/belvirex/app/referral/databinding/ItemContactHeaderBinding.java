/*
 * Binds a layout whose root is a single TextView. inflate loads the layout and bind wraps that
 * root without any child lookups, so getRoot and the header field return the same view.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.referral.R;

public final class ItemContactHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contactHeader;

  private ItemContactHeaderBinding(@NonNull TextView rootView, @NonNull TextView contactHeader) {
    this.rootView = rootView;
    this.contactHeader = contactHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactHeaderBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, the only check is on the root itself. A null root
    // throws with the parameter's name rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView contactHeader = (TextView) rootView;

    return new ItemContactHeaderBinding((TextView) rootView, contactHeader);
  }
}
