/*
 * Binds a ConstraintLayout root with title, description and terms TextViews, an EditText for phone
 * or email, and two Buttons. bind resolves the six children one after another in a fixed order and
 * breaks out at the first one missing, throwing a NullPointerException that carries its resource
 * name. The root is cast only after all lookups pass, and no field aliases it, so getRoot is the
 * only handle to it. inflate only builds the view tree and hands it to bind.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class SheetBackInStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backInStockDescription;

  @NonNull
  public final TextView backInStockTermsAndConditionsText;

  @NonNull
  public final TextView backInStockTitle;

  @NonNull
  public final EditText phoneOrEmailEditText;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button signUpPushNotificationButton;

  private SheetBackInStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backInStockDescription,
      @NonNull TextView backInStockTermsAndConditionsText, @NonNull TextView backInStockTitle,
      @NonNull EditText phoneOrEmailEditText, @NonNull Button signUpButton,
      @NonNull Button signUpPushNotificationButton) {
    this.rootView = rootView;
    this.backInStockDescription = backInStockDescription;
    this.backInStockTermsAndConditionsText = backInStockTermsAndConditionsText;
    this.backInStockTitle = backInStockTitle;
    this.phoneOrEmailEditText = phoneOrEmailEditText;
    this.signUpButton = signUpButton;
    this.signUpPushNotificationButton = signUpPushNotificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes have no parent from which to build layout
   * params, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static SheetBackInStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the sheet root itself. The root is added
   * afterward when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static SheetBackInStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_back_in_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBackInStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for error reporting. The lookups run description, terms text, title, edit
    // text, sign-up button, push-notification button, and the first null one ends the block.
    missingId: {
      id = R.id.backInStockDescription;
      TextView backInStockDescription = ViewBindings.findChildViewById(rootView, id);
      if (backInStockDescription == null) {
        break missingId;
      }

      id = R.id.backInStockTermsAndConditionsText;
      TextView backInStockTermsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (backInStockTermsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.backInStockTitle;
      TextView backInStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (backInStockTitle == null) {
        break missingId;
      }

      // findChildViewById returns its result typed by inference. If the view with this id is not
      // an EditText, this assignment throws ClassCastException.
      id = R.id.phoneOrEmailEditText;
      EditText phoneOrEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneOrEmailEditText == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpPushNotificationButton;
      Button signUpPushNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpPushNotificationButton == null) {
        break missingId;
      }

      // Reached only after all six views are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SheetBackInStockBinding((ConstraintLayout) rootView, backInStockDescription,
          backInStockTermsAndConditionsText, backInStockTitle, phoneOrEmailEditText, signUpButton,
          signUpPushNotificationButton);
    }
    // If, say, signUpButton is missing, id was last set to R.id.signUpButton, and the message ends
    // with :id/signUpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
