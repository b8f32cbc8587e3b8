/*
 * Handles requests coming from custom blocks by routing each one to the app's repositories, use
 * cases, navigators, vault manager and analytics. Some calls are fire-and-forget: they launch on
 * the application scope, and failures are logged and shown as a toast. Suspending calls either
 * return a false result on failure or let the exception reach the caller. Scroll requests are only
 * republished on scrollRequests for a hosting screen to collect. Screens are started from the
 * foreground activity when there is one, otherwise from the application context.
 */
package co.belvirex.app.utils.customblock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.customblock.Wishlist
import co.belvirex.commondomain.customblock.WishlistItem
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's handler of the custom-block actions that do not depend on the screen showing the block:
 * cart and checkout changes, sign-in and sign-out, the customer's session and identity, analytics,
 * the blocks' vaults and wishlists, sharing, and opening products, collections and other screens
 * (from the activity in the foreground). Screens hosting blocks handle loading, size and scrolling
 * themselves and forward the rest here.
 */
class AppCustomBlockActionListener(
    private val application: BelvirexBaseApplication,
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource
) : CustomBlockActionListener {

    /** A block's request to scroll the list hosting it. */
    enum class ScrollRequest { TOP, BOTTOM }

    /**
     * Holds one pending request. If a collector has not taken it yet, tryEmit for a second request
     * fails and that request is dropped. With no collector, requests are lost.
     */
    private val scrollRequestsFlow = MutableSharedFlow<ScrollRequest>(extraBufferCapacity = 1)

    /** Scroll requests of blocks whose screen forwards them here. */
    val scrollRequests: SharedFlow<ScrollRequest> = scrollRequestsFlow.asSharedFlow()

    /**
     * Created on the first vault call.
     */
    private val vaultManager by lazy { VaultManager(application) }
    private val gson = Gson()
    /**
     * The generic map type lets Gson read a JSON object as a Map; with it, Gson yields its default
     * value types, such as Double for numbers.
     */
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

    /**
     * Null when the app has no activity component or activity in the foreground.
     */
    private val foregroundActivity: Activity?
        get() = application.activityComponent?.activity

    /**
     * Falls back to the application context, which cannot show activities in an existing task
     * without extra flags.
     */
    private val context: Context
        get() = foregroundActivity ?: application

    // region block state (the hosting screen shows it)
    override fun onLoading(blockId: String, loading: Boolean) {
        // Only logged; the screen hosting the block shows the loading state itself.
        LogHelper.logDebug(TAG, "custom block $blockId ${if (loading) "loading" else "loaded"}")
    }

    override fun onMultiplier(blockId: String, multiplier: Float) {
        // Only logged; sizing is left to the hosting screen.
        LogHelper.logDebug(TAG, "custom block $blockId asks for height multiplier $multiplier")
    }

    override fun onScrollToTop() {
        scrollRequestsFlow.tryEmit(ScrollRequest.TOP)
    }

    override fun onScrollToBottom() {
        scrollRequestsFlow.tryEmit(ScrollRequest.BOTTOM)
    }

    override fun onToast(blockId: String, message: String, messageType: ToastType) {
        // Error messages stay longer; any other type gets the short duration.
        val duration = if (messageType == ToastType.ERROR) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // The context is resolved when the coroutine runs, so a toast shows over whichever
        // activity is in front at that moment.
        application.applicationScope.launch { Toast.makeText(context, message, duration).show() }
    }
    // endregion

    // region navigation
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String?, newActivity: Boolean) {
        // No view source is passed for products opened from a block.
        val intent = ProductDetailsNavigator.getProductDetailsActivityIntent(
            packageName = application.packageName,
            source = null,
            productId = productRawId,
            variantRawId = variantRawId
        )
        // When no new screen is wanted, these flags bring an existing product screen in the task
        // to the top instead of stacking another one.
        if (!newActivity) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Starting from the application context requires a new task.
        if (foregroundActivity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opened with whatever context is available, without the task flags used for products.
     */
    override fun onCollectionOpen(blockId: String, collectionRawId: String) {
        ProductsListNavigator().openProductsListActivity(context, collectionRawId = collectionRawId)
    }

    override fun onOpenScreen(context: Context, destination: Destination) {
        GenericNavigator.navigateToDestination(context, destination)
    }

    /**
     * Without an activity component, the callback gets false at once and no screen opens.
     */
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) {
        val resultFlow = application.activityComponent?.activityResultFlow
        if (resultFlow == null) {
            callback(false)
            return
        }
        // The callback runs once per result the flow delivers, with true only for RESULT_OK.
        resultFlow(UserAuthenticationNavigator.getIntent(packageName = application.packageName, isCreate = isCreate))
            .collect { result -> callback(result.resultCode == Activity.RESULT_OK) }
    }

    /**
     * The chooser has no title; NEW_TASK is added only when starting from the application context.
     */
    override suspend fun share(text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (foregroundActivity == null) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
    // endregion

    // region cart and checkout
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        // Returns immediately; the use case runs on the application scope, and its failure is
        // logged and, when it has a message, shown as a toast.
        launchReporting {
            application.appComponent.addToCartFromCustomBlockUseCase(cartItems, CartAddSource.blocks_page)
        }
    }

    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) {
        launchReporting {
            // Removal is reported with the custom-block update source.
            application.appComponent.removeCustomBlockCartItemsUseCase(cartItems, CartUpdateSource.custom_block_remove)
        }
    }

    override fun onApplyDiscount(blockId: String, discountCode: String) {
        // A new use case instance is made per call, and errors are handled like the cart changes
        // above.
        launchReporting { ApplyDiscountUseCase()(discountCode) }
    }

    override fun onRemoveDiscounts(blockId: String) {
        launchReporting { RemoveDiscountsUseCase()() }
    }

    /**
     * Not wrapped in error handling, so a failure reaches the block's caller.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String?) {
        CheckoutRepository.updateNote(note)
    }

    /**
     * Like the note, this suspends until the repository finishes and passes any error on.
     */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) {
        CheckoutRepository.updateAttributes(attributes)
    }
    // endregion

    // region customer
    override suspend fun loginWithMultipass(multipassToken: String): BelvirexCustomer? =
        UserRepository.loginWithMultipass(multipassToken)?.also { onAuthenticated(it) }

    /**
     * The expiration may be null, and is stored as given in the session.
     */
    override suspend fun loginWithStorefront(customerAccessToken: String, expirationDate: String?): BelvirexCustomer? =
        UserRepository.setSession(CustomerSession(accessToken = customerAccessToken, expiresAt = expirationDate))
            ?.also { onAuthenticated(it) }

    /**
     * A failed sign-out is logged and returned as false instead of thrown.
     */
    override suspend fun logout(): Boolean =
        try {
            LogoutUseCase()()
            true
        } catch (error: Exception) {
            LogHelper.logError(TAG, "failed to sign out", error)
            false
        }

    /**
     * When signed out, only the device id is filled in.
     */
    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity {
        val customer = if (UserRepository.isUserLoggedIn()) UserRepository.getUser() else null
        return CustomBlockCustomerIdentity(
            deviceId = deviceId(),
            customerId = customer?.id,
            email = customer?.email,
            firstName = customer?.firstName,
            lastName = customer?.lastName
        )
    }

    /**
     * Returns the tokens stored in preferences, or null when there are none.
     */
    override suspend fun onGetCustomerSession(): CustomerSession? =
        PreferencesHelper.getInstance().userTokens

    /**
     * A non-blank error from the block is logged, and nothing is stored: null is returned and the
     * current session is kept.
     */
    override suspend fun setCustomerSession(customerSession: CustomerSession, error: String?): BelvirexCustomer? {
        if (!error.isNullOrBlank()) {
            LogHelper.logWarning(TAG, "a custom block reported a session error: $error")
            return null
        }
        return UserRepository.setSession(customerSession)?.also { onAuthenticated(it) }
    }

    /** What the app does after any sign-in (wishlists, cart merge, checkout...): the account feature's use case. */
    private suspend fun onAuthenticated(customer: BelvirexCustomer) {
        // A failure here is only logged; the callers still return the signed-in customer.
        try {
            application.accountFeature.getOnAuthenticationUseCase()(customer, AccountCreateSource.blocks_page)
        } catch (error: Exception) {
            LogHelper.logError(TAG, "failed to complete the sign-in", error)
        }
    }
    // endregion

    // region analytics
    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject?) {
        // With no properties, the event is reported with an empty map.
        val values: Map<String, Any?> = properties?.let { gson.fromJson<Map<String, Any?>>(it, mapType) }.orEmpty()
        AnalyticsHelper.logCustomBlockEvent(eventName, values)
    }
    // endregion

    // region vaults
    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) {
        // Every vault call goes to the same lazily created manager, with the block's vault key.
        vaultManager.initialize(vaultKey, scope)
    }

    override suspend fun onVaultGet(vaultKey: String, key: String): String? = vaultManager.get(vaultKey, key)

    override suspend fun onVaultSet(vaultKey: String, key: String, value: String): Boolean = vaultManager.set(vaultKey, key, value)

    override suspend fun onVaultRemove(vaultKey: String, key: String): Boolean = vaultManager.remove(vaultKey, key)

    override suspend fun onVaultClear(vaultKey: String): Boolean = vaultManager.clear(vaultKey)

    override suspend fun onVaultKeys(vaultKey: String): List<String> = vaultManager.keys(vaultKey)

    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> = vaultManager.observe(vaultKey, key)
    // endregion

    // region wishlists
    override suspend fun onWishlistsGet(): List<Wishlist> {
        // The cache is loaded only when empty, so a user with no wishlists reloads it on every
        // call.
        if (WishlistRepository.getWishlistCache().isEmpty()) WishlistRepository.initializeWishlistCache()
        // Each cached list becomes a block wishlist, keeping only product and variant ids for its
        // items.
        return WishlistRepository.getWishlistCache().values.map { list ->
            Wishlist(
                id = list.listId,
                name = list.name,
                items = list.items.map { WishlistItem(productId = it.productId, variantId = it.variantId) }
            )
        }
    }

    /**
     * Returns the id that the repository returns; errors are not caught.
     */
    override suspend fun onWishlistCreate(name: String): String = WishlistRepository.createWishlist(name)

    override suspend fun onWishlistAddItem(productId: String, variantId: String?, wishlistId: String): Boolean =
        reportingFailure {
            // The product is found from the given variant, or else from the first wishlist item
            // saved for that product. It is accepted only if its raw id equals productId, or
            // productId ends with "/" plus that id (for example "a/b/42" matches 42). When none is
            // found, nothing changes and the result is false.
            val product = productOf(productId, variantId) ?: return@reportingFailure false
            WishlistRepository.addItemToWishlistWithId(wishlistId = wishlistId, variantId = variantId, product = product)
            true
        }

    override suspend fun onWishlistRemoveItem(productId: String, variantId: String?, wishlistId: String): Boolean =
        reportingFailure {
            // Removal resolves the product the same way as adding, so an item whose product cannot
            // be resolved is not removed.
            val product = productOf(productId, variantId) ?: return@reportingFailure false
            WishlistRepository.removeProductFromWishList(listId = wishlistId, product = product)
            true
        }

    /** The product of a block's wishlist item, fetched through its variant (or the saved variant of the product). */
    private suspend fun productOf(productId: String, variantId: String?) =
        (variantId ?: WishlistRepository.getWishlistsForProduct(productId).firstNotNullOfOrNull { list ->
            list.items.firstOrNull { it.productId == productId }?.variantId
        })?.let { id -> variantsDataSource.findVariantsById(listOf(id)).firstOrNull()?.product }
            ?.takeIf { RawIdHelper.rawId(it) == productId || productId.endsWith("/${RawIdHelper.rawId(it)}") }
    // endregion

    private suspend fun reportingFailure(block: suspend () -> Boolean): Boolean =
        try {
            // Any exception thrown by the block is logged and turned into false.
            block()
        } catch (error: Exception) {
            LogHelper.logError(TAG, error.message, error)
            false
        }

    /**
     * Runs the block on the application scope, detached from the caller.
     */
    private fun launchReporting(block: suspend () -> Unit) {
        application.applicationScope.launch {
            try {
                block()
            } catch (error: Exception) {
                LogHelper.logError(TAG, error.message, error)
                // Only errors that have a message reach the user, as a short toast.
                error.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /** A random id of this installation, made once and kept. */
    private fun deviceId(): String {
        // Uses its own preferences file, separate from the app's other preferences.
        val preferences = application.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
        // The first call creates and saves a random UUID; later calls read the same value back.
        // Saving with apply does not block.
        return preferences.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_DEVICE_ID, it).apply()
        }
    }

    /**
     * The file name and key are used only by deviceId.
     */
    private companion object {
        const val TAG = "AppCustomBlockActionListener"
        const val PREFERENCES_FILE = "co.belvirex.app.custom_blocks"
        const val KEY_DEVICE_ID = "device_id"
    }
}
