/*
 * Supplies the data behind dashboard blocks: the configured block list, UGC images, recently
 * viewed items, Shopify collections with their products, and product recommendations. Each method
 * hands off to an injected repository or data source, and most catch exceptions and return an
 * empty list, so a failing source leaves its block empty instead of raising an error. getProducts
 * first resolves the collection through getCollection, then passes it to the lazily built sort
 * data source.
 */
package co.belvirex.app.dashboard.utils.repositories.blocks

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.utilities.LogHelperInterface

import com.shopify.buy3.Storefront

/**
 * Every dependency has a default, so building with no arguments reads
 * BelvirexBaseApplication.instance at construction time; productRecommendationsRepository is null
 * when the recommendations feature is absent.
 */
class DashboardBlocksRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val ugcRepository: UGCRepositoryInterface = BelvirexBaseApplication.instance.ugcFeature.ugcRepository,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val collectionSortDataSourceFactory: CollectionSortDataSourceInterface.Factory = BelvirexBaseApplication.instance.searchFeature.collectionSortDataSourceFactory,

    private val productRecommendationsRepository: ProductRecommendationsRepositoryInterface? =
        BelvirexBaseApplication.instance.productRecommendationsFeature?.productRecommendationsRepository,

    private val logger: LogHelperInterface = LogHelper
) : DashboardBlocksRepositoryInterface {

    /**
     * The factory runs only on first access, and every later getProducts call reuses that one
     * instance.
     */
    private val collectionSortDataSource: CollectionSortDataSourceInterface by lazy {
        collectionSortDataSourceFactory()
    }

    override val isUGCEnabled: Boolean
        get() = ugcRepository.isEnabled()

    /**
     * Keeps the configured order but drops UNKNOWN blocks; a null result from the configuration
     * becomes an empty list.
     */
    override fun getAllKnownBlocks(multiBlockName: String?): List<SettingsBlock> {
        return belvirexConfiguration.getMultiBlockBlocks(multiBlockName)?.filter {
            it.type != DashboardBlockType.UNKNOWN
        } ?: emptyList()
    }

    override suspend fun getUGCImages(): List<UGCImage> {
        return try {
            ugcRepository.getUGCImages().run {
                try {
                    // Caps the result at eight: twelve images give the first eight, three give all
                    // three.
                    this.subList(0, minOf(this.size, 8))
                } catch (e: Exception) {
                    logger.logError(with(LogHelper) { this@DashboardBlocksRepository.TAG }, "Failed to fetch UGC images", e)
                    emptyList()
                }
            }
        } catch (e: Exception) {
            // Any failure from the UGC repository is logged and turned into an empty list.
            logger.logError(with(LogHelper) { this@DashboardBlocksRepository.TAG }, "Failed to fetch UGC images", e)
            emptyList()
        }
    }

    override suspend fun getRecentlyViewed(): List<ProductWithVariantId> {
        // Any failure returns an empty list without logging.
        return runCatching {
            recentlyViewedRepository.getItems()
        }.getOrElse {
            emptyList()
        }
    }

    override suspend fun getCollections(collectionIds: List<String>?): List<BelvirexCollection> {
        return try {
            shopifyCollectionsDataSource.findCollectionsByIds(collectionIds)
        } catch (exception: Exception) {
            emptyList()
        }
    }

    override suspend fun getCollectionsWithImages(collectionIds: List<String>?): List<BelvirexCollectionWithImage> {
        return try {
            shopifyCollectionsDataSource.findCollectionsAndImagesByIds(collectionIds = collectionIds)
        } catch (exception: Exception) {
            emptyList()
        }
    }

    /**
     * Unlike its siblings, this has no catch, so lookup failures reach the caller.
     */
    override suspend fun getCollection(collectionId: Long): BelvirexCollection {
        return shopifyCollectionsDataSource.findCollectionById(RawIdHelper.toCollectionId(collectionId))
    }

    override suspend fun getCollectionsAndProducts(productLimit: Int?, collectionIds: List<Long>?): List<Storefront.Collection> {
        return try {
            shopifyCollectionsDataSource.getCollectionsWithProducts(collectionIds, productLimit)
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun getProducts(productLimit: Int?, collectionId: Long): List<Storefront.Product> {
        val collectionSortDataSourceInterface = collectionSortDataSource

        // Runs outside the try below, so a failed collection lookup propagates from getProducts
        // instead of yielding an empty list.
        val collection = getCollection(collectionId)

        return try {
            // Requests productLimit items, or eight when it is null.
            collectionSortDataSourceInterface.fetchCollection(
                collection,
                false,
                null,
                productLimit ?: 8,
                emptyList()
            )
        } catch (e: Exception) {
            logger.logError(with(LogHelper) { this@DashboardBlocksRepository.TAG }, "failed to fetch products for dashboard block", e)
            emptyList()
        }.run {
            // Trims the fetched list to productLimit: a limit of 5 against 8 returned products
            // keeps the first 5. With a null limit the list is returned as fetched.
            if (productLimit != null) {
                this.take(productLimit)
            } else {
                this
            }
        }
    }

    override suspend fun getProductRecommendations(slotId: String?, relationshipType: RelationshipType?): List<Storefront.Product> {
        // Returns an empty list when the feature is absent, and again below when the repository
        // yields null.
        val repository = productRecommendationsRepository ?: return emptyList()
        return repository.fetchDashboardRecommendations(slotId, relationshipType) ?: emptyList()
    }
}
