/*
 * Holds typed references to the views of the address screen's layout, so callers use fields
 * instead of repeated id lookups. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly when the view tree already exists. bind looks
 * up each required child by id. It either builds the binding with all of them or throws, naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * a binding never holds a partly resolved set of views.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;
import co.belvirex.app.address.utils.customviews.ShippingFieldView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Instances come only from bind, since the constructor is private. getRoot exposes the layout root
 * that holds all the bound views.
 */
public final class ActivityAddressBinding implements ViewBinding {
  /**
   * The layout root, private and reached only through getRoot. It is typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout billingCheckboxLayout;

  @NonNull
  public final ShippingFieldView cityShippingField;

  @NonNull
  public final ShippingFieldView countryShippingField;

  @NonNull
  public final ShippingFieldView emailShippingField;

  @NonNull
  public final ShippingFieldView fullNameShippingField;

  @NonNull
  public final ShippingFieldView phoneShippingField;

  @NonNull
  public final MaterialButton saveAddressButton;

  @NonNull
  public final MaterialCheckBox shippingCheckbox;

  @NonNull
  public final TextView shippingMethod;

  @NonNull
  public final ShippingFieldView stateShippingField;

  @NonNull
  public final ShippingFieldView streetShippingField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShippingFieldView unitShippingField;

  @NonNull
  public final ShippingFieldView zipCodeShippingField;

  /**
   * Stores each resolved view unchanged. bind is the only caller, and it has already checked every
   * argument for null.
   */
  private ActivityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billingCheckboxLayout, @NonNull ShippingFieldView cityShippingField,
      @NonNull ShippingFieldView countryShippingField,
      @NonNull ShippingFieldView emailShippingField,
      @NonNull ShippingFieldView fullNameShippingField,
      @NonNull ShippingFieldView phoneShippingField, @NonNull MaterialButton saveAddressButton,
      @NonNull MaterialCheckBox shippingCheckbox, @NonNull TextView shippingMethod,
      @NonNull ShippingFieldView stateShippingField,
      @NonNull ShippingFieldView streetShippingField, @NonNull Toolbar toolbar,
      @NonNull ShippingFieldView unitShippingField,
      @NonNull ShippingFieldView zipCodeShippingField) {
    this.rootView = rootView;
    this.billingCheckboxLayout = billingCheckboxLayout;
    this.cityShippingField = cityShippingField;
    this.countryShippingField = countryShippingField;
    this.emailShippingField = emailShippingField;
    this.fullNameShippingField = fullNameShippingField;
    this.phoneShippingField = phoneShippingField;
    this.saveAddressButton = saveAddressButton;
    this.shippingCheckbox = shippingCheckbox;
    this.shippingMethod = shippingMethod;
    this.stateShippingField = stateShippingField;
    this.streetShippingField = streetShippingField;
    this.toolbar = toolbar;
    this.unitShippingField = unitShippingField;
    this.zipCodeShippingField = zipCodeShippingField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, and bind
    // needs that root to cast. The parent, when given, still supplies LayoutParams for the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens the same way whether or not the root was attached, since every lookup is
    // relative to the root itself.
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw below. The return
    // inside is reached only when all fourteen views were found.
    missingId: {
      // Lookups run in alphabetical order of field name, and the first miss ends the search. If
      // both cityShippingField and zipCodeShippingField were absent, the exception would name only
      // cityShippingField.
      id = R.id.billingCheckboxLayout;
      LinearLayout billingCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.cityShippingField;
      ShippingFieldView cityShippingField = ViewBindings.findChildViewById(rootView, id);
      if (cityShippingField == null) {
        break missingId;
      }

      id = R.id.countryShippingField;
      ShippingFieldView countryShippingField = ViewBindings.findChildViewById(rootView, id);
      if (countryShippingField == null) {
        break missingId;
      }

      id = R.id.emailShippingField;
      ShippingFieldView emailShippingField = ViewBindings.findChildViewById(rootView, id);
      if (emailShippingField == null) {
        break missingId;
      }

      id = R.id.fullNameShippingField;
      ShippingFieldView fullNameShippingField = ViewBindings.findChildViewById(rootView, id);
      if (fullNameShippingField == null) {
        break missingId;
      }

      id = R.id.phoneShippingField;
      ShippingFieldView phoneShippingField = ViewBindings.findChildViewById(rootView, id);
      if (phoneShippingField == null) {
        break missingId;
      }

      id = R.id.saveAddressButton;
      MaterialButton saveAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButton == null) {
        break missingId;
      }

      id = R.id.shippingCheckbox;
      MaterialCheckBox shippingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (shippingCheckbox == null) {
        break missingId;
      }

      id = R.id.shippingMethod;
      TextView shippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethod == null) {
        break missingId;
      }

      id = R.id.stateShippingField;
      ShippingFieldView stateShippingField = ViewBindings.findChildViewById(rootView, id);
      if (stateShippingField == null) {
        break missingId;
      }

      id = R.id.streetShippingField;
      ShippingFieldView streetShippingField = ViewBindings.findChildViewById(rootView, id);
      if (streetShippingField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitShippingField;
      ShippingFieldView unitShippingField = ViewBindings.findChildViewById(rootView, id);
      if (unitShippingField == null) {
        break missingId;
      }

      id = R.id.zipCodeShippingField;
      ShippingFieldView zipCodeShippingField = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeShippingField == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Binding any other root type
      // fails here with ClassCastException, even after every child was found.
      return new ActivityAddressBinding((LinearLayout) rootView, billingCheckboxLayout,
          cityShippingField, countryShippingField, emailShippingField, fullNameShippingField,
          phoneShippingField, saveAddressButton, shippingCheckbox, shippingMethod,
          stateShippingField, streetShippingField, toolbar, unitShippingField, zipCodeShippingField);
    }
    // id still holds the lookup that failed, so its resource name, in the form package:id/entry,
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception rather than as a binding with a null field, which
    // keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
