/*
 * Builds named analytics events from screen actions and publishes them on a shared flow and to the
 * log. Every public log method passes an event name and key/value pairs to track, which skips
 * everything while the user is opted out of third-party tracking, drops null values, emits the
 * event and logs it without its email. Collectors of events only receive what is emitted while
 * they are subscribed. Two paths do more than report: subscribeToBackInStock first calls a Klaviyo
 * endpoint, and logProductViewed first records the product as recently viewed.
 * logThirdPartyTrackingChanged emits directly and is not held back by the opt-out.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.apiservices.KlaviyoService
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.settings.FilterCategory
import android.util.Log
import co.belvirex.commonui.pokos.ProductBadges
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Builds the app's analytics events and publishes them on [events] (for the configured analytics
 * integrations to forward) and to the log. Nothing is published while the user has opted out of
 * third-party tracking.
 */
object AnalyticsHelper : AnalyticsInterface {

    /**
     * Tag of every log line written here.
     */
    private const val TAG = "Analytics"
    /**
     * Number of events held for collectors that have not caught up yet, before the oldest are
     * discarded.
     */
    private const val EVENT_BUFFER = 64

    /**
     * With no replay, a collector that subscribes later gets none of the earlier events, and an
     * event emitted with no collector is lost. DROP_OLDEST means tryEmit never fails: a 65th
     * pending event pushes out the oldest one.
     */
    private val eventsFlow = MutableSharedFlow<AnalyticsEvent>(
        replay = 0,
        extraBufferCapacity = EVENT_BUFFER,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The events reported since the app started. */
    val events: SharedFlow<AnalyticsEvent> = eventsFlow.asSharedFlow()

    /**
     * Resolved on every access, so each event reads the current opt-out choice and a change
     * applies from the next event on.
     */
    private val preferencesHelper: PreferencesHelperInterface
        get() = PreferencesHelper.getInstance()

    /**
     * The Retrofit client is only built on the first back-in-stock subscription; plain event
     * logging never creates it.
     */
    private val klaviyoService by lazy {
        RetrofitHelper.createClient(IntegrationValues.KLAVIYO.url).create(KlaviyoService::class.java)
    }

    /**
     * Returns the singleton itself, so all callers share one flow and one buffer.
     */
    fun newInstance(): AnalyticsHelper = this

    /**
     * Single exit point for nearly all events: everything below goes through it, so the opt-out
     * check and null filtering here apply to all of them.
     */
    private fun track(name: String, vararg properties: Pair<String, Any?>) {
        // When opted out, the event is neither emitted nor logged.
        if (preferencesHelper.isOptedOutOfThirdPartyTracking()) return

        // Pairs with a null value are dropped before building the map, and a repeated key keeps
        // its last value. For example, ("a" to null, "b" to 1, "b" to 2) gives {b=2}.
        val event = AnalyticsEvent(
            name = name,
            properties = properties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        )
        // Non-suspending emit, so any caller can report from any thread without a coroutine; it
        // always succeeds because of the overflow policy.
        eventsFlow.tryEmit(event)
        // The email entry is removed only from the log line; collectors of events still receive
        // it.
        Log.i(TAG, "${event.name} ${event.properties - "email"}")
    }

    /**
     * Returned as an array so callers can spread it with * into track's varargs next to their own
     * pairs.
     */
    private fun BelvirexCollection.properties(): Array<Pair<String, Any?>> =
        arrayOf("collection_id" to id, "collection_title" to title)

    /**
     * Any of these fields that is null disappears from the event in track.
     */
    private fun BlockAnalytics.properties(): Array<Pair<String, Any?>> =
        arrayOf(
            "block_name" to name,
            "block_source" to source,
            "block_position" to position,
            "multiblock_name" to multiblockName,
            "referrer" to referrer
        )

    // region custom blocks
    override fun logCustomBlockInteracted(
        id: String?,
        url: String?,
        index: Int,
        type: CustomBlockInteractionType,
        location: CustomBlockLocation
    ) = track(
        "Custom Block Interacted",
        "custom_block_id" to id,
        "custom_block_url" to url,
        "position" to index,
        "interaction_type" to type.name,
        "location" to location.name
    )

    /**
     * Same properties as the interaction event, except the interaction type.
     */
    override fun logCustomBlockViewed(id: String?, url: String?, index: Int, location: CustomBlockLocation) = track(
        "Custom Block Viewed",
        "custom_block_id" to id,
        "custom_block_url" to url,
        "position" to index,
        "location" to location.name
    )
    // endregion

    // region dashboard blocks
    override fun logCollectionsCarouselCollectionClicked(blockName: String?, collection: BelvirexCollection) =
        track("Collections Carousel Collection Clicked", "block_name" to blockName, *collection.properties())

    /**
     * Like the carousel event above, this adds the block name to the collection's id and title.
     */
    override fun logMultipleCollectionsCirclesCollectionClicked(blockName: String?, collection: BelvirexCollection) =
        track("Multiple Collections Circles Collection Clicked", "block_name" to blockName, *collection.properties())

    override fun logSingleCollectionCarouselCollectionClicked(blockName: String?, collection: BelvirexCollection) =
        track("Single Collection Carousel Collection Clicked", "block_name" to blockName, *collection.properties())

    /**
     * A null block name, product name or id is simply left out of the event.
     */
    override fun logFeaturedProductsGridProductClicked(blockName: String?, productName: String?, productId: String?) =
        track("Featured Products Grid Product Clicked", "block_name" to blockName, "product_name" to productName, "product_id" to productId)

    override fun logSingleCollectionCardProductClicked(blockName: String?, productName: String?, productId: String?) =
        track("Single Collection Card Product Clicked", "block_name" to blockName, "product_name" to productName, "product_id" to productId)

    override fun logSingleCollectionCarouselProductClicked(blockName: String?, productName: String?, productId: String?) =
        track("Single Collection Carousel Product Clicked", "block_name" to blockName, "product_name" to productName, "product_id" to productId)

    /**
     * An event with no properties.
     */
    fun logSearchBarBlockClicked() = track("Search Bar Block Clicked")

    /**
     * Block properties and collection properties use different keys, so spreading both loses
     * nothing.
     */
    fun logCollectionBlockClicked(blockAnalytics: BlockAnalytics, collection: BelvirexCollection) =
        track("Collection Block Clicked", *blockAnalytics.properties(), *collection.properties())

    fun logWebPageBlockClicked(blockAnalytics: BlockAnalytics) =
        track("Web Page Block Clicked", *blockAnalytics.properties())

    fun logProductBlockClicked(blockAnalytics: BlockAnalytics) =
        track("Product Block Clicked", *blockAnalytics.properties())

    fun logCollectionBlockViewed(blockAnalytics: BlockAnalytics, collection: BelvirexCollection) =
        track("Collection Block Viewed", *blockAnalytics.properties(), *collection.properties())

    fun logWebPageBlockViewed(blockAnalytics: BlockAnalytics) =
        track("Web Page Block Viewed", *blockAnalytics.properties())

    /**
     * The product id is added after the block's properties; if null, it is omitted.
     */
    fun logProductBlockViewed(blockAnalytics: BlockAnalytics, productId: String?) =
        track("Product Block Viewed", *blockAnalytics.properties(), "product_id" to productId)

    fun logStaticBlockViewed(blockAnalytics: BlockAnalytics) =
        track("Static Block Viewed", *blockAnalytics.properties())
    // endregion

    // region browsing
    override fun logBrowseCollectionClicked(collection: BelvirexCollection?) =
        track("Browse Collection Clicked", *(collection?.properties() ?: emptyArray()))

    /**
     * Only the title is known here, so the collection id is absent.
     */
    override fun logBrowseSubMenuCollectionOpened(title: String?) =
        track("Browse Sub Menu Collection Opened", "collection_title" to title)

    /**
     * The source's enum name is recorded; with no source, the event has only the collection's
     * properties.
     */
    override fun logCollectionViewed(collection: BelvirexCollection, viewSource: CollectionViewSource?) =
        track("Collection Viewed", *collection.properties(), "source" to viewSource?.name)

    /**
     * The whole product model is one property value, not flattened into separate keys.
     */
    override fun logCollectionProductClicked(product: ProductAnalyticsModel, collectionId: String?, collectionTitle: String?) =
        track("Collection Product Clicked", "product" to product, "collection_id" to collectionId, "collection_title" to collectionTitle)

    /**
     * results_count is the number passed in, not the size of product_ids, so the two can differ,
     * for example with paged results. Filters whose title is null are left out of the list.
     */
    override fun logProductSearch(query: String, numOfResults: Int, products: List<String>, filters: List<FilterCategory>) =
        track(
            "Product Searched",
            "query" to query,
            "results_count" to numOfResults,
            "product_ids" to products,
            "filters" to filters.mapNotNull { it.title }
        )

    /**
     * The search type is recorded through toString, and left out when null.
     */
    override fun logProductSelectedAfterSearch(product: ProductAnalyticsModel, searchType: Any?) =
        track("Product Selected After Search", "product" to product, "search_type" to searchType?.toString())

    override fun logProductViewed(
        productAnalyticsModel: ProductAnalyticsModel,
        variantAnalyticsModel: Any?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        badges: ProductBadges?
    ) {
        // A viewed product is also a recently viewed one (kept whatever the tracking choice).
        RecentlyViewedRepository.recordView(productAnalyticsModel.id, productAnalyticsModel.variantId)
        // The recently-viewed record above happens before the opt-out check inside track, so only
        // this event is suppressed for opted-out users.
        track(
        "Product Viewed",
        "product" to productAnalyticsModel,
        "variant" to variantAnalyticsModel,
        "collection_id" to collectionRawId,
        "collection_title" to collectionTitle,
        "source" to source?.name,
        "badges" to badges
        )
    }
    // endregion

    // region account and checkout
    override fun logSignInSignUp() = track("Signed In", "email" to UserRepository.userEmail)

    /**
     * The email is carried to collectors of events but removed from the log line by track.
     */
    override fun logUserEnteredEmailAddress(email: String?) = track("Email Address Entered", "email" to email)

    /**
     * Counts and currency are read from the repositories at the time of the call; cart_id is
     * absent when there is no checkout yet.
     */
    override fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface) =
        track(
            "Checkout Created",
            "items_count" to cartRepository.itemsCount,
            "currency" to cartRepository.currency(),
            "cart_id" to checkoutRepository.checkout?.cartRawId
        )

    /**
     * Unlike the call above, this takes the checkout itself, so the count comes from that object
     * rather than the cart repository.
     */
    override fun logCheckoutCreatedV2(
        checkout: Checkout,
        type: CheckoutType,
        source: CheckoutSourceType,
        productRawId: String?,
        productTitle: String?
    ) = track(
        "Checkout Created V2",
        "cart_id" to checkout.cartRawId,
        "items_count" to checkout.itemsCount,
        "checkout_type" to type.name,
        "source" to source.name,
        "product_id" to productRawId,
        "product_title" to productTitle
    )

    /** Subscribes the signed-in user to Klaviyo's back-in-stock notice of the variant (in the store's catalog synced from Shopify). */
    override suspend fun subscribeToBackInStock(variantRawId: String) {
        // Read once, so the subscription request and the event carry the same email.
        val email = UserRepository.userEmail
        // JSON:API-style profile object nested inside the subscription's attributes.
        val profile = mapOf("data" to mapOf("type" to "profile", "attributes" to mapOf("email" to email)))
        // The catalog variant id is a fixed prefix joined to the raw variant id, with the dollar
        // signs escaped so Kotlin does not treat them as templates.
        val variant = mapOf("data" to mapOf("type" to "catalog-variant", "id" to "\$shopify:::\$default:::$variantRawId"))
        // This suspends until the request returns. If it throws, the event below is never emitted
        // and the exception goes to the caller.
        klaviyoService.subscribeToBackInStock(
            companyId = IntegrationHelper.getIntegration(IntegrationValues.KLAVIYO)?.key.orEmpty(),
            subscription = mapOf(
                "data" to mapOf(
                    "type" to "back-in-stock-subscription",
                    "attributes" to mapOf("channels" to listOf("EMAIL"), "profile" to profile),
                    "relationships" to mapOf("variant" to variant)
                )
            )
        )
        // Reported only after the subscription request succeeded.
        track("Subscribed To Back In Stock", "variant_id" to variantRawId, "email" to email)
    }
    // endregion

    // region wishlists and custom blocks
    fun logWishlistItemAdded(
        productId: String,
        variantId: String,
        wishlistId: String,
        addType: String?,
        updateSource: String?,
        collectionId: String?,
        collectionTitle: String?,
        pageId: String?,
        cartRawId: String?
    ) = track(
        "Wishlist Item Added",
        "product_id" to productId,
        "variant_id" to variantId,
        "wishlist_id" to wishlistId,
        "add_type" to addType,
        "source" to updateSource,
        "collection_id" to collectionId,
        "collection_title" to collectionTitle,
        "page_id" to pageId,
        "cart_id" to cartRawId
    )

    /**
     * Unlike adding, removal carries no variant id.
     */
    fun logWishlistItemRemoved(
        productId: String,
        wishlistId: String,
        updateSource: String?,
        pageId: String?,
        cartRawId: String?
    ) = track(
        "Wishlist Item Removed",
        "product_id" to productId,
        "wishlist_id" to wishlistId,
        "source" to updateSource,
        "page_id" to pageId,
        "cart_id" to cartRawId
    )

    /** An event a custom block reports, with its own name and properties. */
    fun logCustomBlockEvent(eventName: String, properties: Map<String, Any?>) =
        track(eventName, *properties.toList().toTypedArray())
    // endregion

    // region cart
    fun logItemsAddedToCart(items: List<CartItem>, analyticsParams: CartAnalyticsParams?) = track(
        "Products Added To Cart",
        "variant_ids" to items.map { RawIdHelper.rawId(it.variant) },
        "quantity" to items.sumOf { it.quantity },
        "add_source" to analyticsParams?.cartAddSource?.name,
        "add_type" to analyticsParams?.cartAddType?.name,
        "update_source" to analyticsParams?.cartUpdateSource?.name,
        "update_type" to analyticsParams?.cartUpdateType?.name,
        "collection_id" to analyticsParams?.collectionRawId,
        "collection_title" to analyticsParams?.collectionTitleId,
        "cart_id" to analyticsParams?.cartRawId
    )

    /**
     * The variant ids are passed as given, unlike adding, which derives raw ids from cart items.
     */
    fun logItemsRemovedFromCart(variantIds: List<String>, updateSource: String?) = track(
        "Products Removed From Cart",
        "variant_ids" to variantIds,
        "update_source" to updateSource
    )
    // endregion

    /** Reports that the customer opted out of (or back into) third-party tracking. */
    fun logThirdPartyTrackingChanged(optedOut: Boolean) {
        // Emits directly instead of through track, so this event goes out even when the user has
        // just opted out.
        val event = AnalyticsEvent("Third Party Tracking Changed", mapOf("opted_out" to optedOut))
        eventsFlow.tryEmit(event)
        // All properties are logged here, since this event carries no email to remove.
        Log.i(TAG, "${event.name} ${event.properties}")
    }
}
