/*
 * Binds the contact list fragment layout to typed fields for its progress bar, send button and
 * RecyclerView. inflate turns the layout resource into a view tree and passes the root to bind.
 * bind finds the three children by id in that order and either builds an immutable holder with
 * non-null fields or throws a NullPointerException naming the first id that was absent.
 */
package co.belvirex.app.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.referral.R;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar contactListProgressbar;

  @NonNull
  public final AppCompatButton contactListSend;

  @NonNull
  public final RecyclerView contactListView;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private FragmentContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar contactListProgressbar, @NonNull AppCompatButton contactListSend,
      @NonNull RecyclerView contactListView) {
    this.rootView = rootView;
    this.contactListProgressbar = contactListProgressbar;
    this.contactListSend = contactListSend;
    this.contactListView = contactListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when requested. A
    // non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search stops at the first missing view. With both the send button and the list absent,
    // the error names the send button's id, because it is looked up first.
    missingId: {
      id = R.id.contact_list_progressbar;
      ProgressBar contactListProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contactListProgressbar == null) {
        break missingId;
      }

      id = R.id.contact_list_send;
      AppCompatButton contactListSend = ViewBindings.findChildViewById(rootView, id);
      if (contactListSend == null) {
        break missingId;
      }

      id = R.id.contact_list_view;
      RecyclerView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentContactListBinding((ConstraintLayout) rootView, contactListProgressbar,
          contactListSend, contactListView);
    }
    // Only a break reaches this point, and id then holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
