/*
 * Binds the province picker dialog layout, which has a search EditText and a RecyclerView under a
 * LinearLayout root. inflate hands the inflated root to bind, which checks that both children
 * exist and throws with the first missing id. The root is held twice: once privately behind
 * getRoot and once as the public rootView field.
 */
package co.belvirex.app.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.address.R;

public final class DialogFragmentProvincesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView provincesRecyclerView;

  @NonNull
  public final EditText provincesSearch;

  /**
   * This is the same object as rootView_, because bind passes the cast root for both. getRoot()
   * and this field can be used interchangeably.
   */
  @NonNull
  public final LinearLayout rootView;

  private DialogFragmentProvincesBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView provincesRecyclerView, @NonNull EditText provincesSearch,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.provincesRecyclerView = provincesRecyclerView;
    this.provincesSearch = provincesSearch;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFragmentProvincesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProvincesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_provinces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProvincesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Only the two children are looked up. The root needs no lookup, so it can never be the id
    // reported as missing.
    missingId: {
      id = R.id.provincesRecyclerView;
      RecyclerView provincesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (provincesRecyclerView == null) {
        break missingId;
      }

      id = R.id.provincesSearch;
      EditText provincesSearch = ViewBindings.findChildViewById(rootView, id);
      if (provincesSearch == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DialogFragmentProvincesBinding((LinearLayout) rootView, provincesRecyclerView,
          provincesSearch, rootView_);
    }
    // If provincesRecyclerView was found but the search box was absent, id was last set to
    // provincesSearch, and the message ends in id/provincesSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
