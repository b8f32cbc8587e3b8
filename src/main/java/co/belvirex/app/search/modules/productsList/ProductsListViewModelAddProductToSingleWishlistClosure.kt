/*
 * Adds a product's first variant to the first cached wishlist, then refreshes favorites. The
 * master id comes from the view model's rawIdHelper. When the current filter is a collection, its
 * id and display title are sent as collection and page context. A WishlistException is reported
 * through sendUpdateWishlistErrorEvent, and favorites are refreshed on both paths.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.utils.extensions.shopify.getFirstVariant
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.models.filter.FilterQuery

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource

import kotlinx.coroutines.CoroutineScope

internal class ProductsListViewModelAddProductToSingleWishlistClosure(
    private val product: Storefront.Product,
    private val model: ProductsListViewModel,
    private val wishlistAddType: WishlistAddType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A product with no first variant cannot be added, so it goes straight to the catch
            // block.
            val variant = product.getFirstVariant() ?: throw WishlistException.AddToWishlistException()
            val masterId = model.rawIdHelper.rawId(variant)
            // Only the first cached wishlist is used. An empty cache or a null listId skips the
            // add, but favorites are still refreshed.
            val wishlist = model.wishlistRepository.getWishlistCache().values.firstOrNull()
            wishlist?.listId?.let { listId ->
                val collectionFilterQuery = (model.filterQuery as? FilterQuery.Collection)
                val collection = collectionFilterQuery?.collection
                model.wishlistRepository.addItemToWishlistWithId(
                    wishlistId = listId,
                    masterId = masterId,
                    product = product,
                    wishlistAddType = wishlistAddType,
                    collectionId = collection?.id,
                    collectionTitle = collection?.displayTitle,
                    updateSource = WishlistUpdateSource.collection,
                    pageId = collection?.id
                )
            }
            // re-fetch wishlist after activity, in the event of an error, refreshing will sync favorites with what happened
            model.refreshFavorites()
        } catch (exception: WishlistException) {
            // if it's an exception, some error has occurred. Send Analytics and Sync the state.
            model.sendUpdateWishlistErrorEvent(exception)
            // re-fetch wishlist after activity
            model.refreshFavorites()
        }
    }
}
