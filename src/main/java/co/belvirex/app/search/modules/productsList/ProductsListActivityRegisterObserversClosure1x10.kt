/*
 * Adapts ProductsListActivity.updateFiltersDialog to a function type, so each FilterDialogData
 * value it receives reaches the activity unchanged.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.pokos.FilterDialogData

internal class ProductsListActivityRegisterObserversClosure1x10(private val receiver: ProductsListActivity) :
    (FilterDialogData) -> Unit {
    override fun invoke(filterDialogData: FilterDialogData) = receiver.updateFiltersDialog(filterDialogData)
}
