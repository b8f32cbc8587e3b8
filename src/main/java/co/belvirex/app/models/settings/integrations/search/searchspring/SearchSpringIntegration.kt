package co.belvirex.app.models.settings.integrations.search.searchspring

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.enums.FacetFilterValue

/**
 * SearchSpring search: the site's id, how collections are matched ([collectionFilter], or a collection
 * metafield), extra filters ("key=value&key=value") for text searches and for collections, and whether the
 * first sort is sent.
 */
class SearchSpringIntegration(
    val siteId: String? = null,
    val sendFirstSort: Boolean? = null,
    val textSearchOtherFilters: String? = null,
    val collectionOtherFilters: String? = null,
    val collectionFilter: CollectionFilter? = null,
    val collectionMetafield: CollectionMetafield? = null
) : Integration(name = "search_spring") {

    /** The SearchSpring field ([key]) that holds the collection, and what it holds ([value]). */
    data class CollectionFilter(
        val key: String? = null,
        val value: FacetFilterValue? = null
    )

    /** The collection metafield whose value names the collection in SearchSpring. */
    data class CollectionMetafield(
        val namespace: String? = null,
        val key: String? = null
    )
}
