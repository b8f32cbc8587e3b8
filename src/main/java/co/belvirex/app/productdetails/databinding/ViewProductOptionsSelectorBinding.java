/*
 * Binds the view_product_options_selector layout: a FrameLayout root with three Spinners and four
 * LinearLayouts, all required. The inflate overloads create the layout and pass its root to bind.
 * bind resolves each view by ID and throws on the first one missing, so a returned binding exposes
 * every field set.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;

public final class ViewProductOptionsSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner firstProductOptionSpinner;

  /**
   * All four containers and the three spinners are required, so a layout lacking any of them
   * cannot be bound at all.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout secondProductOptionLayout;

  @NonNull
  public final Spinner secondProductOptionSpinner;

  @NonNull
  public final LinearLayout spinnerLayouts;

  @NonNull
  public final LinearLayout thirdProductOptionLayout;

  @NonNull
  public final Spinner thirdProductOptionSpinner;

  /**
   * Receives views already checked by bind and only assigns them.
   */
  private ViewProductOptionsSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner firstProductOptionSpinner, @NonNull LinearLayout optionsContainer,
      @NonNull LinearLayout secondProductOptionLayout,
      @NonNull Spinner secondProductOptionSpinner, @NonNull LinearLayout spinnerLayouts,
      @NonNull LinearLayout thirdProductOptionLayout,
      @NonNull Spinner thirdProductOptionSpinner) {
    this.rootView = rootView;
    this.firstProductOptionSpinner = firstProductOptionSpinner;
    this.optionsContainer = optionsContainer;
    this.secondProductOptionLayout = secondProductOptionLayout;
    this.secondProductOptionSpinner = secondProductOptionSpinner;
    this.spinnerLayouts = spinnerLayouts;
    this.thirdProductOptionLayout = thirdProductOptionLayout;
    this.thirdProductOptionSpinner = thirdProductOptionSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductOptionsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView here, not by the inflater. A null parent combined with
   * attachToParent true throws NullPointerException, and a bind failure after addView leaves the
   * root attached.
   */
  @NonNull
  public static ViewProductOptionsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_options_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven IDs in declaration order, each stored in id first. For example, if
   * thirdProductOptionLayout is absent, six lookups run and the last one is skipped. The exception
   * then names thirdProductOptionLayout even if thirdProductOptionSpinner is missing too.
   */
  @NonNull
  public static ViewProductOptionsSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstProductOptionSpinner;
      // The Spinner type is checked by the generic cast, so a non-Spinner view at this ID throws
      // ClassCastException rather than breaking.
      Spinner firstProductOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstProductOptionSpinner == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.secondProductOptionLayout;
      LinearLayout secondProductOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondProductOptionLayout == null) {
        break missingId;
      }

      id = R.id.secondProductOptionSpinner;
      Spinner secondProductOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondProductOptionSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayouts;
      LinearLayout spinnerLayouts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayouts == null) {
        break missingId;
      }

      id = R.id.thirdProductOptionLayout;
      LinearLayout thirdProductOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdProductOptionLayout == null) {
        break missingId;
      }

      id = R.id.thirdProductOptionSpinner;
      Spinner thirdProductOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thirdProductOptionSpinner == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; otherwise this cast throws ClassCastException after
      // all seven lookups have passed.
      return new ViewProductOptionsSelectorBinding((FrameLayout) rootView,
          firstProductOptionSpinner, optionsContainer, secondProductOptionLayout,
          secondProductOptionSpinner, spinnerLayouts, thirdProductOptionLayout,
          thirdProductOptionSpinner);
    }
    // getResourceName gives the full resource name of the ID the failed check left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
