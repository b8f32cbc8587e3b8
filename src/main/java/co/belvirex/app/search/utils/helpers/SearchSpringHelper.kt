/*
 * Derives SearchSpring request inputs from app settings: the enabled integration, its site id, a
 * Retrofit SearchSpringService, filter parameter maps and a rule for sending sorts. The
 * integration, siteId, service and sendFirstSort getters are recomputed on every read, so they
 * follow current settings; service relies on siteId, which relies on integration.
 * shouldSendSortOption also reads sortOptions, which callers assign on this shared singleton.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.search.models.sort.SearchSpringSortOption
import co.belvirex.app.search.utils.constants.SearchSpringConstants
import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.extensions.kotlin.orFalse

internal object SearchSpringHelper : SearchSpringHelperInterface {

    /**
     * Null makes shouldSendSortOption treat every option as sendable.
     */
    override var sortOptions: MutableList<SearchSpringSortOption>? = null

    /**
     * First enabled SearchSpring entry in the settings' integrations, or null.
     */
    override val integration: SearchSpringIntegration?
        get() =
            IntegrationHelper.integrationsFromSettings
                .find { it is SearchSpringIntegration && it.enabled } as SearchSpringIntegration?

    override val siteId: String
        get() =
            integration?.siteId ?: ""

    /**
     * Each read calls RetrofitHelper.createClient, formatting the site id into the configured URL,
     * or into the template constant when that URL is blank.
     */
    override val service: SearchSpringService
        get() {
            return siteId
                .takeIf { it.isNotEmpty() }
                ?.let { safeSiteId ->
                    RetrofitHelper.createClient(
                        baseUrl = IntegrationValues.SEARCH_SPRING.url.ifBlank { SearchSpringConstants.urlTemplate }.format(safeSiteId),
                        apiKey = null,
                        "X-Authorization",
                        emptyList()
                    )
                        .create(SearchSpringService::class.java)
                }
                ?: run {
                    // Reached when siteId is empty, meaning no enabled integration or a null or
                    // empty site id.
                    throw FeatureException.InvalidSearchException("Failed to search products: siteId cannot be null")
                }
        }


    private val sendFirstSort: Boolean
        get() = integration?.sendFirstSort.orFalse()

    override fun buildCategoriesFiltersMap(filterCategories: List<FilterCategory>?): Map<String, List<String>> {
        // Null or empty input gives an empty map; categories with a null field add nothing.
        return if (!filterCategories.isNullOrEmpty()) {
            mutableMapOf<String, ArrayList<String>>().apply {
                filterCategories.forEach { category ->
                    if (category.field != null) {
                        category.filters.forEach { filter ->
                            filter.tag.split("&").forEach {
                                // For example the tag "color=red&size=M" adds "red" under
                                // "filter.color" and "M" under "filter.size"; text after a second
                                // "=" is dropped.
                                val (key, value) = it.split("=")
                                // Repeated keys share one list, so values from several filters
                                // accumulate, duplicates included.
                                val values = get("filter.$key")
                                if (values != null) {
                                    values.add(value)
                                } else {
                                    set("filter.$key", arrayListOf(value))
                                }
                            }
                        }
                    }
                }
            }
        } else emptyMap()
    }

    override fun buildCustomFiltersMap(customFilters: String?): Map<String, String> {
        return customFilters
            ?.let {
                val customFiltersResult = mutableListOf<Pair<String, String>>()

                customFilters.split("&").forEach { customFilter ->
                    try {
                        val splitCustomFilter = customFilter.split("=")
                        // A piece without "=" throws here and is logged and skipped, so "a=1&b"
                        // gives {a=1}; a null string gives an empty map.
                        customFiltersResult.add(splitCustomFilter[0] to splitCustomFilter[1])
                    } catch (e: IndexOutOfBoundsException) {
                        LogHelper.logError(
                            TAG,
                            "unable to parse custom filters",
                            e
                        )
                    }
                }

                // toMap keeps the last value when a key repeats.
                customFiltersResult.toMap()
            } ?: emptyMap()
    }

    /**
     * Checks whether a [SearchSpringSortOption] should be sent or not.
     *
     * The logic defaults to return `true` unless:
     * - [sendFirstSort] setting is toggled off
     * - the sort name of [sortOption] matches the sort name of the first entry in the sort options list.
     */
    override fun shouldSendSortOption(
        sortOption: SearchSpringSortOption?
    ): Boolean =
        sendFirstSort || sortOptions?.firstOrNull()?.sortName != (sortOption?.sortName ?: "")
}
