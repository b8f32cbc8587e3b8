package co.belvirex.app.utils.enums

/**
 * The Algolia indices of each Culture Kings country store: the prefix of the per-collection sorted
 * product indices and the index that maps collections to their sort index.
 * [cultureKingCountry] is the store country as `ShopifyStoreRepository.getCultureKingsCountry()` gives it.
 */
enum class CultureKingsAlgoliaCountryInformation(
    val cultureKingCountry: String,
    val rawCountryIndex: String,
    val collectionRawIndex: String
) {
    AUSTRALIA("AU", "shopify_au", "shopify_au_collections"),
    NEW_ZEALAND("NZ", "shopify_nz", "shopify_nz_collections"),
    UNITED_STATES("US", "shopify_us", "shopify_us_collections")
}
