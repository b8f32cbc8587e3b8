/*
 * Inflates the item_block_countdown_timer layout and holds typed references to its root card and
 * the days, hours, minutes, seconds and headline views inside it. Both inflate overloads end in
 * bind, which looks up each child by ID and either returns a binding with every field set or
 * throws, so a caller never receives a binding with a null field. Every field is final and set
 * once in the private constructor, which leaves bind as the only way to build an instance.
 */
package co.belvirex.app.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.productdetails.R;
import co.belvirex.app.productdetails.utils.customviews.PDPCountdownUnitView;

import com.google.android.material.card.MaterialCardView;

public final class ItemBlockCountdownTimerBinding implements ViewBinding {
    /**
     * Same object as countdownTimerCardView, because bind passes the cast root for both arguments;
     * getRoot returns it.
     */
    private final MaterialCardView rootView;

    public final MaterialCardView countdownTimerCardView;

    public final PDPCountdownUnitView daysView;

    public final TextView headlineTextView;

    public final PDPCountdownUnitView hoursView;

    public final PDPCountdownUnitView minutesView;

    public final PDPCountdownUnitView secondsView;

    private ItemBlockCountdownTimerBinding(MaterialCardView rootView,
            MaterialCardView countdownTimerCardView, PDPCountdownUnitView daysView,
            TextView headlineTextView, PDPCountdownUnitView hoursView,
            PDPCountdownUnitView minutesView, PDPCountdownUnitView secondsView) {
        this.rootView = rootView;
        this.countdownTimerCardView = countdownTimerCardView;
        this.daysView = daysView;
        this.headlineTextView = headlineTextView;
        this.hoursView = hoursView;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root element are not turned into
        // LayoutParams, and the view is left unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent, when given, only supplies
        // LayoutParams. The addView call below does the attaching, which means bind always
        // receives the inflated layout root rather than the parent that inflate would otherwise
        // return.
        View root = inflater.inflate(R.layout.item_block_countdown_timer, parent, false);
        if (attachToParent) {
            // A parent must be passed whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockCountdownTimerBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing ID is reported.
        MaterialCardView countdownTimerCardView = (MaterialCardView) rootView;

        // The cast just above runs before any lookup, so a root that is not a MaterialCardView
        // throws ClassCastException even when every child exists. id holds the ID currently being
        // looked up, so after a break it names the missing view.
        int id;
        // A break jumps past the return to the throw below; the block cannot finish normally
        // because it ends in a return.
        missingId: {
            id = R.id.daysView;
            PDPCountdownUnitView daysView = ViewBindings.findChildViewById(rootView, id);
            if (daysView == null) {
                break missingId;
            }

            id = R.id.headlineTextView;
            TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
            if (headlineTextView == null) {
                break missingId;
            }

            id = R.id.hoursView;
            PDPCountdownUnitView hoursView = ViewBindings.findChildViewById(rootView, id);
            if (hoursView == null) {
                break missingId;
            }

            id = R.id.minutesView;
            PDPCountdownUnitView minutesView = ViewBindings.findChildViewById(rootView, id);
            if (minutesView == null) {
                break missingId;
            }

            id = R.id.secondsView;
            PDPCountdownUnitView secondsView = ViewBindings.findChildViewById(rootView, id);
            if (secondsView == null) {
                break missingId;
            }

            return new ItemBlockCountdownTimerBinding((MaterialCardView) rootView,
                    countdownTimerCardView, daysView, headlineTextView, hoursView, minutesView,
                    secondsView);
        }
        // Example: if daysView is found but no view has headlineTextView's ID, id still holds
        // R.id.headlineTextView. The message then ends with that resource's full name in
        // package:id/entry form, and hoursView and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
