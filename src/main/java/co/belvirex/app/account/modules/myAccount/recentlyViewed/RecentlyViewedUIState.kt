/*
 * Lists the states a recently viewed screen can be in. Only Success carries data: the products
 * plus the price format used to show them.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import co.belvirex.commondomain.pokos.ProductPriceFormat
import kotlinx.collections.immutable.ImmutableList

sealed class RecentlyViewedUIState {
    object Loading : RecentlyViewedUIState()
    data class Success(
        val recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
        val productPriceFormat: ProductPriceFormat
    ) : RecentlyViewedUIState()
    object Empty : RecentlyViewedUIState()
    object Error : RecentlyViewedUIState()
}
