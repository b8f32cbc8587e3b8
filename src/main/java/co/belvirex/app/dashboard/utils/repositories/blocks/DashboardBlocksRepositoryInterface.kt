/*
 * The repository's members are suspend fetchers, plus getDestination, a default method built on
 * getCollection. getDestination reads a settings block's destination type and source, and only the
 * collection case performs a load.
 */
package co.belvirex.app.dashboard.utils.repositories.blocks

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.multiplatform.models.appconfig.Destination
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellationException

/** The data of the dashboard's blocks: the settings' blocks of a tab and what each block shows. */
interface DashboardBlocksRepositoryInterface {
    val isUGCEnabled: Boolean

    fun getAllKnownBlocks(multiBlockName: String?): List<SettingsBlock>

    suspend fun getUGCImages(): List<UGCImage>

    suspend fun getRecentlyViewed(): List<ProductWithVariantId>

    suspend fun getCollections(collectionIds: List<String>?): List<BelvirexCollection>

    suspend fun getCollectionsWithImages(collectionIds: List<String>?): List<BelvirexCollectionWithImage>

    suspend fun getCollection(collectionId: Long): BelvirexCollection

    suspend fun getCollectionsAndProducts(productLimit: Int?, collectionIds: List<Long>?): List<Storefront.Collection>

    suspend fun getProducts(productLimit: Int?, collectionId: Long): List<Storefront.Product>

    suspend fun getProductRecommendations(slotId: String?, relationshipType: RelationshipType?): List<Storefront.Product>

    /**
     * Where a banner or video block leads, from its destination type and source: a product, a collection (loaded,
     * for its title and products), a web page or an in-app route; static when it leads nowhere or its collection
     * can't be loaded.
     */
    suspend fun getDestination(block: SettingsBlock): DashboardBlockDestination {
        // A missing or blank source gives Static before the type is looked at; for example, "  "
        // trims to empty.
        val source = block.destinationSource?.trim()?.takeIf { it.isNotEmpty() }
            ?: return DashboardBlockDestination.Static
        // The type is trimmed and lowercased, so " Collection " matches; a null or unknown type
        // gives Static.
        return when (block.destinationType?.trim()?.lowercase()) {
            DESTINATION_PRODUCT -> DashboardBlockDestination.Product(source)
            DESTINATION_COLLECTION -> {
                // A source that is not numeric gives Static without calling getCollection.
                val collectionId = source.toLongOrNull() ?: return DashboardBlockDestination.Static
                try {
                    DashboardBlockDestination.Collection(getCollection(collectionId))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the caller's coroutine still stops; any other
                    // load failure falls back to Static.
                    throw e
                } catch (e: Exception) {
                    DashboardBlockDestination.Static
                }
            }
            // Any of the three spellings leads to a web page with the source as its address.
            DESTINATION_WEB, DESTINATION_WEBPAGE, DESTINATION_URL -> DashboardBlockDestination.Webpage(source)
            // A route source becomes an internal Destination whose url is the source.
            DESTINATION_ROUTE -> DashboardBlockDestination.Route(Destination(Destination.Type.INTERNAL, url = source))
            else -> DashboardBlockDestination.Static
        }
    }

}

/**
 * The type is lowercased before it is compared, so these values must stay lowercase to match.
 */
private const val DESTINATION_PRODUCT = "product"
private const val DESTINATION_COLLECTION = "collection"
private const val DESTINATION_WEB = "web"
private const val DESTINATION_WEBPAGE = "webpage"
private const val DESTINATION_URL = "url"
private const val DESTINATION_ROUTE = "route"
