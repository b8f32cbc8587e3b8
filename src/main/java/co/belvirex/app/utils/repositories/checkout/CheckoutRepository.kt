/*
 * Keeps the buyer's details, discount and gift-card codes, note, attributes and the last built
 * checkout as one State. That State is cached in memory and stored as JSON in private shared
 * preferences. Every edit goes through change, which marks the state unsynced. sync runs under a
 * coroutine mutex and builds a new Storefront cart from the app cart's lines and the state when
 * the state is unsynced or a refresh is forced. It reports progress, rejected codes and the result
 * through LiveData, then hands the cart id to the backend for a signed-in customer.
 * fetchCustomerCartLines reads that id back and turns the remote cart into CartItems.
 */
package co.belvirex.app.utils.repositories.checkout

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The checkout. The buyer's details and codes are kept on the device; the Shopify cart is made from
 * them and the app's cart when a checkout is needed, and made again after any change (the cart's
 * lines, the buyer, the codes). The customer's last cart is saved on the Belvirex backend so that it
 * can be merged into the cart after they sign in on another device.
 */
object CheckoutRepository : CheckoutRepositoryInterface {

    private const val PREFERENCES_FILE = "co.belvirex.app.checkout"
    /**
     * The whole State is written as a single Gson JSON string under this key, so renaming a State
     * field stops older saved values from mapping onto it.
     */
    private const val KEY_STATE = "checkout_state"
    private const val FUNCTION_SAVE_SYNCED_CART = "mobile_saveSyncedCart"
    private const val FUNCTION_GET_SYNCED_CART = "mobile_getSyncedCart"

    /** What is kept of the checkout between runs. */
    private data class State(
        val email: String? = null,
        val phone: String? = null,
        val shippingAddress: BelvirexAddress? = null,
        val billingAddress: BelvirexAddress? = null,
        val note: String? = null,
        val attributes: List<Pair<String, String>> = emptyList(),
        val discountCodes: List<String> = emptyList(),
        val giftCardCodes: List<String> = emptyList(),
        val paymentType: PaymentType? = null,
        val checkout: Checkout? = null,
        /** Whether [checkout] reflects the current cart and details. */
        val synced: Boolean = false
    )

    private val gson = Gson()
    /**
     * Serialises sync and clear across coroutines. The in-memory state is guarded separately by
     * the object's monitor, so change can run while a sync is waiting on the network.
     */
    private val mutex = Mutex()
    private val cartApi = StorefrontCartApi()
    private val preferencesHelper: PreferencesHelperInterface
        get() = PreferencesHelper.getInstance()

    /**
     * Null until state() first reads preferences; after that, every read and write goes through
     * this cache.
     */
    @Volatile
    private var loadedState: State? = null

    private val loadingLiveData = MutableLiveData<CheckoutLoadingState>()
    private val warningLiveData = MutableLiveData<String>()
    private val shippingLiveData = MutableLiveData<BelvirexAddress?>()
    private val billingLiveData = MutableLiveData<BelvirexAddress?>()

    override val checkout: Checkout?
        get() = state().checkout

    override val checkoutLoadingLiveData: LiveData<CheckoutLoadingState>
        get() = loadingLiveData

    override val checkoutWarningMessage: LiveData<String>
        get() = warningLiveData

    /**
     * Reading state() here forces the first load, which posts the saved addresses, so an observer
     * gets them even if nothing else has touched the repository yet.
     */
    override val shippingAddressLiveData: LiveData<BelvirexAddress?>
        get() = shippingLiveData.also { state() }

    override val billingAddressLiveData: LiveData<BelvirexAddress?>
        get() = billingLiveData.also { state() }

    override suspend fun getCheckout(): Checkout? = sync(force = false)

    override suspend fun fetchCheckout(): Checkout? = sync(force = true)

    override suspend fun updateCheckoutForCustomer(address: BelvirexAddress?) {
        // The user is fetched before change because change's lambda is not suspending and runs
        // under the monitor.
        val customer = UserRepository.getUser()
        change { state ->
            state.copy(
                email = customer?.email ?: address?.email ?: state.email,
                phone = customer?.phone ?: address?.phone ?: state.phone,
                shippingAddress = address ?: state.shippingAddress
            )
        }
        sync(force = false)
    }

    override suspend fun updateEmail(email: String) {
        change { it.copy(email = email) }
        sync(force = false)
    }

    override suspend fun updateBillingAddress(address: BelvirexAddress) {
        // Billing is not sent to createCart, so nothing is synced here. The state is still marked
        // unsynced, though, so the next getCheckout builds a new cart.
        change { it.copy(billingAddress = address) }
    }

    override fun isBillingEqualsShipping(): Boolean {
        val state = state()
        // A missing billing address counts as equal to shipping.
        return state.billingAddress == null || state.billingAddress == state.shippingAddress
    }

    override fun validateShippingCountry(countryCode: String?): ShippingFieldValidation {
        // " nz " becomes "NZ", which is in the two-letter ISO list and so is Valid. Three-letter
        // codes such as "NZL" and blank input are Invalid.
        val code = countryCode?.trim()?.uppercase(Locale.ROOT)
        return if (code.isNullOrEmpty() || code !in Locale.getISOCountries()) {
            ShippingFieldValidation.Invalid(R.string.infra_shipping_country_invalid)
        } else {
            ShippingFieldValidation.Valid
        }
    }

    override suspend fun applyDiscountCode(discountCode: String) {
        val code = discountCode.trim()
        if (code.isEmpty()) return
        // distinct compares case-sensitively, so "SAVE10" and "save10" can both be stored. The
        // removal below ignores case and drops both.
        change { state -> state.copy(discountCodes = (state.discountCodes + code).distinct()) }
        val checkout = sync(force = false)
        // With an empty cart, sync returns null and the code is kept unchecked. Otherwise, a code
        // the new cart does not list is removed and reported as a UserException.
        if (checkout != null && checkout.discountCodes.none { it.equals(code, ignoreCase = true) }) {
            // This change marks the state unsynced again, so the next getCheckout builds a cart
            // without the rejected code.
            change { state -> state.copy(discountCodes = state.discountCodes.filterNot { it.equals(code, ignoreCase = true) }) }
            throw UserException(ResourceRepository.getString(R.string.infra_discount_code_not_applicable, code))
        }
    }

    override suspend fun removeDiscountCodes() {
        change { it.copy(discountCodes = emptyList()) }
        sync(force = false)
    }

    override suspend fun applyGiftCard(giftCardCode: String) {
        val code = giftCardCode.trim()
        if (code.isEmpty()) return
        change { state -> state.copy(giftCardCodes = (state.giftCardCodes + code).distinct()) }
        sync(force = false)
    }

    override suspend fun updateNote(note: String?) {
        // Blank notes are stored as null.
        change { it.copy(note = note?.takeIf { text -> text.isNotBlank() }) }
        sync(force = false)
    }

    override suspend fun updateAttributes(attributes: List<Pair<String, String>>) {
        // Merges by key, with new values winning. For example, [("gift","no")] merged with
        // [("gift","yes"),("x","1")] gives gift=yes and x=1, and gift keeps its original position.
        change { state ->
            val updated = state.attributes.toMap() + attributes.toMap()
            state.copy(attributes = updated.toList())
        }
        sync(force = false)
    }

    /**
     * Uses save rather than change, so the synced flag stays as it was. The payment type is
     * written both to the state and to the stored checkout.
     */
    override fun saveLocalCheckout(paymentType: PaymentType?) {
        synchronized(this) {
            val state = state()
            save(state.copy(paymentType = paymentType, checkout = state.checkout?.copy(paymentType = paymentType)))
        }
    }

    /**
     * Throws when the cart is empty, because sync returns null, or when the checkout has no URL.
     */
    override suspend fun getWebCheckoutUrl(): String =
        sync(force = false)?.checkoutUrl
            ?: throw UserException(messageRes = R.string.infra_checkout_unavailable)

    /** Told by the cart of each change of its lines. */
    fun onCartChanged() {
        // Only clears synced, so the next getCheckout rebuilds the cart from the new lines.
        synchronized(this) { save(state().copy(synced = false)) }
    }

    /** Forgets the customer's details and the checkout (on sign-out). */
    suspend fun clear() {
        // Waits for any running sync to finish. The nulls are posted explicitly because save never
        // posts a null shipping address.
        mutex.withLock {
            save(State())
            shippingLiveData.postValue(null)
            billingLiveData.postValue(null)
        }
    }

    /** The lines of the cart the signed-in customer saved last (on any device), to merge into the cart. */
    suspend fun fetchCustomerCartLines(): List<CartItem> {
        // Returns an empty list when nobody is signed in, when the backend does not answer with a
        // string, or when the cart cannot be fetched.
        val customer = UserRepository.getUser() ?: return emptyList()
        val savedCartId = ParseHelper.callFunction(FUNCTION_GET_SYNCED_CART, mapOf("customerId" to customer.id))
            as? String ?: return emptyList()
        val remote = cartApi.fetchCart(savedCartId) ?: return emptyList()
        // Lines whose variant has no product are dropped. A line with a selling plan becomes a
        // subscription item.
        return remote.lines.mapNotNull { line ->
            val product = line.variant.product ?: return@mapNotNull null
            CartItem(
                product = product,
                selectedVariant = line.variant,
                quantity = line.quantity,
                subscriptionProduct = line.sellingPlanId?.let { planId ->
                    ShopifySubscriptionProduct(
                        productId = RawIdHelper.rawId(product),
                        purchaseType = SubscriptionProduct.PURCHASE_TYPE_SUBSCRIPTION,
                        sellingPlanId = planId
                    )
                }
            )
        }
    }

    // region synchronisation
    private suspend fun sync(force: Boolean): Checkout? = mutex.withLock {
        val state = state()
        val lines = CartRepository.getProducts()
        // An empty cart needs no network call: the checkout is cleared and counts as synced.
        if (lines.isEmpty()) {
            save(state.copy(checkout = null, synced = true))
            return@withLock null
        }
        // Reuses the stored checkout only when it is both present and marked synced, unless a
        // refresh is forced.
        if (!force && state.synced && state.checkout != null) return@withLock state.checkout

        loadingLiveData.postValue(CheckoutLoadingState.Loading)
        try {
            // A fresh cart is created on every sync; the previous cart id is not reused. The
            // customer token is sent only when it has not expired.
            val remote = cartApi.createCart(
                lines = lines,
                buyer = StorefrontCartApi.Buyer(
                    email = state.email ?: UserRepository.userEmail,
                    phone = state.phone,
                    countryCode = state.shippingAddress?.safeCountryCode(),
                    customerAccessToken = preferencesHelper.userTokens
                        ?.takeUnless { it.isExpired }
                        ?.accessToken,
                    shippingAddress = state.shippingAddress
                ),
                note = state.note,
                attributes = state.attributes,
                discountCodes = state.discountCodes,
                giftCardCodes = state.giftCardCodes
            )
            // cartRawId keeps the text after the last slash and before any query. For example,
            // "a/b/c123?k=1" gives "c123".
            val checkout = Checkout(
                id = remote.id,
                cartRawId = remote.id.substringAfterLast('/').substringBefore('?'),
                checkoutUrl = remote.checkoutUrl,
                email = state.email ?: UserRepository.userEmail,
                shippingAddress = state.shippingAddress,
                itemsCount = remote.totalQuantity,
                subtotalPrice = remote.subtotal,
                totalPrice = remote.total,
                currencyCode = remote.currencyCode,
                discountCodes = remote.applicableDiscountCodes,
                note = state.note,
                paymentType = state.paymentType
            )
            // If state() still returns the same instance read at the start, nothing changed during
            // the network call, so the state is marked synced. Otherwise, an edit arrived
            // meanwhile: the checkout is stored but the state stays unsynced, so the next call
            // rebuilds.
            synchronized(this) {
                val current = state()
                save(if (current === state) state.copy(checkout = checkout, synced = true) else current.copy(checkout = checkout))
            }
            // Rejected codes are only reported here and stay in the state.
            remote.rejectedDiscountCodes.forEach { code ->
                warningLiveData.postValue(ResourceRepository.getString(R.string.infra_discount_code_not_applicable, code))
            }
            loadingLiveData.postValue(CheckoutLoadingState.Complete(checkout))
            // Runs after Complete is posted. Its failures are logged, never thrown.
            saveCustomerCart(checkout)
            checkout
        } catch (error: Exception) {
            // The state is left untouched, so callers see the same error that the Failed state
            // carries.
            loadingLiveData.postValue(CheckoutLoadingState.Failed(error))
            throw error
        }
    }

    /** Saves the cart as the signed-in customer's (best effort: the checkout works without it). */
    private suspend fun saveCustomerCart(checkout: Checkout) {
        if (!UserRepository.isUserLoggedIn()) return
        val customerId = UserRepository.customerId ?: return
        try {
            ParseHelper.callFunction(
                FUNCTION_SAVE_SYNCED_CART,
                mapOf("customerId" to customerId, "cartId" to checkout.id)
            )
        } catch (error: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "failed to save the customer's cart", error)
        }
    }
    // endregion

    // region state
    private fun change(update: (State) -> State) {
        // Always clears synced, even when update returns an equal state.
        synchronized(this) { save(update(state()).copy(synced = false)) }
    }

    @Synchronized
    private fun state(): State {
        loadedState?.let { return it }
        val saved = try {
            preferences().getString(KEY_STATE, null)?.let { gson.fromJson(it, State::class.java) }
        } catch (error: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "failed to read the saved checkout", error)
            null
        } ?: State()
        loadedState = saved
        // Shipping is posted only when present, but billing is posted even when null.
        saved.shippingAddress?.let(shippingLiveData::postValue)
        billingLiveData.postValue(saved.billingAddress)
        return saved
    }

    @Synchronized
    private fun save(state: State) {
        val previous = loadedState
        loadedState = state
        // The cache is updated first so later reads see the new state at once, while apply writes
        // to disk asynchronously.
        preferences().edit().putString(KEY_STATE, gson.toJson(state)).apply()
        // Comparing with the previous state avoids reposting unchanged addresses. Before the first
        // load, previous is null, so present addresses are posted.
        if (previous?.shippingAddress != state.shippingAddress) state.shippingAddress?.let(shippingLiveData::postValue)
        if (previous?.billingAddress != state.billingAddress) billingLiveData.postValue(state.billingAddress)
    }

    private fun preferences() =
        BelvirexBaseApplication.getInstance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    // endregion
}
