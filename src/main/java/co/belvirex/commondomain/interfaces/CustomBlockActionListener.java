package co.belvirex.commondomain.interfaces;

import android.content.Context;
import co.belvirex.commondomain.commerce.BelvirexCustomer;
import co.belvirex.commondomain.commerce.CustomerSession;
import co.belvirex.commondomain.customblock.Wishlist;
import co.belvirex.commondomain.enums.ToastType;
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem;
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity;
import co.belvirex.multiplatform.models.appconfig.Destination;
import co.belvirex.multiplatform.persistence.VaultManager;
import com.google.gson.JsonObject;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * The actions a custom block (a web block hosted in a WebView) asks the app to take.
 *
 * A Java interface: its parameter and return types are platform types, so Kotlin implementations may declare
 * them nullable or not. Methods taking a {@link Continuation} are Kotlin suspend functions
 * ({@code override suspend fun logout(): Boolean}). Kotlin callers must pass arguments by position
 * (Java methods take no named arguments).
 */
public interface CustomBlockActionListener {

    /** The block started or finished loading. */
    void onLoading(String blockId, boolean loading);

    /** The block asks for a new height, as a multiple of the screen width. */
    void onMultiplier(String blockId, float multiplier);

    /** The block opens a product (raw ids), in a new screen or in place. */
    void onProductOpen(String blockId, String productRawId, String variantRawId, boolean newActivity);

    void onAddCartItems(String blockId, List<CustomBlockCartItem> cartItems);

    void onRemoveCartItems(String blockId, List<CustomBlockCartItem> cartItems);

    void onToast(String blockId, String message, ToastType messageType);

    /** The block opens a collection (raw id). */
    void onCollectionOpen(String blockId, String collectionRawId);

    void onApplyDiscount(String blockId, String discountCode);

    void onRemoveDiscounts(String blockId);

    void onScrollToTop();

    void onScrollToBottom();

    /** The block opens a screen of the app or a web page. */
    void onOpenScreen(Context context, Destination destination);

    /** suspend: opens sign-in (or sign-up when {@code isCreate}); {@code callback} gets whether it succeeded. */
    Object openAuthenticationFlow(boolean isCreate, Function1<? super Boolean, Unit> callback,
                                  Continuation<? super Unit> continuation);

    /** suspend: sets the cart's note. */
    Object onUpdateCartNote(String blockId, String note, Continuation<? super Unit> continuation);

    /** suspend: sets cart attributes (key, value). */
    Object onUpdateCartAttributes(String blockId, List<Pair<String, String>> attributes,
                                  Continuation<? super Unit> continuation);

    /** suspend: signs in with a Multipass token; the customer, or null on failure. */
    Object loginWithMultipass(String multipassToken, Continuation<? super BelvirexCustomer> continuation);

    /** suspend: signs in with a Storefront customer access token and its expiry (ISO-8601). */
    Object loginWithStorefront(String customerAccessToken, String expirationDate,
                               Continuation<? super BelvirexCustomer> continuation);

    /** suspend: signs out; whether it succeeded. */
    Object logout(Continuation<? super Boolean> continuation);

    /** suspend: records an analytics event of the block. */
    Object onAnalyticsTrack(String eventName, JsonObject properties, Continuation<? super Unit> continuation);

    /** suspend: who the customer is (ids and email), for the block. */
    Object onCustomerIdentity(Continuation<? super CustomBlockCustomerIdentity> continuation);

    /** suspend: the customer's session (tokens), if signed in. */
    Object onGetCustomerSession(Continuation<? super CustomerSession> continuation);

    /** suspend: replaces the customer's session; {@code error} is the block's error, if any. */
    Object setCustomerSession(CustomerSession customerSession, String error,
                              Continuation<? super BelvirexCustomer> continuation);

    /** suspend: creates or opens the block's key-value vault with its scope. */
    Object onVaultInitialize(String vaultKey, VaultManager.Scope scope, Continuation<? super Unit> continuation);

    Object onVaultGet(String vaultKey, String key, Continuation<? super String> continuation);

    Object onVaultSet(String vaultKey, String key, String value, Continuation<? super Boolean> continuation);

    Object onVaultRemove(String vaultKey, String key, Continuation<? super Boolean> continuation);

    Object onVaultClear(String vaultKey, Continuation<? super Boolean> continuation);

    Object onVaultKeys(String vaultKey, Continuation<? super List<String>> continuation);

    /** suspend: the flow of a vault value's changes. */
    Object onVaultObserve(String vaultKey, String key, Continuation<? super Flow<String>> continuation);

    Object onWishlistsGet(Continuation<? super List<Wishlist>> continuation);

    /** suspend: creates a wishlist; its id. */
    Object onWishlistCreate(String name, Continuation<? super String> continuation);

    Object onWishlistAddItem(String productId, String variantId, String wishlistId,
                             Continuation<? super Boolean> continuation);

    Object onWishlistRemoveItem(String productId, String variantId, String wishlistId,
                                Continuation<? super Boolean> continuation);

    /** suspend: opens the system share sheet with {@code text}. */
    Object share(String text, Continuation<? super Unit> continuation);
}
