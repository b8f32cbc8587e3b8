package co.belvirex.app.utils.repositories.search

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.SearchType
import co.belvirex.commondomain.models.filter.FilterQuery

/** Product searches with the store's search provider (paging, type-ahead, search-term redirects). */
interface SearchRepositoryInterface {

    val supportsSearchTermRedirect: Boolean

    suspend fun searchProducts(filterQuery: FilterQuery.Search, searchType: SearchType): ProductsAndRelatedCategories

    suspend fun fetchRedirect(query: String): Uri?

    /** Forgets the current search (the next one starts over). */
    fun clearSearch()

    fun isLoadingLiveData(): MutableLiveData<Boolean>
}
