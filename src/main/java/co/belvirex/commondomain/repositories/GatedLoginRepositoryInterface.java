package co.belvirex.commondomain.repositories;

import androidx.lifecycle.ViewModel;
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

/**
 * Gated login: a store may require shoppers to sign in before adding to the cart. Items a custom block wanted to
 * add while signed out wait here until the shopper signed in.
 *
 * A Java interface so that callers can use both {@code customBlockPendingItems = items} and
 * {@code setCustomBlockPendingItems(items)}.
 */
public interface GatedLoginRepositoryInterface {

    /** Whether adding to the cart needs the shopper to sign in first. */
    boolean getShouldLaunchGatedLoginDialog();

    /** Whether the shopper signed in through the gated-login dialog and pending work remains. */
    boolean getGatedLoginComplete();

    @NotNull
    List<CustomBlockCartItem> getCustomBlockPendingItems();

    void setCustomBlockPendingItems(@NotNull List<CustomBlockCartItem> items);

    void clearPendingItems();

    /** suspend: finishes what waited for the sign-in (adds the pending items) for {@code viewModel}'s screen. */
    Object gatedLoginCompletedAction(@NotNull ViewModel viewModel, @NotNull Continuation<? super Unit> continuation);
}
