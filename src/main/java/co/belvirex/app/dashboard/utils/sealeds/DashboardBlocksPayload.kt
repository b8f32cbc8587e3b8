/*
 * Defines a closed set of payloads, each carrying one kind of data loaded for a dashboard block or
 * a change to one; because the type is sealed, a when over it can be exhaustive.
 */
package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.datamodel.models.ugc.UGCImage

import com.shopify.buy3.Storefront

sealed class DashboardBlocksPayload {
    /**
     * Carries no data, so a single shared instance serves every use.
     */
    object Init : DashboardBlocksPayload()

    data class RecentlyViewedLoaded(
        val productsWithVariantId: List<ProductWithVariantId>,
        val position: Int
    ) : DashboardBlocksPayload()

    /**
     * relationshipType is nullable, so products can arrive with no relationship type attached.
     */
    data class ProductRecommendationsLoaded(
        val position: Int,
        val relationshipType: RelationshipType?,
        val products: List<Storefront.Product>
    ) : DashboardBlocksPayload()

    data class UGCImagesLoaded(
        val ugcImages: List<UGCImage>,
        val position: Int
    ) : DashboardBlocksPayload()

    data class CollectionsWithImagesLoaded(
        val collectionsAndImages: List<BelvirexCollectionWithImage>,
        val position: Int
    ) : DashboardBlocksPayload()

    data class BlockDestinationLoaded(
        val blockDestination: DashboardBlockDestination,
        val position: Int
    ) : DashboardBlocksPayload()

    /**
     * Bundles a collection with its product list in one payload, unlike the single-list variants.
     */
    data class CollectionAndProductsLoaded(
        val collection: BelvirexCollection,
        val products: List<Storefront.Product>,
        val position: Int
    ) : DashboardBlocksPayload()

    /**
     * Unlike every other data variant, this has no position; its target block is matched by
     * blockId.
     */
    data class MultiplierChanged(val multiplier: Float, val blockId: String) :
        DashboardBlocksPayload()
}
