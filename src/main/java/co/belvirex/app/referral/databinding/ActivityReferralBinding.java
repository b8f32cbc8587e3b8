/*
 * Binds the referral activity layout to typed fields. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind looks up the nav host, progress bar and toolbar by
 * id in a fixed order. It then either builds an immutable holder whose fields are never null or
 * throws a NullPointerException naming the first id it could not find.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView referralNavHost;

  @NonNull
  public final ProgressBar referralProgressbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has checked every view before calling it.
   */
  private ActivityReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView referralNavHost, @NonNull ProgressBar referralProgressbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.referralNavHost = referralNavHost;
    this.referralProgressbar = referralProgressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to
    // addView below, so bind always receives the root itself. Callers must supply a parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If several views are absent, only the earliest in this order
    // is reported: a layout lacking both the progress bar and the toolbar reports the progress
    // bar's id.
    missingId: {
      id = R.id.referral_nav_host;
      FragmentContainerView referralNavHost = ViewBindings.findChildViewById(rootView, id);
      if (referralNavHost == null) {
        break missingId;
      }

      id = R.id.referral_progressbar;
      ProgressBar referralProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (referralProgressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new ActivityReferralBinding((ConstraintLayout) rootView, referralNavHost,
          referralProgressbar, toolbar);
    }
    // Reached only through a break, when id still holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
