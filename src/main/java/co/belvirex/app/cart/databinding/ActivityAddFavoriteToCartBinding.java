/*
 * Binds the views of the activity_add_favorite_to_cart layout to typed fields, so callers need no
 * id lookups of their own. inflate creates the view tree and passes its root to bind. bind
 * resolves five required children by id and takes the root itself as the ConstraintLayout
 * container. On the first id it cannot find, it fails fast with a NullPointerException naming that
 * id. getRoot returns that same root, for example to set as an activity's content view.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityAddFavoriteToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. The layout's root carries this id, so bind obtains it by casting the
   * root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout addFavoriteToCartLayout;

  @NonNull
  public final MaterialButton addToCartButton;

  @NonNull
  public final TextView emptyFavoritesText;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddFavoriteToCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFavoriteToCartLayout, @NonNull MaterialButton addToCartButton,
      @NonNull TextView emptyFavoritesText, @NonNull RecyclerView favoritesRecyclerView,
      @NonNull ProgressBar progressIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFavoriteToCartLayout = addFavoriteToCartLayout;
    this.addToCartButton = addToCartButton;
    this.emptyFavoritesText = emptyFavoritesText;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the addView below. With attachToParent true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_add_favorite_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavoriteToCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Labelled block: a complete set of lookups falls through to the return, and any miss breaks
    // out with id still set to the absent view. For example, a layout without a toolbar leaves id
    // equal to R.id.toolbar for the message below.
    missingId: {
      id = R.id.addToCartButton;
      MaterialButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.emptyFavoritesText;
      TextView emptyFavoritesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoritesText == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      ConstraintLayout addFavoriteToCartLayout = (ConstraintLayout) rootView;

      return new ActivityAddFavoriteToCartBinding((ConstraintLayout) rootView,
          addFavoriteToCartLayout, addToCartButton, emptyFavoritesText, favoritesRecyclerView,
          progressIndicator, toolbar);
    }
    // Reached only after a break. Lookups run in the order written, so only the first missing id
    // is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
