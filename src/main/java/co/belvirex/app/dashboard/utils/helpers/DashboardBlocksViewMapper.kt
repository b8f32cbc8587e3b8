/*
 * Builds the dashboard's list of view blocks from the settings blocks that the repository returns,
 * plus a background loader for each block that needs remote data. map filters the known blocks and
 * turns each one into a DashboardBlock right away, filled with placeholders such as empty lists
 * and null collections or destinations. Blocks that need remote data also queue a suspend loader
 * on the shared DashboardBlocksStateUpdater. Each loader returns a payload tagged with the block's
 * position in the returned list, so the updater can patch that entry later. beginSync, addToQueue
 * and cancelAsyncRequests pass straight through to that same updater, which holds the queue and
 * the LiveData link.
 */
package co.belvirex.app.dashboard.utils.helpers

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.repositories.blocks.DashboardBlocksRepository
import co.belvirex.app.dashboard.utils.repositories.blocks.DashboardBlocksRepositoryInterface
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolderInterface
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Each dependency defaults to an app-wide singleton or to the application instance, so tests can
 * swap them out. isProductRecommendationsFeatureEnabled is read once, when the object is built,
 * and is false when the feature object is null.
 */
class DashboardBlocksViewMapper(
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val dashboardBlocksStateUpdater: DashboardBlocksStateUpdater = DashboardBlocksStateUpdater(),
    private val countdownTimerStateHolder: CountdownTimerStateHolderInterface = CountdownTimerStateHolder(true),
    internal val dashboardBlocksRepository: DashboardBlocksRepositoryInterface = DashboardBlocksRepository(
        belvirexConfiguration = belvirexConfiguration // Use the injected configuration or BelvirexConfiguration
    ),
    belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val getVersionSupportUseCase: GetVersionSupportUseCaseInterface = GetVersionSupportUseCase(),
    private val isProductRecommendationsFeatureEnabled: Boolean = belvirexBaseApplication.productRecommendationsFeature?.isEnabled().orFalse(),
    private val logger: LogHelperInterface = LogHelper,
    private val dashboardCustomBlockCache: DashboardCustomBlockCacheInterface = DashboardCustomBlockCache,
    private val themeV2Colors: ThemeV2Colors = belvirexBaseApplication.getThemesComponent().themeV2Colors,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) {
    /**
     * Taken from the application's search feature when the object is built, and read each time a
     * search bar block is mapped.
     */
    private val photoSearchRepository: PhotoSearchRepositoryInterface = belvirexBaseApplication.searchFeature.photoSearchRepository
    private val barcodeScannerDataSource: BarcodeScannerDataSourceInterface = belvirexBaseApplication.searchFeature.barcodeScannerDataSource

    /**
     * Reads the blocks for the given multi-block name, which may be null, drops the ones that
     * should not show, and maps the rest in order.
     */
    suspend fun map(multiBlockName: String?): List<DashboardBlock> {
        val knownBlocks = dashboardBlocksRepository.getAllKnownBlocks(multiBlockName)
        // Filtering happens before indexing, so every loader's position matches the block's index
        // in the list this method returns. For example, if the second of three known blocks is
        // dropped, the third block's payload uses position 1.
        val shoppableBlocks = knownBlocks.filter {
            shouldIncludeBlock(it)
        }

        // Types not listed below become DashboardBlock.Unknown but still take a slot, so the
        // indexes of later blocks stay aligned with their payloads.
        return shoppableBlocks.mapIndexed { index, shoppableBlock ->
            when (shoppableBlock.type) {
                DashboardBlockType.SEARCH_BAR -> processSearchBarBlock()
                // blockCount is the size of the filtered list, not the number of known blocks.
                DashboardBlockType.CUSTOM -> processCustomBlock(shoppableBlock = shoppableBlock, blockCount = shoppableBlocks.size)
                DashboardBlockType.COUNTDOWN_TIMER -> processCountdownTimerBlock(shoppableBlock)
                DashboardBlockType.RECENTLY_VIEWED -> processRecentlyViewedBlock(index)
                DashboardBlockType.SHOPPABLE_INSTAGRAM -> processUGCBlock(index)
                DashboardBlockType.SINGLE_COLLECTION_CAROUSEL -> processSingleCollectionCarousel(shoppableBlock = shoppableBlock, index = index)
                DashboardBlockType.BANNER -> processImageBannerBlock(shoppableBlock = shoppableBlock, multiBlockName = multiBlockName, index = index)
                DashboardBlockType.COLLECTIONS_CAROUSEL -> processCollectionsCarousel(shoppableBlock = shoppableBlock, index = index)
                DashboardBlockType.FEATURED_PRODUCTS_GRID -> processFeaturedProductsGrid(shoppableBlock = shoppableBlock, index = index)
                DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> processMultiCollectionCircles(shoppableBlock = shoppableBlock, index = index)
                DashboardBlockType.SINGLE_COLLECTION_CARD -> processSingleCollectionCard(shoppableBlock = shoppableBlock, index = index)
                DashboardBlockType.VIDEO -> processVideo(shoppableBlock = shoppableBlock, multiBlockName = multiBlockName, index = index)
                DashboardBlockType.WEBVIEW -> processWebview(shoppableBlock)
                DashboardBlockType.PRODUCT_RECOMMENDATIONS -> processProductRecommendations(block = shoppableBlock, index = index)
                else -> DashboardBlock.Unknown
            }
        }
    }

    /**
     * Detaches the updater, so loaders that are still queued or running no longer deliver their
     * results.
     */
    fun cancelAsyncRequests() {
        dashboardBlocksStateUpdater.detach()
    }

    /**
     * Passes the freshly mapped placeholder blocks and the LiveData to the updater, which
     * publishes the state and applies payloads by position.
     */
    fun beginSync(blocks: List<DashboardBlock>, dashboardBlocksLiveData: MutableLiveData<DashboardBlocksState>) {
        dashboardBlocksStateUpdater.beginSync(blocks, dashboardBlocksLiveData)
    }

    /**
     * Lets callers queue extra loaders on the same updater that map uses.
     */
    fun addToQueue(suspending: suspend () -> DashboardBlocksPayload) {
        dashboardBlocksStateUpdater.addToQueue(suspending)
    }

    /**
     * Decides visibility by block type; any type not named here is always kept. Custom blocks
     * depend on an SDK version check, UGC blocks on the repository flag, and product
     * recommendations on the feature flag read at construction.
     */
    private fun shouldIncludeBlock(shoppableBlock: SettingsBlock): Boolean {
        return when(shoppableBlock.type) {
            DashboardBlockType.CUSTOM -> isCustomBlockEnabled(shoppableBlock)
            DashboardBlockType.COUNTDOWN_TIMER -> {
                // A countdown block is kept only when its remaining time can be worked out and is
                // not all zeros. If the date cannot be turned into data, the result is null and
                // orFalse drops the block. For example, 0d 0h 0m 5s is kept and 0d 0h 0m 0s is
                // dropped. The time is worked out again in processCountdownTimerBlock, so the
                // value shown may differ slightly from the one checked here.
                buildCountdownTimerBlockData(shoppableBlock)?.run {
                    !timeIsOver(this)
                }.orFalse()
            }
            DashboardBlockType.SHOPPABLE_INSTAGRAM -> {
                dashboardBlocksRepository.isUGCEnabled
            }
            DashboardBlockType.PRODUCT_RECOMMENDATIONS -> {
                isProductRecommendationsFeatureEnabled
            }
            else -> true
        }
    }

    /**
     * Returns an empty carousel right away. The images arrive later through the
     * CollectionsWithImagesLoaded payload at this index.
     */
    private suspend fun processCollectionsCarousel(shoppableBlock: SettingsBlock, index: Int): DashboardBlock.CollectionsCarouselBlock {
        loadCollections(block = shoppableBlock, index = index)
        return DashboardBlock.CollectionsCarouselBlock(
            collectionsWithImages = emptyList(),
            themesV2Colors = themeV2Colors,
            overlays = shoppableBlock.overlays.orFalse()
        )
    }

    private suspend fun processFeaturedProductsGrid(shoppableBlock: SettingsBlock, index: Int): DashboardBlock.FeaturedProductsGridBlock {
        /**
         * Expected input from [shoppableBlock]:
         * itemCount
         * collections
         */
        loadCollectionAndProducts(block = shoppableBlock, index = index)
        // collection is null and products is empty until the CollectionAndProductsLoaded payload
        // arrives. If the block has no collection, no loader is queued and these placeholders
        // stay.
        return DashboardBlock.FeaturedProductsGridBlock(
            collection = null,
            products = emptyList(),
            themesV2Colors = themeV2Colors,
        )
    }

    /**
     * destination stays null until BlockDestinationLoaded fills it. A missing multiplier falls
     * back to 1, and a null multi-block name becomes an empty string.
     */
    private suspend fun processImageBannerBlock(shoppableBlock: SettingsBlock, multiBlockName: String?, index: Int): DashboardBlock.ImageBannerBlock {
        enqueueBlockDestination(block = shoppableBlock, index = index)
        return DashboardBlock.ImageBannerBlock(
            multiblockName = multiBlockName.orEmpty(),
            imageSrc = shoppableBlock.imageSrc,
            multiplier = shoppableBlock.multiplier ?: 1f,
            destination = null,
        )
    }

    /**
     * Uses the same collections loader as the carousel. Only hideTitles is taken from the block,
     * and it defaults to false.
     */
    private suspend fun processMultiCollectionCircles(shoppableBlock: SettingsBlock, index: Int): DashboardBlock.MultiCollectionBlock {
        loadCollections(block = shoppableBlock, index = index)
        return DashboardBlock.MultiCollectionBlock(
            collectionsWithImages = emptyList(),
            themesV2Colors = themeV2Colors,
            hideTitles = shoppableBlock.hideTitles.orFalse()
        )
    }

    /**
     * Shares loadCollectionAndProducts with the grid and the carousel, so it keeps the same
     * placeholder rules.
     */
    private suspend fun processSingleCollectionCard(shoppableBlock: SettingsBlock, index: Int): DashboardBlock.SingleCollectionCardBlock {
        /**
         * Expected input from [shoppableBlock]:
         * itemCount
         * collections
         */
        loadCollectionAndProducts(block = shoppableBlock, index = index)
        return DashboardBlock.SingleCollectionCardBlock(
            collection = null,
            products = emptyList(),
            themesV2Colors = themeV2Colors,
        )
    }

    /**
     * Like the image banner, its destination is loaded later and its multiplier defaults to 1.
     */
    private suspend fun processVideo(shoppableBlock: SettingsBlock, multiBlockName: String?, index: Int): DashboardBlock.VideoBlock {
        enqueueBlockDestination(block = shoppableBlock, index = index)
        return DashboardBlock.VideoBlock(
            multiblockName = multiBlockName.orEmpty(),
            multiplier = shoppableBlock.multiplier ?: 1f,
            destination = null,
            videoSource = shoppableBlock.videoSource
        )
    }

    /**
     * Built straight from the block's URL, with no loader queued.
     */
    private fun processWebview(shoppableBlock: SettingsBlock): DashboardBlock.WebviewBlock {
        return DashboardBlock.WebviewBlock(
            webviewUrl = shoppableBlock.webviewUrl
        )
    }

    /**
     * Queues no loader. Its data comes from a flow that combines the shared cache variables with
     * this block's integrations and config. The cache's update job is passed along too.
     */
    private fun processCustomBlock(shoppableBlock: SettingsBlock, blockCount: Int): DashboardBlock.CustomBlock {
        return DashboardBlock.CustomBlock(
            id = shoppableBlock.id.orEmpty(),
            blockId = shoppableBlock.blockId.orEmpty(),
            multiplier = shoppableBlock.multiplier ?: 1.0f,
            source = shoppableBlock.source,
            totalBlocks = blockCount,
            variables = combineBlockVariablesIntoNewFlow(
                variables = dashboardCustomBlockCache.variables,
                availableIntegrations = shoppableBlock.availableIntegrations.orEmpty(),
                blockConfig = shoppableBlock.blockConfig,
                variablesUpdateJob = dashboardCustomBlockCache.variablesUpdateJob
            )
        )
    }

    /**
     * A blank hex value is still passed to asColor as an empty string. The timer data may be null
     * here, even though the filter only lets through blocks whose data was not null.
     */
    private fun processCountdownTimerBlock(shoppableBlock: SettingsBlock): DashboardBlock.CountdownTimerBlock {
        return DashboardBlock.CountdownTimerBlock(
            title = shoppableBlock.title.orEmpty(),
            textColor = shoppableBlock.hex.orEmpty().asColor,
            countdownTimerData = buildCountdownTimerBlockData(shoppableBlock),
        )
    }

    /**
     * The loader fetches the recently viewed products when the updater runs it, and tags them with
     * this block's index.
     */
    private fun processRecentlyViewedBlock(index: Int): DashboardBlock.RecentlyViewedBlock {
        dashboardBlocksStateUpdater.addToQueue {
            val recentlyViewedProducts = dashboardBlocksRepository.getRecentlyViewed()
            DashboardBlocksPayload.RecentlyViewedLoaded(productsWithVariantId = recentlyViewedProducts, position = index)
        }
        return DashboardBlock.RecentlyViewedBlock(
            products = emptyList(),
            themesV2Colors = themeV2Colors,
        )
    }

    /**
     * The UGC images are loaded the same way. The block is only reached when the repository
     * reports UGC as enabled.
     */
    private fun processUGCBlock(index: Int): DashboardBlock.ShoppableInstagramBlock {
        dashboardBlocksStateUpdater.addToQueue {
            val ugcRepositoryImages = dashboardBlocksRepository.getUGCImages()
            DashboardBlocksPayload.UGCImagesLoaded(ugcImages = ugcRepositoryImages, position = index)
        }
        return DashboardBlock.ShoppableInstagramBlock(
            themesV2Colors = themeV2Colors,
            ugcImages = emptyList()
        )
    }

    /**
     * Both search options are read at mapping time and are not updated later by any payload.
     */
    private fun processSearchBarBlock(): DashboardBlock.SearchBarBlock {
        return DashboardBlock.SearchBarBlock(
            themesV2Colors = themeV2Colors,
            showBarcodeScanner = barcodeScannerDataSource.isEnabled(),
            showPhotoSearch = photoSearchRepository.isEnabled
        )
    }

    private suspend fun processSingleCollectionCarousel(shoppableBlock: SettingsBlock, index: Int): DashboardBlock.SingleCollectionCarouselBlock {
        /**
         * Expected input from [shoppableBlock]:
         * itemCount
         * collections
         */
        loadCollectionAndProducts(block = shoppableBlock, index = index)
        // isVendorEnabled falls back to false when the settings or their theme options are null.
        return DashboardBlock.SingleCollectionCarouselBlock(
            collection = null,
            products = emptyList(),
            themesV2Colors = themeV2Colors,
            isVendorEnabled = belvirexConfiguration.getSettings()?.themeOptions?.isVendorEnabled().orFalse(),
            imageFill = shoppableBlock.imageFill
        )
    }

    /**
     * The relationship type, the loading slot ids and the vendor name come from the block's vendor
     * data. The slotIds placed on the block come from its metadata instead.
     */
    private fun processProductRecommendations(
        block: SettingsBlock,
        index: Int
    ): DashboardBlock.ProductRecommendationsBlock {
        val relationshipType = RelationshipType.fromString(block.getFromVendor("relationshipType"))
        val slotIds = block.getFromVendorAsListOfStrings("slotIds")

        // A metadata title that is null or empty falls back to the "you might also like" string
        // resource.
        val mainTitle = block.getFromMetadata("title").takeIf {
            !it.isNullOrEmpty()
        } ?: resourceRepository.getString(R.string.you_might_also_like)

        // Only the first vendor slot id is used for loading, and it is null when the list is null
        // or empty. The payload carries the relationship type along with the products.
        val loader = suspend {
            val payload = dashboardBlocksRepository.getProductRecommendations(
                slotId = slotIds?.firstOrNull(),
                relationshipType = relationshipType
            )
            DashboardBlocksPayload.ProductRecommendationsLoaded(position = index, relationshipType = relationshipType, products = payload)
        }
        dashboardBlocksStateUpdater.addToQueue(loader)

        return DashboardBlock.ProductRecommendationsBlock(
            id = block.id.orEmpty(),
            tags = block.getFromMetadataAsListOfStrings("tags"),
            title = mainTitle,
            vendor = ProductRecommendationsVendor.fromString(block.getFromVendor("name")),
            relationshipType = relationshipType,
            category = block.getFromMetadata("category"),
            slotIds = block.getFromMetadataAsListOfStrings("slotIds"),
        )
    }

    /**
     * Only queues the loader. The destination is resolved later, when the updater runs it.
     */
    private suspend fun enqueueBlockDestination(block: SettingsBlock, index: Int) {
        dashboardBlocksStateUpdater.addToQueue {
            val destination = dashboardBlocksRepository.getDestination(block)
            DashboardBlocksPayload.BlockDestinationLoaded(blockDestination = destination, position = index)
        }
    }

    private suspend fun loadCollections(block: SettingsBlock, index: Int) {
        dashboardBlocksStateUpdater.addToQueue {
            // A null collections list becomes an empty id list, and the repository is still asked
            // for it. Each id goes through toLong() and back to a string before the request.
            val collectionIds = block.collections?.map {
                it.toLong().toString()
            } ?: emptyList()

            val collectionsWithImages = dashboardBlocksRepository.getCollectionsWithImages(collectionIds)

            DashboardBlocksPayload.CollectionsWithImagesLoaded(collectionsWithImages, index)
        }
    }

    private suspend fun loadCollectionAndProducts(block: SettingsBlock, index: Int) {
        // A block with no collections queues nothing, so it keeps its placeholders.
        val collectionId = block.collections?.firstOrNull() ?: return
        dashboardBlocksStateUpdater.addToQueue {
            // A failure in either repository call is logged with the block id, and the loader
            // returns null instead of a payload, so that position is never filled.
            try {
                val collection = dashboardBlocksRepository.getCollection(collectionId)
                val collectionAndProducts = dashboardBlocksRepository.getProducts(
                    productLimit = productLimit(block),
                    collectionId = collectionId
                )
                DashboardBlocksPayload.CollectionAndProductsLoaded(collection, collectionAndProducts, index)
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this), "failed to load collection and products for block ${block.blockId}", e)
                null
            }
        }
    }

    /**
     * Caps the requested product count at 12. For example, itemCount 20 gives 12, 5 gives 5, and
     * null gives null, so no limit is passed to the repository.
     */
    private fun productLimit(block: SettingsBlock): Int? {
        val itemTotalLimitMax = 12
        return block.itemCount?.let { blockLimit ->
            if (blockLimit > itemTotalLimitMax) {
                itemTotalLimitMax
            } else {
                blockLimit
            }
        }
    }

    /**
     * Delegates to the timer state holder, which returns null when it cannot produce data for the
     * block's countdown date.
     */
    private fun buildCountdownTimerBlockData(countdownTimerBlock: SettingsBlock): CountdownTimerData? {
        return countdownTimerStateHolder.calculateRemainingTime(countdownTimerBlock.countdownDate)
    }

    /**
     * True only when days, hours, minutes and seconds are all zero.
     */
    private fun timeIsOver(countdownTimerData: CountdownTimerData): Boolean {
        return countdownTimerData.run {
            days.value == 0L && hours.value == 0L && minutes.value == 0L && seconds.value == 0L
        }
    }

    /**
     * A block with no version is checked as an empty string against the custom-block SDK version
     * from the feature flags.
     */
    private fun isCustomBlockEnabled(shoppableBlock: SettingsBlock): Boolean {
        return getVersionSupportUseCase(
            mobileSdkVersion = shoppableBlock.version.orEmpty(),
            customBlockSdkVersion = featureFlagRepository.customBlockSdkVersion()
        )
    }
}
