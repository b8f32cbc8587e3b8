/*
 * Wraps a layout whose root is a LinearLayout and exposes that root both through getRoot and
 * through the public linearLayout field, which hold the same object. Callers either inflate the
 * layout here, optionally adding it to a parent, or pass an already inflated root to bind. Both
 * paths end in bind, which looks up no children and only checks for null and casts.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.productdetails.R;

public final class ItemBlockVariantSelectionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private ItemBlockVariantSelectionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockVariantSelectionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params and the inflater
   * returns the row itself, not the parent. The root is then added by hand when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ItemBlockVariantSelectionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_block_variant_selection_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockVariantSelectionDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new ItemBlockVariantSelectionDropdownBinding((LinearLayout) rootView, linearLayout);
  }
}
