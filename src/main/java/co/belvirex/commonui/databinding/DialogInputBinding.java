/*
 * Binds the dialog_input layout. inflate() inflates the layout and passes its root to bind(),
 * which finds six child views by ID and keeps them as final fields along with the root
 * LinearLayout. A binding is created only when every view is found; otherwise bind() throws and
 * names the first ID it could not find. Callers reach the views through the public fields and the
 * root through getRoot().
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.InlineSelectorPillView;
import com.google.android.material.button.MaterialButton;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final InlineSelectorPillView inlineDiscountCodes;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Private, so instances come only from bind(), which has already checked that each view is
   * non-null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundImage, @NonNull InlineSelectorPillView inlineDiscountCodes, @NonNull EditText input, @NonNull TextView message, @NonNull MaterialButton positiveButton, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.inlineDiscountCodes = inlineDiscountCodes;
    this.input = input;
    this.message = message;
    this.positiveButton = positiveButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added to the parent
    // here when asked. That way bind() gets the inflated root, not the parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A break out of this labelled block
    // therefore leaves id holding the view that was not found.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.inlineDiscountCodes;
      InlineSelectorPillView inlineDiscountCodes = ViewBindings.findChildViewById(rootView, id);
      if (inlineDiscountCodes == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogInputBinding((LinearLayout) rootView, backgroundImage, inlineDiscountCodes, input, message, positiveButton, progressIndicator);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
