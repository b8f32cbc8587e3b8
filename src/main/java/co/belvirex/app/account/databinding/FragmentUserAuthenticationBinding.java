/*
 * Binds the fragment_user_authentication layout, whose root ComposeView doubles as
 * userAuthComposeView, so getRoot and that field return the same object. The two inflate overloads
 * both lead into bind, and the one-argument form inflates without a parent and never attaches.
 */
package co.belvirex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.account.R;

public final class FragmentUserAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView userAuthComposeView;

  private FragmentUserAuthenticationBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView userAuthComposeView) {
    this.rootView = rootView;
    this.userAuthComposeView = userAuthComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAuthenticationBinding bind(@NonNull View rootView) {
    // Null is rejected here because the cast below would pass null through and build a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly instead of a child lookup by id, and any other root type throws
    // ClassCastException.
    ComposeView userAuthComposeView = (ComposeView) rootView;

    return new FragmentUserAuthenticationBinding((ComposeView) rootView, userAuthComposeView);
  }
}
