/*
 * Binds the fragment_data_opt_out layout, whose only view is a root ComposeView, exposed both as
 * the root and as dataOptOutComposeView. inflate creates the view, adds it to a parent if asked,
 * and passes it to bind, which null-checks and casts it.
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

public final class FragmentDataOptOutBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView dataOptOutComposeView;

  private FragmentDataOptOutBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView dataOptOutComposeView) {
    this.rootView = rootView;
    this.dataOptOutComposeView = dataOptOutComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the inflater only derives layout params from the parent. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_opt_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataOptOutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This fails with ClassCastException if the layout root is not a ComposeView.
    ComposeView dataOptOutComposeView = (ComposeView) rootView;

    return new FragmentDataOptOutBinding((ComposeView) rootView, dataOptOutComposeView);
  }
}
