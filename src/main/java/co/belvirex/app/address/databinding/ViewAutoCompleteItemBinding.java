/*
 * Binds the autocomplete suggestion row: street and city labels, a pin image and a divider, all
 * under a ConstraintLayout root. inflate passes the inflated root to bind, which resolves four
 * children by id and reuses the root itself as autoCompleteLayout. A missing child stops binding
 * with an exception naming its id. The checks run in order: divider, city label, pin image, street
 * label.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;

public final class ViewAutoCompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so widget-specific methods are unavailable through this field without a
   * cast.
   */
  @NonNull
  public final View autoCompleteDivider;

  /**
   * The same object as the private rootView. It is the layout root, not a child.
   */
  @NonNull
  public final ConstraintLayout autoCompleteLayout;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final ImageView pinImageView;

  @NonNull
  public final TextView streetAddressLabel;

  private ViewAutoCompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoCompleteDivider, @NonNull ConstraintLayout autoCompleteLayout,
      @NonNull TextView cityLabel, @NonNull ImageView pinImageView,
      @NonNull TextView streetAddressLabel) {
    this.rootView = rootView;
    this.autoCompleteDivider = autoCompleteDivider;
    this.autoCompleteLayout = autoCompleteLayout;
    this.cityLabel = cityLabel;
    this.pinImageView = pinImageView;
    this.streetAddressLabel = streetAddressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.view_auto_complete_item, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoCompleteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.autoCompleteDivider;
      View autoCompleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDivider == null) {
        break missingId;
      }

      // The root itself, so it is cast rather than looked up, and id is left unchanged. A root of
      // the wrong type throws ClassCastException instead of the missing-view exception.
      ConstraintLayout autoCompleteLayout = (ConstraintLayout) rootView;

      id = R.id.cityLabel;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.streetAddressLabel;
      TextView streetAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (streetAddressLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as autoCompleteLayout.
      return new ViewAutoCompleteItemBinding((ConstraintLayout) rootView, autoCompleteDivider,
          autoCompleteLayout, cityLabel, pinImageView, streetAddressLabel);
    }
    // If the divider is present but cityLabel is absent, id was last set to cityLabel, so the
    // message names that id. pinImageView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
