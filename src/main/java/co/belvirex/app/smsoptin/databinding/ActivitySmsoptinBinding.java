/*
 * Binds the activity_smsoptin layout to typed references for its navigation host container and its
 * progress bar. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id and either returns a binding holding them or throws, naming the first id it could
 * not find. The root view must be a ConstraintLayout, or the cast in bind fails.
 */
package co.belvirex.app.smsoptin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.smsoptin.R;

public final class ActivitySmsoptinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView smsoptinNavHost;

  @NonNull
  public final ProgressBar smsoptinProgressbar;

  private ActivitySmsoptinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView smsoptinNavHost, @NonNull ProgressBar smsoptinProgressbar) {
    this.rootView = rootView;
    this.smsoptinNavHost = smsoptinNavHost;
    this.smsoptinProgressbar = smsoptinProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsoptinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsoptinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params that fit that
    // parent type. Attaching is done separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_smsoptin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsoptinBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves this block with id still holding its resource id. For example, if the
    // nav host is found but the progress bar is not, the exception message names the progress bar
    // id.
    missingId: {
      id = R.id.smsoptin_nav_host;
      FragmentContainerView smsoptinNavHost = ViewBindings.findChildViewById(rootView, id);
      if (smsoptinNavHost == null) {
        break missingId;
      }

      id = R.id.smsoptin_progressbar;
      ProgressBar smsoptinProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (smsoptinProgressbar == null) {
        break missingId;
      }

      return new ActivitySmsoptinBinding((ConstraintLayout) rootView, smsoptinNavHost,
          smsoptinProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
