/*
 * Binds one province row layout: a single TextView under a LinearLayout root. The three-argument
 * inflate with attachToParent false inflates against a parent without adding the row to it. bind
 * either returns the binding or throws, naming provinceTextView.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;

public final class ItemProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView provinceTextView;

  /**
   * Public alias of the private root. Both fields refer to the same LinearLayout passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  private ItemProvinceBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView provinceTextView, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.provinceTextView = provinceTextView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_province, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProvinceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.provinceTextView;
      TextView provinceTextView = ViewBindings.findChildViewById(rootView, id);
      if (provinceTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout therefore fails here
      // with ClassCastException, not with the missing-view exception.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ItemProvinceBinding((LinearLayout) rootView, provinceTextView, rootView_);
    }
    // provinceTextView is the only lookup, so this path always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
