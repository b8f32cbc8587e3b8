/*
 * Forwards each List of BaseSortOption to the activity's sortOptionsObserver, and the held
 * activity is its only state.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.datamodel.models.sort.BaseSortOption

internal class ProductsListActivityRegisterObserversClosure1x5(private val receiver: ProductsListActivity) :
    (List<BaseSortOption>) -> Unit {
    override fun invoke(sortOptions: List<BaseSortOption>) = receiver.sortOptionsObserver(sortOptions)
}
