/*
 * Builds Algolia queries for the search screen, adding facet filters and paging state to the base
 * data source. buildQuery maps each selected filter category to an Algolia facet name through the
 * integration's filter options. It then groups the selected options into facet-filter lists and
 * either advances the page or clears the cached results.
 */
package co.belvirex.app.search.utils.datasources.search.algolia

import android.net.Uri
import co.belvirex.app.search.utils.doForEachFilterCategoryAndFacetName
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Query

object AlgoliaSearchDataSource : BaseAlgoliaSearchDataSource() {
    private const val tagsPrefix = "tags"

    override val supportsSearchTermRedirect: Boolean = false

    override fun buildQuery(filterQuery: FilterQuery.Search, nextPage: Boolean): Query =
        Query(query = filterQuery.query).apply {
            // Page size.
            hitsPerPage = this@AlgoliaSearchDataSource.hitsPerPage

            // To enable the collection of anonymous user token for analytics.
            clickAnalytics = true

            // The attributes you want to use for faceting (all of them).
            facets = setOf(Attribute("*"))
            // In Algolia, options inside one inner list are ORed and the lists are ANDed; for
            // example, a category "Color" mapped to "color" with Red and Blue selected gives
            // ["color:Red","color:Blue"].
            facetFilters = getFacetFilter(
                filterQuery.filterCategories.orEmpty(),
                filterQuery.multipageSearchFacetFilters
            )

            // The next page is counted from the last cached result page; a fresh search clears
            // that cache and keeps Algolia's default page.
            if (nextPage && latestPageResults != null) {
                page = (latestPageResults?.page ?: 0) + 1
            } else {
                latestPageResults = null
            }
        }

    fun getFacetFilter(
        filterCategories: List<FilterCategory>,
        multipageSearchFacetFilters: List<String>?
    ) = mutableListOf<List<String>>().apply {
        val nameToFacetMap = filterCategoryNameToFacetMap
        filterCategories.forEach {
            // A title with no mapping gets an empty facet name, which still produces entries such
            // as ":Red".
            val facetName = nameToFacetMap[it.title] ?: ""

            // Categories with no selected options, or whose facet name starts with "tags", add no
            // group.
            val shouldSkipEmptyFilterOptions = it.filters.isEmpty() || facetName.startsWith(tagsPrefix).orFalse()
            if (!shouldSkipEmptyFilterOptions) {
                add(getSelectedFilterOptions(it, facetName))
            }
        }

        // Multipage filters are appended as one extra OR group.
        multipageSearchFacetFilters?.also {
            add(it)
        }

    }.toList()

    private fun getSelectedFilterOptions(
        filterCategory: FilterCategory,
        facetName: String
    ): List<String> = filterCategory.filters.map {
        "${facetName}:${it.title}"
    }

    /**
     * The map is rebuilt on each access and is keyed by filter label, with the facet key as the
     * value.
     */
    private val filterCategoryNameToFacetMap: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            doForEachFilterCategoryAndFacetName(filterCategoryNames, facets) { facetCategory, filterName ->
                put(filterName, facetCategory)
            }
        }

    private val facets
        get() = integration?.filterOptions?.mapNotNull {
            it.key
        }.orEmpty()

    private val filterCategoryNames
        get() = integration?.filterOptions?.mapNotNull {
            it.label
        }.orEmpty()

    override suspend fun fetchRedirect(query: String): Uri? {
        return null
    }
}
