/*
 * Keeps the cart lines in memory and in a serialized file of the app, loading them on first
 * access. Every change runs through update, which works under a mutex: it edits a copy, drops
 * empty lines, writes the file, publishes the lines, count and custom-block state, and then tells
 * CheckoutRepository. Lines match by variant id plus subscription selling plan, so one variant
 * bought once and on subscription stays on two lines.
 */
package co.belvirex.app.utils.repositories.cart

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The shopper's cart: its lines are kept on the device (a file of the app) and survive restarts; the
 * Shopify cart of the checkout is made from them (see [CheckoutRepository]), which is told of every
 * change.
 */
object CartRepository : CartRepositoryInterface {

    private const val CART_FILE = "belvirex_cart.bin"

    /**
     * Serializes update's read-modify-write, so two concurrent changes cannot both start from the
     * same lines and lose one of them.
     */
    private val mutex = Mutex()

    /**
     * Volatile so readers on any thread see the list last assigned; update and ensureLoaded assign
     * a new list rather than editing this one.
     */
    @Volatile
    private var items: List<CartItem> = emptyList()
    /**
     * Set before reading the file, so a failed load is not retried; guarded by ensureLoaded's
     * lock.
     */
    private var loaded = false

    private val cartLinesLiveData = MutableLiveData<List<CartItem>>(emptyList())
    private val cartCountLiveData = MutableLiveData(0)
    private val customBlockCartState = MutableStateFlow<Any?>(null)

    /** The "cart" variable of custom blocks: the lines (ids and quantities), the count and the currency. */
    val customBlockCartStateFlow: StateFlow<Any?> = customBlockCartState.asStateFlow()

    /**
     * Asking for either LiveData triggers the first load, which publishes the saved lines into it.
     */
    override fun getProductsLiveData(): LiveData<List<CartItem>> = cartLinesLiveData.also { ensureLoaded() }

    override fun getItemsCountLiveData(): MutableLiveData<Int> = cartCountLiveData.also { ensureLoaded() }

    override fun getItemsCount(): Int = getProducts().sumOf { it.quantity }

    override fun getProducts(): List<CartItem> {
        ensureLoaded()
        return items
    }

    /**
     * The first line with a priced variant decides the currency; an empty cart falls back to the
     * checkout's currency, which may be null.
     */
    override fun currency(): String? =
        getProducts().firstNotNullOfOrNull { it.variant.price?.currencyCode?.name }
            ?: CheckoutRepository.checkout?.currencyCode

    /** The sum of the lines' prices. */
    fun subtotal(): BigDecimal = getProducts().fold(BigDecimal.ZERO) { total, item ->
        val price = item.variant.price?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // A missing or unparseable price counts as zero, so 19.99 times 2 plus an unpriced line
        // gives 39.98.
        total + price.multiply(BigDecimal(item.quantity))
    }

    /**
     * A new item matching an existing line adds to that line's quantity instead of adding a line,
     * so adding 1 and then 2 of one variant leaves one line of 3.
     */
    override suspend fun addItems(items: List<CartItem>) = update { current ->
        items.fold(current) { lines, item ->
            val existing = lines.firstOrNull { it.sameLineAs(item) }
            if (existing == null) {
                lines + item
            } else {
                existing.quantity += item.quantity
                lines
            }
        }
    }

    /**
     * A quantity of 0 or less removes the matching line instead of setting it.
     */
    override suspend fun updateItemQuantity(cartItem: CartItem, quantity: Int) = update { current ->
        if (quantity <= 0) {
            current.filterNot { it.sameLineAs(cartItem) }
        } else {
            current.onEach { if (it.sameLineAs(cartItem)) it.quantity = quantity }
        }
    }

    override suspend fun removeItem(cartItem: CartItem) = update { current ->
        current.filterNot { it.sameLineAs(cartItem) }
    }

    override suspend fun clear() = update { emptyList() }

    override suspend fun mergeWithSyncedCart() {
        // Fetches outside the mutex; on failure it logs and returns, leaving the cart untouched
        // and the checkout not notified.
        val remoteLines = try {
            CheckoutRepository.fetchCustomerCartLines()
        } catch (error: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "failed to fetch the customer's saved cart", error)
            return
        }
        // A remote line is appended only when no local line matches; a matching local line keeps
        // its own quantity.
        update { current ->
            remoteLines.fold(current) { lines, remote ->
                if (lines.any { it.sameLineAs(remote) }) lines else lines + remote
            }
        }
    }

    private suspend fun update(change: (List<CartItem>) -> List<CartItem>) {
        mutex.withLock {
            ensureLoaded()
            // Works on a copy, and any line left with quantity 0 or less is dropped whatever the
            // change did.
            val updated = change(items.toList()).filter { it.quantity > 0 }
            items = updated
            // Saving while the lock is held keeps the file writes in the same order as the
            // changes.
            withContext(Dispatchers.IO) { save(updated) }
            publish(updated)
        }
        // Runs after the lock is released, so the checkout's work does not hold up other cart
        // changes; it follows every update.
        CheckoutRepository.onCartChanged()
    }

    private fun publish(lines: List<CartItem>) {
        val snapshot = lines.toList()
        cartLinesLiveData.postValue(snapshot)
        cartCountLiveData.postValue(snapshot.sumOf { it.quantity })
        // Custom blocks get itemsCount as the summed quantities, currency from the first priced
        // variant or an empty text, and each line by raw product id, raw variant id and quantity.
        customBlockCartState.value = mapOf(
            "itemsCount" to snapshot.sumOf { it.quantity },
            "currency" to (snapshot.firstNotNullOfOrNull { it.variant.price?.currencyCode?.name } ?: ""),
            "lines" to snapshot.map { item ->
                mapOf(
                    "productId" to RawIdHelper.rawId(item.product),
                    "variantId" to RawIdHelper.rawId(item.variant),
                    "quantity" to item.quantity
                )
            }
        )
    }

    /**
     * One-time purchases have no selling plan, so they never share a line with a subscription of
     * the same variant.
     */
    private fun CartItem.sameLineAs(other: CartItem): Boolean =
        variant.id == other.variant.id && sellingPlanId() == other.sellingPlanId()

    private fun CartItem.sellingPlanId(): String? =
        (subscriptionProduct as? ShopifySubscriptionProduct)?.takeIf { it.isSubscription() }?.sellingPlanId

    // region persistence
    @Synchronized
    private fun ensureLoaded() {
        // Synchronized so the file is read once even when several threads ask for the cart first
        // at the same time.
        if (loaded) return
        loaded = true
        // An unreadable or incompatible file gives an empty cart instead of an error.
        items = try {
            load()
        } catch (error: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "failed to read the saved cart", error)
            emptyList()
        }
        publish(items)
    }

    private fun cartFile(): File = File(context().filesDir, CART_FILE)

    private fun context(): Context = BelvirexBaseApplication.getInstance()

    private fun load(): List<CartItem> {
        val file = cartFile()
        if (!file.exists()) return emptyList()
        // Reads the ArrayList of SavedCartLine that save writes; a file holding anything else
        // fails here, and ensureLoaded falls back to an empty cart.
        return ObjectInputStream(file.inputStream().buffered()).use { input ->
            @Suppress("UNCHECKED_CAST")
            (input.readObject() as List<SavedCartLine>).map { it.toCartItem() }
        }
    }

    private fun save(lines: List<CartItem>) {
        val file = cartFile()
        // Writing a temporary file and then renaming it leaves the earlier cart file whole if the
        // write fails midway.
        val temporary = File(file.parentFile, "$CART_FILE.tmp")
        ObjectOutputStream(temporary.outputStream().buffered()).use { output ->
            output.writeObject(ArrayList(lines.map { SavedCartLine.of(it) }))
        }
        // When the rename fails, the old file is deleted and the rename is tried once more.
        if (!temporary.renameTo(file)) {
            file.delete()
            temporary.renameTo(file)
        }
    }

    /** A cart line as it is saved: the Storefront objects are serializable, the purchase option is kept by its ids. */
    private class SavedCartLine(
        val product: Storefront.Product,
        val variant: Storefront.ProductVariant,
        val quantity: Int,
        val purchaseType: String?,
        val sellingPlanId: String?,
        val shopifyFrequency: String?,
        val fromWishList: Boolean
    ) : Serializable {

        /**
         * The purchase option is rebuilt only when a purchase type was saved; otherwise the item
         * has none.
         */
        fun toCartItem(): CartItem = CartItem(
            product = product,
            selectedVariant = variant,
            quantity = quantity,
            subscriptionProduct = purchaseType?.let {
                ShopifySubscriptionProduct(
                    productId = RawIdHelper.rawId(product),
                    purchaseType = purchaseType,
                    sellingPlanId = sellingPlanId,
                    shopifyFrequency = shopifyFrequency
                )
            },
            fromWishList = fromWishList
        )

        companion object {
            private const val serialVersionUID = 1L

            // Any subscription keeps its purchase type, but the selling plan and frequency survive
            // only for a Shopify subscription.
            fun of(item: CartItem): SavedCartLine {
                val subscription: SubscriptionProduct? = item.subscriptionProduct
                val shopifySubscription = subscription as? ShopifySubscriptionProduct
                return SavedCartLine(
                    product = item.product,
                    variant = item.variant,
                    quantity = item.quantity,
                    purchaseType = subscription?.purchaseType,
                    sellingPlanId = shopifySubscription?.sellingPlanId,
                    shopifyFrequency = shopifySubscription?.shopifyFrequency,
                    fromWishList = item.fromWishList
                )
            }
        }
    }
    // endregion
}
