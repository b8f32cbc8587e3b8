/*
 * Binds the write-review form layout: a ConstraintLayout root containing header and body cards, a
 * header title, four InputFieldView entries for name, email, title and message, a RatingBar, a
 * submit button, a progress bar and a Toolbar. inflate builds the tree from
 * R.layout.activity_write_review and hands it to bind. bind looks up all eleven children in a
 * fixed sequence and calls the private constructor only once each one is found. The resulting
 * binding holds final references that callers read directly. No field can be null, because a
 * missing view aborts binding with an exception.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.app.utils.customviews.InputFieldView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityWriteReviewBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received; getRoot returns it so the caller can set it as
   * the screen's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bodyCardView;

  /**
   * InputFieldView is this app's own view class from the utils package; the binding only stores
   * the reference and calls nothing on it.
   */
  @NonNull
  public final InputFieldView emailInputField;

  @NonNull
  public final MaterialCardView headerCardView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final InputFieldView messageInputField;

  @NonNull
  public final InputFieldView nameInputField;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final InputFieldView titleInputField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in; it passes views already checked for null, which keeps
   * every public field set.
   */
  private ActivityWriteReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bodyCardView, @NonNull InputFieldView emailInputField,
      @NonNull MaterialCardView headerCardView, @NonNull TextView headerTitle,
      @NonNull InputFieldView messageInputField, @NonNull InputFieldView nameInputField,
      @NonNull ProgressBar progressIndicator, @NonNull RatingBar ratingBar,
      @NonNull MaterialButton submitButton, @NonNull InputFieldView titleInputField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bodyCardView = bodyCardView;
    this.emailInputField = emailInputField;
    this.headerCardView = headerCardView;
    this.headerTitle = headerTitle;
    this.messageInputField = messageInputField;
    this.nameInputField = nameInputField;
    this.progressIndicator = progressIndicator;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
    this.titleInputField = titleInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns this layout's root instead of parent, which is what
    // bind expects; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteReviewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup and never after, so when a lookup fails and breaks out, id
    // is exactly the view that was missing; the lookups that follow it never run.
    int id;
    missingId: {
      id = R.id.bodyCardView;
      MaterialCardView bodyCardView = ViewBindings.findChildViewById(rootView, id);
      if (bodyCardView == null) {
        break missingId;
      }

      id = R.id.emailInputField;
      // The generic return type casts the found view to InputFieldView at this assignment, so a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      InputFieldView emailInputField = ViewBindings.findChildViewById(rootView, id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.headerCardView;
      MaterialCardView headerCardView = ViewBindings.findChildViewById(rootView, id);
      if (headerCardView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.messageInputField;
      InputFieldView messageInputField = ViewBindings.findChildViewById(rootView, id);
      if (messageInputField == null) {
        break missingId;
      }

      id = R.id.nameInputField;
      InputFieldView nameInputField = ViewBindings.findChildViewById(rootView, id);
      if (nameInputField == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleInputField;
      InputFieldView titleInputField = ViewBindings.findChildViewById(rootView, id);
      if (titleInputField == null) {
        break missingId;
      }

      // Toolbar is the last lookup, so a missing toolbar is reported only after all ten earlier
      // views were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a top-level view that is not a ConstraintLayout throws
      // ClassCastException after all eleven lookups succeed.
      return new ActivityWriteReviewBinding((ConstraintLayout) rootView, bodyCardView,
          emailInputField, headerCardView, headerTitle, messageInputField, nameInputField,
          progressIndicator, ratingBar, submitButton, titleInputField, toolbar);
    }
    // getResourceName gives the full name of the failing id; for example, a missing rating bar
    // produces a message ending in id/ratingBar, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
