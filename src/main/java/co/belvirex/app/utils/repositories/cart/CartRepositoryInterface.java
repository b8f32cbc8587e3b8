package co.belvirex.app.utils.repositories.cart;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.belvirex.app.models.cart.CartItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The shopper's cart (its lines, kept on the device). Java, so that Kotlin reads each getter both as
 * {@code getX()} and as property {@code x}; the methods taking a {@link Continuation} are Kotlin
 * suspend functions.
 */
public interface CartRepositoryInterface {

    /** The cart's lines, updated on every change. */
    LiveData<List<CartItem>> getProductsLiveData();

    /** How many items the cart holds (the quantities summed), updated on every change. */
    MutableLiveData<Integer> getItemsCountLiveData();

    int getItemsCount();

    /** The cart's lines now. */
    List<CartItem> getProducts();

    /** The currency (ISO 4217) the cart's prices are in, or null for an empty cart. */
    @Nullable
    String currency();

    /** suspend: adds the items (quantities add up on lines of the same variant and purchase option). */
    Object addItems(List<CartItem> items, Continuation<? super Unit> continuation);

    /** suspend: sets the quantity of the line of {@code cartItem} (0 removes it). */
    Object updateItemQuantity(CartItem cartItem, int quantity, Continuation<? super Unit> continuation);

    /** suspend: removes the line of {@code cartItem}. */
    Object removeItem(CartItem cartItem, Continuation<? super Unit> continuation);

    /** suspend: empties the cart. */
    Object clear(Continuation<? super Unit> continuation);

    /**
     * suspend: after sign-in, merges the lines of the customer's cart saved on the server into this
     * cart, and saves the merged cart as the customer's.
     */
    Object mergeWithSyncedCart(Continuation<? super Unit> continuation);
}
