/*
 * Keeps the signed-in customer's wishlists in an in-memory map from list id to Wishlist and
 * changes them through Parse cloud functions. Every server request goes through call, which checks
 * that the integration is enabled and a customer is signed in, and adds the customer id. Writers
 * change the cache under the mutex, and only after their server call returns; readers read the
 * volatile map without locking. initializeWishlistCache loads every list from the server, while
 * paging and removal work only from the cached items.
 */
package co.belvirex.app.utils.repositories.wishlist

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.shopify.buy3.Storefront
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The customer's wishlists, kept on the Belvirex backend (Parse cloud functions) and cached here.
 * The store offers them when its settings have an enabled "wishlist" integration; its
 * "multipleWishlists" says whether a customer may keep several lists.
 */
object WishlistRepository : WishlistRepositoryInterface {

    /**
     * Matched case-insensitively against each integration's "name" field.
     */
    private const val INTEGRATION_NAME = "wishlist"
    /**
     * Name of the list created for a customer who has none, and the fallback name for a list the
     * server sends without one or that the cache lacks.
     */
    private const val DEFAULT_WISHLIST_NAME = "Favorites"
    /**
     * Items per page in getSelectedWishlistItemsForPage.
     */
    private const val PAGE_SIZE = 20

    /**
     * Cloud function names passed to call, which adds customerId to every request's parameters.
     */
    private const val FUNCTION_GET = "mobile_getWishlists"
    private const val FUNCTION_CREATE = "mobile_createWishlist"
    private const val FUNCTION_ADD_ITEM = "mobile_addWishlistItem"
    private const val FUNCTION_REMOVE_ITEM = "mobile_removeWishlistItem"
    private const val FUNCTION_CLEAR = "mobile_clearWishlists"

    /**
     * Turns cached variant ids into Storefront variants when a page of items is shown.
     */
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource
    /**
     * Serialises the read-modify-write updates of cache, so that two concurrent writers do not
     * drop each other's change.
     */
    private val mutex = Mutex()

    /**
     * Each write assigns a new map built with +, so readers that skip the mutex see either the old
     * map or the new one whole.
     */
    @Volatile
    private var cache: Map<String, Wishlist> = emptyMap()

    /**
     * Read anew on each access from the current settings: the first integration whose name is a
     * JSON primitive equal to INTEGRATION_NAME, ignoring case. It is null when settings or
     * integrations are missing.
     */
    private val integration
        get() = BelvirexConfiguration.settings?.integrations?.firstOrNull {
            it.get("name")?.takeIf { name -> name.isJsonPrimitive }?.asString.equals(INTEGRATION_NAME, ignoreCase = true)
        }

    /**
     * A missing or non-primitive "enabled" counts as disabled.
     */
    override fun isWishlistEnabled(): Boolean =
        integration?.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    /**
     * Needs both the integration enabled and its "multipleWishlists" flag true; a missing flag
     * means a single list.
     */
    override fun getSupportsMultiWishlist(): Boolean =
        isWishlistEnabled() && integration?.get("multipleWishlists")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    /**
     * Variant ids across all cached lists, each listed once even when it is saved in several
     * lists.
     */
    override fun getAllFavoriteVariantIds(): List<String> =
        cache.values.flatMap { wishlist -> wishlist.items.map { it.variantId } }.distinct()

    override fun getWishlistCache(): Map<String, Wishlist> = cache

    /**
     * Matches an item by either its product id or its variant id, so either kind of id may be
     * passed.
     */
    override fun getWishlistsForProduct(productId: String): List<Wishlist> =
        cache.values.filter { wishlist -> wishlist.items.any { it.productId == productId || it.variantId == productId } }

    /**
     * The argument is compared with product ids too, so a product id works as well.
     */
    override fun isProductInAnyList(variantId: String): Boolean = getWishlistsForProduct(variantId).isNotEmpty()

    /**
     * Holding the mutex over both fetches keeps other writers from changing the cache between the
     * fetch and the assignment.
     */
    override suspend fun initializeWishlistCache() {
        mutex.withLock {
            var lists = fetchWishlists()
            // A customer with no lists gets one named DEFAULT_WISHLIST_NAME. The lists are then
            // fetched again, so the cache holds the server's id for it.
            if (lists.isEmpty()) {
                call(FUNCTION_CREATE, mapOf("name" to DEFAULT_WISHLIST_NAME))
                lists = fetchWishlists()
            }
            // Replaces the cache whole; when lists share an id, the last one is kept.
            cache = lists.associateBy { it.listId }
        }
    }

    override suspend fun addItemToWishlistWithId(
        wishlistId: String,
        variantId: String?,
        product: Storefront.Product,
        type: WishlistAddType?,
        collectionId: String?,
        collectionTitle: String?,
        updateSource: WishlistUpdateSource?,
        cartRawId: String?,
        masterId: String?,
        wishlistAddType: WishlistAddType?,
        source: WishlistUpdateSource?,
        pageId: String?,
        blockId: String?
    ) {
        val productId = RawIdHelper.rawId(product)
        // The variant falls back from variantId to masterId to the product's first variant. With
        // none of these, AddToWishlistException is thrown before any server call.
        val savedVariantId = variantId ?: masterId
            ?: product.variants?.edges?.firstOrNull()?.node?.let { RawIdHelper.rawId(it) }
            ?: throw WishlistException.AddToWishlistException()
        try {
            call(
                FUNCTION_ADD_ITEM,
                mapOf("wishlistId" to wishlistId, "productId" to productId, "variantId" to savedVariantId)
            )
        } catch (error: Exception) {
            // Any failure, including the disabled and not-signed-in checks in call, is rethrown as
            // AddToWishlistException carrying its message.
            throw WishlistException.AddToWishlistException(error.message)
        }
        // Runs only after the server accepted the item; distinct keeps an already saved item from
        // appearing twice.
        updateCache(wishlistId) { items -> (items + WishlistItem(productId, savedVariantId)).distinct() }
        // Each pair of alternative parameters uses the first non-null one: type over
        // wishlistAddType, updateSource over source, pageId over blockId.
        AnalyticsHelper.logWishlistItemAdded(
            productId = productId,
            variantId = savedVariantId,
            wishlistId = wishlistId,
            addType = (type ?: wishlistAddType)?.name,
            updateSource = (updateSource ?: source)?.name,
            collectionId = collectionId,
            collectionTitle = collectionTitle,
            pageId = pageId ?: blockId,
            cartRawId = cartRawId
        )
    }

    override suspend fun removeProductFromWishList(
        listId: String,
        product: Storefront.Product?,
        updateSource: WishlistUpdateSource?,
        cartRawId: String?,
        addedProduct: Storefront.Product?,
        source: WishlistUpdateSource?,
        viewId: String?,
        blockId: String?
    ) {
        // product is preferred over addedProduct; with neither, the removal fails before touching
        // the server.
        val removed = product ?: addedProduct ?: throw WishlistException.RemoveFromWishlistException()
        val productId = RawIdHelper.rawId(removed)
        // Works from the cache only: every cached variant of the product in this list is removed,
        // with one cloud call per variant.
        val savedVariants = cache[listId]?.items.orEmpty().filter { it.productId == productId }
        // When nothing is cached for the product in this list, no server call is made.
        if (savedVariants.isEmpty()) throw WishlistException.NoVariantsToRemoveFromWishlistException()
        try {
            savedVariants.forEach { item ->
                call(
                    FUNCTION_REMOVE_ITEM,
                    mapOf("wishlistId" to listId, "productId" to item.productId, "variantId" to item.variantId)
                )
            }
        } catch (error: Exception) {
            // A failing call stops the loop, so later variants are not sent and the cache is left
            // as it was.
            throw WishlistException.RemoveFromWishlistException(error.message)
        }
        // Drops every item of the product, whatever its variant.
        updateCache(listId) { items -> items.filterNot { it.productId == productId } }
        AnalyticsHelper.logWishlistItemRemoved(
            productId = productId,
            wishlistId = listId,
            updateSource = (updateSource ?: source)?.name,
            pageId = viewId ?: blockId,
            cartRawId = cartRawId
        )
    }

    override suspend fun createWishlist(name: String): String {
        // The function's result must be the new list's id as a String; anything else is reported
        // as FetchWishlistException. Unlike the add and remove paths, errors thrown by call are
        // not wrapped here.
        val id = call(FUNCTION_CREATE, mapOf("name" to name)) as? String
            ?: throw WishlistException.FetchWishlistException("The wishlist was not created")
        // Adds the new list to the cache under its id without fetching again.
        mutex.withLock { cache = cache + (id to Wishlist(id, name)) }
        return id
    }

    override suspend fun clearWishlists() {
        // The cache is emptied only when the server call returns normally.
        call(FUNCTION_CLEAR, emptyMap())
        mutex.withLock { cache = emptyMap() }
    }

    override suspend fun getSelectedWishlistItemsForPage(
        pageNumber: Int,
        listId: String
    ): Pair<List<ProductWithVariantId>, Boolean> {
        // Paging reads the cache only; an uncached list id throws FetchWishlistException with its
        // default message.
        val items = cache[listId]?.items ?: throw WishlistException.FetchWishlistException()
        val page = items.drop(pageNumber * PAGE_SIZE).take(PAGE_SIZE)
        // With 45 items, page 1 takes items 20 to 39 and is not last (40 < 45). Page 2 takes items
        // 40 to 44 and is last (60 >= 45).
        val isLastPage = (pageNumber + 1) * PAGE_SIZE >= items.size
        // A page past the end returns no products and reports the last page, without querying
        // variants.
        if (page.isEmpty()) return emptyList<ProductWithVariantId>() to true
        val variants = try {
            variantsDataSource.findVariantsById(page.map { it.variantId })
        } catch (error: Exception) {
            throw WishlistException.FetchWishlistException(error.message)
        }
        // Variants without a product are dropped, so a page can hold fewer than PAGE_SIZE entries
        // even when the cache fills it.
        val products = variants.mapNotNull { variant ->
            variant.product?.let { product -> ProductWithVariantId(product, RawIdHelper.rawId(variant)) }
        }
        return products to isLastPage
    }

    /** Forgets the cached wishlists (on sign-out). */
    fun clearCache() {
        // This function does not suspend, so unlike the other writers it assigns without taking
        // the mutex.
        cache = emptyMap()
    }

    private suspend fun fetchWishlists(): List<Wishlist> {
        val result = try {
            // Errors from call, including the disabled and not-signed-in checks, become
            // FetchWishlistException carrying their message.
            call(FUNCTION_GET, emptyMap())
        } catch (error: Exception) {
            throw WishlistException.FetchWishlistException(error.message)
        }
        // A result that is not a list yields no lists; entries that are not maps or lack a String
        // "id" are skipped.
        return (result as? List<*>).orEmpty().mapNotNull { entry ->
            val wishlist = entry as? Map<*, *> ?: return@mapNotNull null
            val id = wishlist["id"] as? String ?: return@mapNotNull null
            // A missing name falls back to DEFAULT_WISHLIST_NAME.
            Wishlist(
                listId = id,
                name = wishlist["name"] as? String ?: DEFAULT_WISHLIST_NAME,
                items = (wishlist["items"] as? List<*>).orEmpty().mapNotNull { item ->
                    val fields = item as? Map<*, *> ?: return@mapNotNull null
                    // Items lacking either id as a String are skipped.
                    val productId = fields["productId"] as? String ?: return@mapNotNull null
                    val variantId = fields["variantId"] as? String ?: return@mapNotNull null
                    WishlistItem(productId, variantId)
                }
            )
        }
    }

    private suspend fun updateCache(listId: String, change: (List<WishlistItem>) -> List<WishlistItem>) {
        mutex.withLock {
            // A list absent from the cache is created with the default name, so the change still
            // lands there.
            val wishlist = cache[listId] ?: Wishlist(listId, DEFAULT_WISHLIST_NAME)
            cache = cache + (listId to wishlist.copy(items = change(wishlist.items)))
        }
    }

    /** Calls a wishlist cloud function for the signed-in customer. */
    private suspend fun call(function: String, params: Map<String, Any?>): Any? {
        // Checked on every server request, before the user lookup.
        if (!isWishlistEnabled()) throw WishlistException.WishlistsDisabledException()
        val customer = UserRepository.getUser() ?: throw WishlistException.FetchWishlistException("Not signed in")
        // customerId is added last, so it replaces any customerId already in params.
        return ParseHelper.callFunction(function, params + ("customerId" to customer.id))
    }
}
