/*
 * Declares the analytics calls screens make, grouped by custom blocks, dashboard blocks, browsing,
 * and account and checkout. AnalyticsHelper implements it by building one named event per call.
 * Every method returns nothing, except subscribeToBackInStock, which suspends on a network
 * request.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutType
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commonui.pokos.ProductBadges
import com.belvirex.tracker.events.CheckoutSourceType
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource

/** The analytics events the app reports. */
interface AnalyticsInterface {

    // region custom blocks
    fun logCustomBlockInteracted(
        id: String?,
        url: String?,
        index: Int,
        type: CustomBlockInteractionType,
        location: CustomBlockLocation
    )

    /**
     * The index is reported as the block's position; the id and url may each be null.
     */
    fun logCustomBlockViewed(
        id: String?,
        url: String?,
        index: Int,
        location: CustomBlockLocation
    )
    // endregion

    // region dashboard blocks
    fun logCollectionsCarouselCollectionClicked(blockName: String?, collection: BelvirexCollection)

    /**
     * Each dashboard-block click takes a nullable block name next to the collection or product
     * clicked.
     */
    fun logMultipleCollectionsCirclesCollectionClicked(blockName: String?, collection: BelvirexCollection)

    fun logSingleCollectionCarouselCollectionClicked(blockName: String?, collection: BelvirexCollection)

    fun logFeaturedProductsGridProductClicked(blockName: String?, productName: String?, productId: String?)

    fun logSingleCollectionCardProductClicked(blockName: String?, productName: String?, productId: String?)

    fun logSingleCollectionCarouselProductClicked(blockName: String?, productName: String?, productId: String?)
    // endregion

    // region browsing
    fun logBrowseCollectionClicked(collection: BelvirexCollection?)

    fun logBrowseSubMenuCollectionOpened(title: String?)

    fun logCollectionViewed(collection: BelvirexCollection, viewSource: CollectionViewSource?)

    /**
     * The collection id and title are nullable for products opened outside a collection.
     */
    fun logCollectionProductClicked(product: ProductAnalyticsModel, collectionId: String?, collectionTitle: String?)

    /**
     * numOfResults is passed separately from products, so the reported count need not equal the
     * list size.
     */
    fun logProductSearch(query: String, numOfResults: Int, products: List<String>, filters: List<FilterCategory>)

    /**
     * searchType is untyped; the implementation records only its string form.
     */
    fun logProductSelectedAfterSearch(product: ProductAnalyticsModel, searchType: Any?)

    /**
     * variantAnalyticsModel is untyped and reported as passed; every argument after the product
     * may be null.
     */
    fun logProductViewed(
        productAnalyticsModel: ProductAnalyticsModel,
        variantAnalyticsModel: Any?,
        collectionRawId: String?,
        collectionTitle: String?,
        source: ProductViewSource?,
        badges: ProductBadges?
    )
    // endregion

    // region account and checkout
    fun logSignInSignUp()

    fun logUserEnteredEmailAddress(email: String?)

    /**
     * Takes the repositories rather than values, so what is reported is their state at the time of
     * the call.
     */
    fun logCheckoutCreated(cartRepository: CartRepositoryInterface, checkoutRepository: CheckoutRepositoryInterface)

    /**
     * Takes the created checkout plus how and where it was started; the product fields apply when
     * it started from a single product.
     */
    fun logCheckoutCreatedV2(
        checkout: Checkout,
        type: CheckoutType,
        source: CheckoutSourceType,
        productRawId: String?,
        productTitle: String?
    )

    /** Subscribes the signed-in user to a back-in-stock notification for the variant (throws when it is not made). */
    suspend fun subscribeToBackInStock(variantRawId: String)
    // endregion
}
