/*
 * Binds the web-view item, whose layout root is itself a ScrollableWebView. Inflate builds that
 * single view and bind wraps it with no id lookups. The root and webview fields refer to the same
 * object.
 */
package co.belvirex.app.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.dashboard.R;
import co.belvirex.app.dashboard.modules.ScrollableWebView;

public final class ItemDashboardWebviewBinding implements ViewBinding {
  @NonNull
  private final ScrollableWebView rootView;

  /**
   * Same instance as rootView; bind passes the root for both.
   */
  @NonNull
  public final ScrollableWebView webview;

  private ItemDashboardWebviewBinding(@NonNull ScrollableWebView rootView,
      @NonNull ScrollableWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ScrollableWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and relies on the addView below when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardWebviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently in
    // both fields; this makes it fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ScrollableWebView; any other view class throws ClassCastException here.
    ScrollableWebView webview = (ScrollableWebView) rootView;

    return new ItemDashboardWebviewBinding((ScrollableWebView) rootView, webview);
  }
}
