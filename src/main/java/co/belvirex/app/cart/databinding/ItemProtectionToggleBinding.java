/*
 * View binding for the route protection toggle layout, holding a switch, two text views and two
 * separator views found under the root. inflate builds the tree and bind collects the children.
 * Any child not found makes bind throw a NullPointerException carrying that id's resource name,
 * and no binding is built.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class ItemProtectionToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat isRouteProtectionActive;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparatorBottom;

  @NonNull
  public final View vSeparatorTop;

  private ItemProtectionToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat isRouteProtectionActive, @NonNull TextView tvLearnMore,
      @NonNull TextView tvTitle, @NonNull View vSeparatorBottom, @NonNull View vSeparatorTop) {
    this.rootView = rootView;
    this.isRouteProtectionActive = isRouteProtectionActive;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
    this.vSeparatorBottom = vSeparatorBottom;
    this.vSeparatorTop = vSeparatorTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtectionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtectionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens through addView afterwards, so a null
    // parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.item_protection_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtectionToggleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.isRouteProtectionActive;
      SwitchCompat isRouteProtectionActive = ViewBindings.findChildViewById(rootView, id);
      if (isRouteProtectionActive == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The separators are bound as plain View, so any view type under these ids satisfies the
      // lookup.
      id = R.id.vSeparatorBottom;
      View vSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.vSeparatorTop;
      View vSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorTop == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when the layout's root is
      // another type, even with every child present.
      return new ItemProtectionToggleBinding((ConstraintLayout) rootView, isRouteProtectionActive,
          tvLearnMore, tvTitle, vSeparatorBottom, vSeparatorTop);
    }
    // id still holds the id of the lookup that broke out, e.g. tvTitle when the switch and
    // tvLearnMore were found but tvTitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
