/*
 * Gives typed access to the activity_cart layout: a LinearLayout root holding a toolbar and a
 * FragmentContainerView. inflate builds the view tree and hands its root to bind. bind resolves
 * both children by id and throws a NullPointerException naming the first id it cannot find.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView cartFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCartBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView cartFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cartFragmentContainer = cartFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // cartFragmentContainer is checked before toolbar, so if both are absent the exception names
    // cartFragmentContainer.
    missingId: {
      id = R.id.cartFragmentContainer;
      FragmentContainerView cartFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ActivityCartBinding((LinearLayout) rootView, cartFragmentContainer, toolbar);
    }
    // Turns the recorded numeric id back into its package:type/entry resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
