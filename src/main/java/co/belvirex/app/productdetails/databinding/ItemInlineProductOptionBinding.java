/*
 * Binds a layout whose root is a single InlineSelectorPillView, exposed both as getRoot and as
 * inlineProductOption, which are the same instance. There are no child views to look up, so bind
 * only rejects a null root and casts it.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.productdetails.R;
import co.belvirex.commonui.customviews.InlineSelectorPillView;

public final class ItemInlineProductOptionBinding implements ViewBinding {
  @NonNull
  private final InlineSelectorPillView rootView;

  @NonNull
  public final InlineSelectorPillView inlineProductOption;

  private ItemInlineProductOptionBinding(@NonNull InlineSelectorPillView rootView,
      @NonNull InlineSelectorPillView inlineProductOption) {
    this.rootView = rootView;
    this.inlineProductOption = inlineProductOption;
  }

  @Override
  @NonNull
  public InlineSelectorPillView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added only after inflation, so its
   * layout params come from parent.
   */
  @NonNull
  public static ItemInlineProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inline_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineProductOptionBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds. Without this check, null would pass through and produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    InlineSelectorPillView inlineSelectorPillView = (InlineSelectorPillView) rootView;

    return new ItemInlineProductOptionBinding((InlineSelectorPillView) rootView,
        inlineSelectorPillView);
  }
}
