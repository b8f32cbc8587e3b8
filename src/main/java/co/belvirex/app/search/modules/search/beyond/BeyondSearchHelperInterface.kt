/*
 * Declares the contract for turning app filter and sort state into Beyond search requests, and for
 * turning a search response back into filter categories and related categories. One builder serves
 * a free-text search and the other a search within one taxonomy, and both take a page number and a
 * page size. The mapping methods accept a null response.
 */
package co.belvirex.app.search.modules.search.beyond

import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.beyond.models.RequestDataType
import co.belvirex.multiplatform.services.beyond.models.SearchRequest
import co.belvirex.multiplatform.services.beyond.models.SearchResponse

interface BeyondSearchHelperInterface {
    fun createSearchRequest(
        filterQuerySearch: FilterQuery.Search,
        rowsPerPage: Int,
        page: Int,
        responses: List<RequestDataType>
    ): SearchRequest

    fun createCollectionSearchRequest(
        taxonomyId: String,
        sortOption: BaseSortOption?,
        filters: List<FilterCategory>,
        rowsPerPage: Int,
        page: Int,
        responses: List<RequestDataType>
    ): SearchRequest

    fun toFilterCategories(searchResponse: SearchResponse?): List<FilterCategory>

    fun toRelatedCategories(searchResponse: SearchResponse?): List<RelatedCategory>
}
