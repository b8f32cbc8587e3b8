package co.belvirex.commondomain.models

import android.os.Parcelable
import co.belvirex.commondomain.models.filter.FilterQuery
import kotlinx.parcelize.Parcelize

/**
 * A search to show as a product list: the [query], the facet filters of the search tab it came from and the
 * filters already applied.
 */
@Parcelize
data class SearchInfo(
    val query: String?,
    val facetFilters: List<String>? = null,
    val filterQuery: FilterQuery? = null
) : Parcelable {

    val searchQuery: String?
        get() = query

    val multipageSearchFacetFilters: List<String>?
        get() = facetFilters
}
