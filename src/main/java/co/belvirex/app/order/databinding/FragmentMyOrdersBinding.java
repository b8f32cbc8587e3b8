/*
 * Gives typed access to the views of the my-orders fragment layout: a FrameLayout root holding a
 * no-orders title, a placeholder layout, a progress indicator and a recycler view. inflate
 * inflates that layout without attaching it, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up the four children in declaration order and either builds the binding
 * or throws a NullPointerException naming the first id that is missing.
 */
package co.belvirex.app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.order.R;

public final class FragmentMyOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noOrdersTitle;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyOrdersBinding(@NonNull FrameLayout rootView, @NonNull TextView noOrdersTitle,
      @NonNull LinearLayout placeholder, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noOrdersTitle = noOrdersTitle;
    this.placeholder = placeholder;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout's own root, which
    // bind expects; it is added to the parent afterwards when asked. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.noOrdersTitle;
      TextView noOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (noOrdersTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new FragmentMyOrdersBinding((FrameLayout) rootView, noOrdersTitle, placeholder,
          progressIndicator, recyclerView);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
