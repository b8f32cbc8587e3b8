package co.belvirex.app.utils.repositories.recentlyviewed

import co.belvirex.app.utils.pokos.ProductWithVariantId

/** The products the shopper viewed last. */
interface RecentlyViewedRepositoryInterface {

    /** The products viewed, most recent first, each with the variant viewed. */
    suspend fun getItems(): List<ProductWithVariantId>
}
