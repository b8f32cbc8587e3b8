package co.belvirex.commondomain.interfaces;

import androidx.lifecycle.LiveData;
import co.belvirex.commondomain.commerce.BelvirexCustomer;
import co.belvirex.commondomain.commerce.BelvirexOrder;
import co.belvirex.commondomain.sealeds.UserLoadingState;
import co.belvirex.commondomain.utils.SingleLiveEvent;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The signed-in customer and their account.
 *
 * A Java interface so that callers can use both {@code isUserLoggedIn()} and {@code isUserLoggedIn}; the
 * methods taking a {@link Continuation} are Kotlin suspend functions (implement them as
 * {@code override suspend fun getUser(): BelvirexCustomer?}).
 */
public interface UserRepositoryInterface {

    /** Whether a customer is signed in. */
    boolean isUserLoggedIn();

    /** The signed-in customer's email, if any. */
    @Nullable
    String getUserEmail();

    /** Whether the customer's data is being loaded, was loaded or failed to load. */
    @NotNull
    LiveData<UserLoadingState> getUserLoadingStateLiveData();

    /** Emits a url when the sign-in needs a web page opened in the background (new customer accounts). */
    @NotNull
    SingleLiveEvent<String> getAuthenticationUrlReceivedLiveEvent();

    /** Emits when an account was created. */
    @NotNull
    SingleLiveEvent<Unit> getAccountCreatedLiveEvent();

    /** suspend: the signed-in customer, fetched with their access token; null when signed out. */
    @Nullable
    Object getUser(@NotNull Continuation<? super BelvirexCustomer> continuation);

    /** suspend: signs the customer in with a Multipass token (e.g. from the merchant's identity provider) and loads them. */
    @Nullable
    Object authenticateUser(@NotNull String token, @NotNull Continuation<? super BelvirexCustomer> continuation);

    /** suspend: signs the customer in with their email and password and loads them. */
    @Nullable
    Object signIn(@NotNull String email, @NotNull String password, @NotNull Continuation<? super BelvirexCustomer> continuation);

    /** suspend: creates the customer's account on the store (without signing in). */
    @Nullable
    Object createCustomer(@NotNull String email, @NotNull String password, @Nullable String firstName, @Nullable String lastName, boolean acceptsMarketing, @NotNull Continuation<? super Unit> continuation);

    /** suspend: asks Shopify to email a password-reset link to {@code email}. */
    @Nullable
    Object resetUserPassword(@NotNull String email, @NotNull Continuation<? super Unit> continuation);

    /** suspend: stores the customer's choice to opt out of data sharing. */
    @Nullable
    Object updateDataOptOut(boolean optedOut, @NotNull Continuation<? super Unit> continuation);

    /** suspend: the signed-in customer's orders, newest first. */
    @Nullable
    Object getUserOrders(@NotNull Continuation<? super List<BelvirexOrder>> continuation);
}
