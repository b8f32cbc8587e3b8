/*
 * Gathers everything a product detail page needs: which content blocks to show, the Shopify
 * product itself and the data behind each block, such as options, reviews, UGC images,
 * recommendations, recently viewed items, video, sister products and gallery image URLs. The block
 * list comes from configuration, or from a built-in default layout, and is resolved once and then
 * reused. That list also decides which metafields product queries request, because countdown timer
 * blocks add their own. Several per-product lookups go through small LRU caches keyed by the
 * product's raw id. Most fetch failures are logged and turned into null or empty results rather
 * than thrown.
 */
package co.belvirex.app.productdetails.utils.repositories.blocks

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.productdetails.models.SisterProduct
import co.belvirex.app.productdetails.models.productoptions.SisterProductOption
import co.belvirex.app.productdetails.models.productoptions.SisterProductOptionValue
import co.belvirex.app.productdetails.utils.helpers.SisterProductsParseHelper
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepository
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepositoryInterface
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.utils.helpers.PDPRawBlockMapper
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getDynamicProductSettingsGalleryFilterImagesUrls
import co.belvirex.app.utils.extensions.shopify.getImagesObjects
import co.belvirex.app.utils.extensions.shopify.getPlusSizeImagesUrls
import co.belvirex.app.utils.extensions.shopify.getProductExternalVideoSource
import co.belvirex.app.utils.extensions.shopify.getProductVideoSource
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepository
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepositoryInterface
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.helpers.LruCacheInterface
import co.belvirex.utilities.helpers.lrucache.LruCacheProviderInterface
import co.belvirex.utilities.helpers.lrucache.RealLruCacheProvider

import com.google.gson.JsonObject
import com.shopify.buy3.Storefront.Product
import com.shopify.graphql.support.ID

/**
 * Every dependency has a default so the class can be built with no arguments. The UGC and
 * recommendations defaults are read from the application instance when the object is constructed.
 * The recommendations repository may be null when that feature is absent, and getRelatedProducts
 * handles that case.
 */
class PDPBlocksRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource,
    private val suspendAsyncHelper: SuspendAsyncHelper = SuspendAsyncHelper,
    private val productReviewRepository: ProductReviewRepositoryInterface = ProductReviewRepository,
    private val ugcRepository: UGCRepositoryInterface = BelvirexBaseApplication.instance.ugcFeature.ugcRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val productRecommendationsRepository: ProductRecommendationsRepositoryInterface? = BelvirexBaseApplication.instance.productRecommendationsFeature?.productRecommendationsRepository,
    private val productOptionsRepository: ProductOptionsRepositoryInterface = ProductOptionsRepository(),
    private val sisterProductsParseHelper: SisterProductsParseHelper = SisterProductsParseHelper,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val logger: LogHelperInterface = LogHelper,
    lruCacheProvider: LruCacheProviderInterface = RealLruCacheProvider()
) : PDPBlocksRepositoryInterface {

    // Holds the mapped block list after the first getPDPBlocks call; null means it has not been
    // resolved yet.
    private var pdpBlocks: List<PDPBlock>? = null

    // Each cache holds results per product raw id. Sister products and options keep up to 15
    // entries, while reviews and UGC images keep up to 5, with the least recently used entries
    // evicted first.
    private val sisterProductsCache: LruCacheInterface<String, SisterProductOption> = lruCacheProvider.init(CACHE_SIZE)
    private val productOptionsCache: LruCacheInterface<String, List<ProductOption>> = lruCacheProvider.init(CACHE_SIZE)
    private val reviewsCache: LruCacheInterface<String, ProductReview> = lruCacheProvider.init(SMALL_CACHE_SIZE)
    private val ugcImagesCache: LruCacheInterface<String, List<UGCImage>> = lruCacheProvider.init(SMALL_CACHE_SIZE)

    override fun isUGCEnabled(): Boolean = ugcRepository.isEnabled

    // Uses the first identifier that is non-null, in this order: id, then handle, then variant id.
    // For example, passing both an id and a handle looks the product up by id only; passing none
    // throws NullDataException.
    override suspend fun fetchProduct(productId: String?, productHandle: String?, variantId: String?): Product {
        return when {
            productId != null -> fetchProductById(productId)
            productHandle != null -> fetchProductByHandle(productHandle)
            variantId != null -> fetchProductByVariantId(variantId)
            else -> throw AsyncException.NullDataException("Failed to fetch product: need either product ID or handle or variant ID")
        }
    }

    // The list is built only on the first call and reused afterwards, so later configuration
    // changes are not picked up by this instance. Only the first pdpBlocks entry in settings is
    // used. If its block list is null or empty, DEFAULT_BLOCKS is mapped instead.
    override fun getPDPBlocks(): List<PDPBlock> {

        if (this.pdpBlocks == null) {
            this.pdpBlocks = (belvirexConfiguration.settings
                ?.pdpBlocks
                ?.firstOrNull()
                ?.blocks
                ?.takeIf { it.isNotEmpty() }
                ?: DEFAULT_BLOCKS)
                    .let(PDPRawBlockMapper::map)
        } 
        
        return this.pdpBlocks.orEmpty()
    }

    // Matches both the dropdown and the inline variant selector. Calling it may trigger the
    // one-time block resolution in getPDPBlocks.
    override fun containsVariantSelectionBlock(): Boolean {
        return getPDPBlocks().any {
            it is PDPBlock.VariantSelectionDropdown || it is PDPBlock.VariantSelectionInline
        }
    }

    // The cached list is returned as is on later calls for the same product, so option changes on
    // the server are not seen until the entry is evicted. The true flag is passed through to
    // productOptionsRepository unchanged.
    override suspend fun getProductOptions(product: Product): List<ProductOption> {

        val productId = RawIdHelper.rawId(product)

        val cachedProductOptions: List<ProductOption>? = productOptionsCache.get(productId)

        if (cachedProductOptions != null) return cachedProductOptions

        val productOptions = productOptionsRepository.getProductOptions(product, true).also {
            productOptionsCache.put(productId, it)
        }

        return productOptions
    }

    override suspend fun getReviews(product: Product): ProductReview? {
        val productId = RawIdHelper.rawId(product)

        // The enabled check comes before the cache, so a disabled review feature returns null even
        // when a cached review exists.
        if (productReviewRepository.isEnabled().not()) return null

        val cachedProductReview = reviewsCache.get(productId)

        if (cachedProductReview != null) return cachedProductReview

        // Only non-null results are cached, so a failed or empty fetch is retried on the next
        // call.
        return fetchProductReviews(product)
            ?.also { reviewsCache.put(productId, it) }
    }

    override suspend fun getUGCImages(productRawId: String): List<UGCImage> {
        val cachedUgcImages = ugcImagesCache.get(productRawId)

        if (cachedUgcImages != null) return cachedUgcImages

        // The result is cached even when fetchUGCImages returned an empty list after a failure, so
        // that product shows no UGC images until its entry is evicted.
        return fetchUGCImages(productRawId)
            .also { ugcImagesCache.put(productRawId, it) }
    }

    // Leaves out the product currently on screen by comparing Shopify ids. Any error while reading
    // the stored items is logged and yields an empty list.
    override suspend fun getRecentlyViewedProducts(productId: ID): List<ProductWithVariantId> {
        return try {
            recentlyViewedRepository.getItems()
                .filterNot { it.product.id == productId }
        } catch (t: Throwable) {
            logger.logError("PDPBlocksRepository", "Failed to fetch recently viewed products", t)
            listOf()
        }
    }

    override suspend fun getRelatedProducts(
        product: Product,
        slotId: String?,
        relationship: RelationshipType?
    ): List<Product> {
        val productId = rawIdHelper.rawId(product)

        // With no recommendations feature configured, this yields an empty list without making any
        // request.
        return productRecommendationsRepository
            ?.fetchPDPRecommendations(productId, slotId, relationship)
            ?: emptyList()
    }

    // Prefers a hosted video source on the extended product. Otherwise it tries to pull a
    // YouTube-style id out of the external video's origin URL. If the product fetch fails, both
    // lookups see null and the method returns null.
    override suspend fun getProductVideo(productId: String): ProductVideo? {
        val product = try {
            productsDataSource.getExtendedProduct(productId)
        } catch (e: Exception) {
            logger.logError("PDPBlocksRepository", "Failed to fetch product video for product ID $productId", e)
            null
        }

        val videoSource = product?.let { it.getProductVideoSource() }
        if (videoSource != null) {
            return ProductVideo.Url(url = videoSource.url)
        }

        // A missing external source becomes an empty string, which the regex cannot match, so
        // getYoutubeVideoId returns null in that case.
        val externalVideoUrl = product?.getProductExternalVideoSource()?.originUrl.orEmpty()
        val youtubeVideoId = getYoutubeVideoId(externalVideoUrl)
        if (youtubeVideoId != null) {
            return ProductVideo.ExternalVideoId(youtubeVideoId)
        }

        return null
    }

    // Not suspending: it parses the product's own metafields rather than calling the network. Only
    // valid results are cached, so a product without valid sister products is parsed again on
    // every call.
    override fun getSisterProductOption(product: Product): SisterProductOption? {

        val productId = RawIdHelper.rawId(product)
        var sisterProductOptions: SisterProductOption? = sisterProductsCache.get(productId)

        if (sisterProductOptions == null) {
            val metafieldSisterProducts = sisterProductsParseHelper.parseFromProductMetafields(product)
            val hasSisterProducts = sisterProductsParseHelper.areSisterProductsValid(metafieldSisterProducts)

            if (hasSisterProducts) {
                sisterProductOptions = mapSisterProductsToProductOptions(metafieldSisterProducts)
                sisterProductsCache.put(productId, sisterProductOptions)
            } else {
                sisterProductOptions = null
            }
        }

        return sisterProductOptions
    }

    // Picks exactly one image source, in priority order. Plus-size images are used when the caller
    // flags a plus-size collection, the store check passes and such images exist. Otherwise the
    // gallery-filter images are used when that setting is on and the filter returned any.
    // Otherwise every product image is mapped to its URL.
    override fun getImagesUrls(product: Product, isFromPlusSizeCollection: Boolean, altText: String?): List<String> {
        val imagesUrls = mutableListOf<String>()
        var plusSizeImagesUrls: List<String> = product.getPlusSizeImagesUrls()

        val galleryFilterImagesUrls = product.getDynamicProductSettingsGalleryFilterImagesUrls(altText)
        val galleryFilterEnabled = belvirexConfiguration.settings
            ?.settingConfig
            ?.shopify
            ?.dynamicProductSettings
            ?.pdpGalleryFilter
            ?.enabled.orFalse()

        // If plus-size images are requested but the list is empty, the method falls through to the
        // gallery filter or the default images instead of returning nothing.
        if (isFromPlusSizeCollection && shopifyStoreRepository.isAnyFashionNova && plusSizeImagesUrls.isNotEmpty()) {
            imagesUrls.addAll(plusSizeImagesUrls)
        } else if (galleryFilterEnabled && galleryFilterImagesUrls.isNotEmpty()) {
            imagesUrls.addAll(galleryFilterImagesUrls)
        } else {
            imagesUrls.addAll(product.getImagesObjects().map { it.getImageUrl() })
        }

        return imagesUrls
    }

    private suspend fun fetchProductById(productId: String): Product {

        // The metafield list depends on the configured blocks, so countdown timer data arrives
        // with the product in a single query.
        return productsDataSource.findProductById(
            productId = productId,
            metafields = getRequiredProductMetafields()
        )
    }

    private suspend fun fetchProductByHandle(productHandle: String): Product {

        return productsDataSource.findProductByHandle(
            handle = productHandle,
            metafields = getRequiredProductMetafields()
        )
    }

    private suspend fun fetchProductByVariantId(variantId: String): Product {
        val metafields = getRequiredProductMetafields()

        // Only one variant id is sent, and the first returned variant's product is used. If
        // nothing is returned, first() throws NoSuchElementException to the caller of
        // fetchProduct.
        return variantsDataSource.findVariantsById(listOf(variantId), metafields).map { it.product }.first()
    }

    // Turns the callback-based review API into a suspend call and always asks for page 1. Any
    // throwable, including a failure passed to the callback, is logged and mapped to null, which
    // getReviews then leaves uncached.
    private suspend fun fetchProductReviews(product: Product): ProductReview? {
        return try {
            suspendAsyncHelper.runAsSuspendAsync { success, failure ->
                productReviewRepository.fetchProductReviews(
                    productId = rawIdHelper.rawId(product),
                    page = 1,
                    success = success,
                    error = failure
                )
            }
        } catch (t: Throwable) {
            logger.logError("PDPBlocksRepository", "error fetching reviews", t)
            null
        }
    }

    // Truncates to a prefix of the list: 12 images become items 0 to 7, and 3 images are kept
    // whole. Exceptions are logged and produce an empty list.
    private suspend fun fetchUGCImages(rawId: String): List<UGCImage> {
        return try {
            val ugcImages = ugcRepository.getUGCImages(rawId)

            // At most the first 8 images are kept
            return ugcImages.subList(0, ugcImages.size.coerceAtMost(8))

        } catch (e: Exception) {
            logger.logError(with(LogHelper) { this@PDPBlocksRepository.TAG }, "Failed to fetch UGC images", e)
            listOf()
        }
    }

    // Values are ordered by name with a stable sort, so equal names keep their metafield order.
    // The option label comes from string resources, so it follows the device locale.
    private fun mapSisterProductsToProductOptions(sisterProducts: List<SisterProduct>): SisterProductOption {
        val optionName = resourceRepository.getString(R.string.pdp_sister_products_option_name)
        val valuesSorted = sisterProducts.sortedBy { it.name }

        val values = valuesSorted.map {
            SisterProductOptionValue(
                name = it.name,
                isDesignated = it.isDesignated,
                productHandle = it.productHandle
            )
        }

        return SisterProductOption(
            optionName = optionName,
            optionValues = values
        )
    }

    // Builds one metafield request from each countdown timer block's namespace and key. A layout
    // with no such blocks yields an empty list, and calling this resolves the block list if that
    // has not happened yet.
    private fun getRequiredProductMetafields(): List<Metafield> {
        return getPDPBlocks().filterIsInstance<PDPBlock.CountdownTimer>().map {
            Metafield.PDPCountdownTimerMetafield(
                namespace = it.namespace,
                key = it.key
            )
        }
    }

    // Takes the first run of word characters and hyphens that follows one of these markers: "v/",
    // "V/", "vi/", "be/", "?v=", "&v=", "vi=", "/u/" plus one digit or underscore and a slash, or
    // "embed/". For example, text ending in "be/a1-B2" yields "a1-B2". The possessive quantifier
    // stops before characters such as "?" or "&".
    private fun getYoutubeVideoId(videoUrl: String): String? {

        val regex = """((?<=(v|V|vi)/)|(?<=be/)|(?<=([?&])v=)|(?<=vi=)|(?<=/u/[0-9_]/)|(?<=embed/))([\w-]++)""".toRegex()

        return regex.findAll(videoUrl).firstOrNull()?.value
    }

    companion object {

        private const val CACHE_SIZE = 15

        private const val SMALL_CACHE_SIZE = 5

        /**
         * Used only when configuration supplies no blocks. The order of entries is the order the
         * blocks are passed to PDPRawBlockMapper.
         */
        private val DEFAULT_BLOCKS = run {

            listOf(
                RawPDPBlock(
                    type = RawPDPBlockType.GALLERY,
                    blockId = "GALLERY"
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.PRODUCT_INFORMATION,
                    blockId = "PRODUCT_INFORMATION"
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.VARIANT_SELECTION_DROPDOWN,
                    blockId = "VARIANT_SELECTION_DROPDOWN"
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.PAYMENT_BUTTONS,
                    blockId = "PAYMENT_BUTTONS"
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.PRODUCT_DESCRIPTION,
                    blockId = "PRODUCT_DESCRIPTION",
                    displayInfo = JsonObject().apply {
                        // The description is shown in a modal, with its accordion set to start
                        // closed.
                        addProperty("displayMethod", "modal")
                    },
                    blockInfo = JsonObject().apply {
                        addProperty("title", "Description")
                        add("accordion", JsonObject().apply {
                            addProperty("displayOnOpen", false)
                        })
                    }
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.PRODUCT_RECOMMENDATIONS,
                    blockId = "PRODUCT_RECOMMENDATIONS",
                    blockInfo = JsonObject().apply {
                        // Configures the recommendations block with a bought-together relationship
                        // under a "Bought Together" title.
                        addProperty("title", "Bought Together")
                        add("vendor", JsonObject().apply {
                            addProperty("name", "nosto")
                            addProperty("relationshipType", "BOUGHT_TOGETHER")
                        })
                    }
                ),
                RawPDPBlock(
                    type = RawPDPBlockType.RECENTLY_VIEWED,
                    blockId = "RECENTLY_VIEWED"
                )
            )
        }
    }
}
