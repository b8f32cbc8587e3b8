/*
 * Binds the web checkout layout: a LinearLayout root holding the progress bar, the WebView and the
 * toolbar used by WebCheckoutActivity. Both inflate methods inflate without attaching and pass the
 * root to bind. bind looks up each child by id and builds the binding only when all three are
 * found.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

public final class ActivityWebCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar checkoutProgressBar;

  @NonNull
  public final WebView checkoutWebView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWebCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar checkoutProgressBar, @NonNull WebView checkoutWebView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkoutProgressBar = checkoutProgressBar;
    this.checkoutWebView = checkoutWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false still gives the root the parent's layout
    // params. The root is added by hand only when asked, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of the labeled block and skips the constructor, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.checkoutProgressBar;
      ProgressBar checkoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressBar == null) {
        break missingId;
      }

      id = R.id.checkoutWebView;
      WebView checkoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityWebCheckoutBinding((LinearLayout) rootView, checkoutProgressBar,
          checkoutWebView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
