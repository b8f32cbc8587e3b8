/*
 * Binds the dialog_learn_more layout, whose LinearLayout root holds a close button, a title and a
 * message. inflate creates the view tree and hands its root to bind. bind resolves the three
 * children by id, uses the root itself as learnMoreLayout, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package co.belvirex.app.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.cart.R;

import com.google.android.material.button.MaterialButton;

public final class DialogLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton learnMoreCloseButton;

  /**
   * Refers to the same view as rootView, obtained by casting the root rather than by searching for
   * it.
   */
  @NonNull
  public final LinearLayout learnMoreLayout;

  @NonNull
  public final TextView learnMoreMessage;

  @NonNull
  public final TextView learnMoreTitle;

  private DialogLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton learnMoreCloseButton, @NonNull LinearLayout learnMoreLayout,
      @NonNull TextView learnMoreMessage, @NonNull TextView learnMoreTitle) {
    this.rootView = rootView;
    this.learnMoreCloseButton = learnMoreCloseButton;
    this.learnMoreLayout = learnMoreLayout;
    this.learnMoreMessage = learnMoreMessage;
    this.learnMoreTitle = learnMoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The explicit addView attaches the root when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearnMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The order of checks decides the error text. A layout missing both learnMoreMessage and
    // learnMoreTitle reports learnMoreMessage.
    missingId: {
      id = R.id.learnMoreCloseButton;
      MaterialButton learnMoreCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreCloseButton == null) {
        break missingId;
      }

      id = R.id.learnMoreMessage;
      TextView learnMoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreMessage == null) {
        break missingId;
      }

      id = R.id.learnMoreTitle;
      TextView learnMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      LinearLayout learnMoreLayout = (LinearLayout) rootView;

      return new DialogLearnMoreBinding((LinearLayout) rootView, learnMoreCloseButton,
          learnMoreLayout, learnMoreMessage, learnMoreTitle);
    }
    // Converts the id of the missing view into its resource name; this is reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
