/*
 * Wraps ProductsListActivity.updateFavoriteData as a one-argument function, so every
 * ProductsListFavoriteSettingsData passed to invoke goes to the activity without change or
 * filtering.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData

internal class ProductsListActivityRegisterObserversClosure1x13(private val receiver: ProductsListActivity) :
    (ProductsListFavoriteSettingsData) -> Unit {
    override fun invoke(favoriteSettingsData: ProductsListFavoriteSettingsData) = receiver.updateFavoriteData(favoriteSettingsData)
}
