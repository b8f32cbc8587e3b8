package co.belvirex.app.productrecommendations.repositories

import co.belvirex.app.productrecommendations.models.RelationshipType
import com.shopify.buy3.Storefront

interface ProductRecommendationsRepositoryInterface {

    /** Products recommended for the product page of [productId] (a raw product id); null when none could be fetched. */
    suspend fun fetchPDPRecommendations(
        productId: String,
        slotId: String?,
        relationshipType: RelationshipType?
    ): List<Storefront.Product>?

    /** Products recommended on the home dashboard; null when none could be fetched. */
    suspend fun fetchDashboardRecommendations(
        slotId: String?,
        relationshipType: RelationshipType?
    ): List<Storefront.Product>?
}
