/*
 * Recomputes sort-control visibility whenever the product list changes. It posts true only when
 * the products and the current sort options are both non-empty.
 */
package co.belvirex.app.search.modules.productsList

import androidx.lifecycle.MediatorLiveData

import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.utilities.extensions.kotlin.orFalse

internal class ProductsListViewModelSortOptionsVisibilityLiveDataClosure1x1(
    private val data: MediatorLiveData<Boolean>,
    private val model: ProductsListViewModel
) : (List<ProductWithVariant>) -> Unit {
    override fun invoke(products: List<ProductWithVariant>) {
        // postValue delivers the result asynchronously, so it is safe to call off the main thread.
        data.postValue(products.isNotEmpty() && (model.sortOptionsLiveData.value?.isNotEmpty()).orFalse())
    }
}
