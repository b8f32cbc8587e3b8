package co.belvirex.app.search.models

/**
 * What a search provider recommends: product ids (Storefront GIDs), search terms and collection ids (Storefront GIDs).
 * [SearchRecommendationsRepository][co.belvirex.app.search.utils.repositories.recommendedsearches.SearchRecommendationsRepository]
 * loads the products and collections from the store.
 */
data class ServiceRecommendations(
    val products: List<String> = emptyList(),
    val searches: List<String> = emptyList(),
    val collections: List<String> = emptyList()
) {
    /** Suggested search terms and, optionally, trending products (ids). */
    constructor(
        searchSuggestions: List<String>,
        trendingProducts: List<String> = emptyList()
    ) : this(products = trendingProducts, searches = searchSuggestions)

    val productsIds: List<String>
        get() = products

    val collectionsIds: List<String>
        get() = collections
}
