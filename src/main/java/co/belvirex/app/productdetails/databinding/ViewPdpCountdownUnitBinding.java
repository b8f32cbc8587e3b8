/*
 * Binds the view_pdp_countdown_unit layout: a LinearLayout root holding two required TextViews.
 * inflate builds the layout and bind resolves both views by ID, throwing if either is absent, so a
 * returned binding has both fields set.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ViewPdpCountdownUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unitNumberTextView;

  @NonNull
  public final TextView unitTextView;

  private ViewPdpCountdownUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unitNumberTextView, @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.unitNumberTextView = unitNumberTextView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdpCountdownUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ViewPdpCountdownUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pdp_countdown_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks unitNumberTextView before unitTextView. If both are missing, only the first is
   * reported, because the break skips the second lookup.
   */
  @NonNull
  public static ViewPdpCountdownUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unitNumberTextView;
      TextView unitNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitNumberTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ViewPdpCountdownUnitBinding((LinearLayout) rootView, unitNumberTextView,
          unitTextView);
    }
    // Builds the message from the ID left in id by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
