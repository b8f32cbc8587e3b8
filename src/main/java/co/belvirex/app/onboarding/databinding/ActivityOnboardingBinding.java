/*
 * Binds the onboarding layout's views to typed fields. inflate inflates the layout and passes its
 * root to bind. bind looks up each required child by ID and builds the holder, failing at the
 * first child that is absent. The layout's root must be a ConstraintLayout, because bind casts it.
 */
package co.belvirex.app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.onboarding.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field is non-null once the holder exists, because bind never constructs it with a
   * missing view.
   */
  @NonNull
  public final MaterialButton createAccountButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView skipLabel;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createAccountButton, @NonNull ImageView imageView,
      @NonNull MaterialButton loginButton, @NonNull ProgressBar progressIndicator,
      @NonNull TextView skipLabel) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.imageView = imageView;
    this.loginButton = loginButton;
    this.progressIndicator = progressIndicator;
    this.skipLabel = skipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching happens
    // explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first missing view, with id still holding that view's ID
    // for the error message; checks run in field order, so only the first missing ID is reported.
    missingId: {
      id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.skipLabel;
      TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skipLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, createAccountButton,
          imageView, loginButton, progressIndicator, skipLabel);
    }
    // getResourceName turns the numeric ID into its full name, such as one ending in id/skipLabel,
    // for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
