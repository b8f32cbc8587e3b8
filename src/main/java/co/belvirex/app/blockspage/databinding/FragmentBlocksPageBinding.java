/*
 * Binds the fragment_blocks_page layout. The inflate methods inflate it and pass it to bind. bind
 * casts the root to ConstraintLayout and looks up the progress bar and recycler view by ID, so
 * callers get typed references without doing their own lookups. If a required child is missing,
 * binding stops with an exception that names that ID.
 */
package co.belvirex.app.blockspage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.blockspage.R;

public final class FragmentBlocksPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout blocksPage;

  @NonNull
  public final ProgressBar blocksPageProgressIndicator;

  @NonNull
  public final RecyclerView blocksPageRecyclerView;

  private FragmentBlocksPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blocksPage, @NonNull ProgressBar blocksPageProgressIndicator,
      @NonNull RecyclerView blocksPageRecyclerView) {
    this.rootView = rootView;
    this.blocksPage = blocksPage;
    this.blocksPageProgressIndicator = blocksPageProgressIndicator;
    this.blocksPageRecyclerView = blocksPageRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent only supplies
    // layout params here. parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(co.belvirex.app.blockspage.R.layout.fragment_blocks_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block lets the
    // code after it name the first missing view. The progress bar is checked before the recycler
    // view.
    missingId: {
      ConstraintLayout blocksPage = (ConstraintLayout) rootView;

      id = R.id.blocksPageProgressIndicator;
      ProgressBar blocksPageProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blocksPageProgressIndicator == null) {
        break missingId;
      }

      id = R.id.blocksPageRecyclerView;
      RecyclerView blocksPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blocksPageRecyclerView == null) {
        break missingId;
      }

      return new FragmentBlocksPageBinding((ConstraintLayout) rootView, blocksPage,
          blocksPageProgressIndicator, blocksPageRecyclerView);
    }
    // Example: with no blocksPageRecyclerView child, id holds R.id.blocksPageRecyclerView here,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
