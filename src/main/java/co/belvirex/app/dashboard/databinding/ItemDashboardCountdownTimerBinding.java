/*
 * Binds the dashboard countdown timer layout, which is a single ComposeView serving as both the
 * root and countdownCompose. inflate inflates without attaching and adds the root to the parent
 * only when attachToParent is true, which then needs a non-null parent. The constructor is
 * private, so bind is the only way to create the binding.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.dashboard.R;

public final class ItemDashboardCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView countdownCompose;

  private ItemDashboardCountdownTimerBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView countdownCompose) {
    this.rootView = rootView;
    this.countdownCompose = countdownCompose;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCountdownTimerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is cast to ComposeView and used for both fields, and any
    // other root type throws ClassCastException.
    ComposeView countdownCompose = (ComposeView) rootView;

    return new ItemDashboardCountdownTimerBinding((ComposeView) rootView, countdownCompose);
  }
}
