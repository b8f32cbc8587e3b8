/*
 * Binds a single filter option row, exposing its name and amount text and two selection indicator
 * views. inflate builds the row and passes it to bind. bind finds the four children by id in order
 * and constructs the binding only when all of them exist; otherwise it throws with the missing
 * id's resource name.
 */
package co.belvirex.app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.search.R;

/**
 * Filter item
 */
public final class ViewHolderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView name;

  /**
   * Both selected and selectedBox are plain Views; the binding does not set their visibility or
   * state.
   */
  @NonNull
  public final View selected;

  @NonNull
  public final View selectedBox;

  private ViewHolderFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView name, @NonNull View selected, @NonNull View selectedBox) {
    this.rootView = rootView;
    this.amount = amount;
    this.name = name;
    this.selected = selected;
    this.selectedBox = selectedBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the row root; a null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_holder_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, so a row lacking both name and selected reports only name,
      // because name is checked before selected.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.selectedBox;
      View selectedBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedBox == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, otherwise it throws
      // ClassCastException.
      return new ViewHolderFilterBinding((ConstraintLayout) rootView, amount, name, selected,
          selectedBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
