/*
 * Declares what SearchSpringHelper implements: integration and site id lookup, service creation,
 * the two filter map builders and the sort check.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.commondomain.settings.FilterCategory

interface SearchSpringHelperInterface {

    /**
     * Settable so callers can supply the list that shouldSendSortOption compares against.
     */
    var sortOptions: MutableList<SearchSpringSortOption>?

    val integration: SearchSpringIntegration?

    val siteId: String

    val service: SearchSpringService

    fun buildCategoriesFiltersMap(filterCategories: List<FilterCategory>?): Map<String, List<String>>

    fun buildCustomFiltersMap(customFilters: String?): Map<String, String>

    fun shouldSendSortOption(sortOption: SearchSpringSortOption?): Boolean
}
