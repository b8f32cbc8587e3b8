/*
 * Binds the view_product_option_dropdown layout, a LinearLayout root holding an AppCompatSpinner
 * and two divider Views. inflate creates the layout and bind fills the binding. The field named
 * parent is not looked up like the others; it holds the root view itself.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ViewProductOptionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDividingLine;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final View topDividingLine;

  private ViewProductOptionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDividingLine, @NonNull LinearLayout parent, @NonNull AppCompatSpinner spinner,
      @NonNull View topDividingLine) {
    this.rootView = rootView;
    this.bottomDividingLine = bottomDividingLine;
    this.parent = parent;
    this.spinner = spinner;
    this.topDividingLine = topDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductOptionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because this method is static, the name parent here means the container argument, not the
   * field of the same name.
   */
  @NonNull
  public static ViewProductOptionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_option_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cannot be reached through findChildViewById, which searches only below rootView, so
   * it is cast directly. That cast runs after the bottomDividingLine check and before the spinner
   * check. A root that is not a LinearLayout, with bottomDividingLine present, fails with
   * ClassCastException instead of a missing-view message.
   */
  @NonNull
  public static ViewProductOptionDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomDividingLine;
      View bottomDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividingLine == null) {
        break missingId;
      }

      // The root layout itself is exposed as the "parent" view.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.topDividingLine;
      View topDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividingLine == null) {
        break missingId;
      }

      // rootView and parent are passed as the same object, so the binding holds the root twice.
      return new ViewProductOptionDropdownBinding((LinearLayout) rootView, bottomDividingLine,
          parent, spinner, topDividingLine);
    }
    // id holds the last ID assigned before the break; the parent step assigns none, so it can only
    // name one of the three looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
