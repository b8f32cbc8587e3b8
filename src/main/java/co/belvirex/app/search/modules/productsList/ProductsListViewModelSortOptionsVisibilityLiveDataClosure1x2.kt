/*
 * Recomputes sort-control visibility whenever the sort options change. It posts true only when the
 * latest products value and the new options are both non-empty.
 */
package co.belvirex.app.search.modules.productsList

import androidx.lifecycle.MediatorLiveData

import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse

internal class ProductsListViewModelSortOptionsVisibilityLiveDataClosure1x2(
    private val data: MediatorLiveData<Boolean>,
    private val model: ProductsListViewModel
) : (List<BaseSortOption>?) -> Unit {
    override fun invoke(sortOptions: List<BaseSortOption>?) {
        // A null products value or null options list counts as not visible.
        data.postValue((model.productsLiveData.value?.isNotEmpty()).orFalse() && (sortOptions?.isNotEmpty()).orFalse())
    }
}
