/*
 * Models each dashboard block as a typed value holding the data its view needs, with its
 * DashboardBlockType fixed by the subclass. Three abstract middle classes group blocks that share
 * a shape: a list of collections with images, one collection with products, or a tap destination.
 * Each of these declares a duplicate method that rebuilds the concrete block with new data while
 * carrying over the block's own extra settings. Code can therefore swap loaded data into a block
 * through the abstract type without knowing which concrete subclass it holds.
 */
package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.ugc.UGCImage
import com.shopify.buy3.Storefront
import kotlinx.coroutines.flow.StateFlow

/**
 * type is open so the abstract middle classes can redeclare it as their own constructor property,
 * while still passing the same value up to this constructor.
 */
sealed class DashboardBlock(open val type: DashboardBlockType) {

    /**
     * Computed from type on first access and cached afterwards, so it reads the final overridden
     * type rather than a value taken during construction.
     */
    val name by lazy { type.toString() }

    /**
     * Single shared instance used as the UNKNOWN fallback; it carries no data and has no
     * duplicate.
     */
    object Unknown : DashboardBlock(DashboardBlockType.UNKNOWN)

    data class MultiCollectionBlock(
        override val collectionsWithImages: List<BelvirexCollectionWithImage>,
        override val themesV2Colors: ThemeV2Colors,
        val hideTitles: Boolean = false
    ) :
        BlockWithCollectionsAndImages(
            DashboardBlockType.MULTI_COLLECTIONS_CIRCLES, themesV2Colors, collectionsWithImages
        ) {
        /**
         * Only the list is replaced; themesV2Colors and hideTitles are copied from this instance,
         * so the display settings survive a data refresh.
         */
        override fun duplicate(collectionsAndImages: List<BelvirexCollectionWithImage>): MultiCollectionBlock {
            return MultiCollectionBlock(collectionsAndImages, themesV2Colors, hideTitles)
        }
    }

    data class CollectionsCarouselBlock(
        override val collectionsWithImages: List<BelvirexCollectionWithImage>,
        override val themesV2Colors: ThemeV2Colors,
        val overlays: Boolean = false
    ) :
        BlockWithCollectionsAndImages(
            DashboardBlockType.COLLECTIONS_CAROUSEL, themesV2Colors, collectionsWithImages
        ) {
        /**
         * Keeps themesV2Colors and overlays from this instance and replaces only the collections
         * list.
         */
        override fun duplicate(collectionsAndImages: List<BelvirexCollectionWithImage>): CollectionsCarouselBlock {
            return CollectionsCarouselBlock(collectionsAndImages, themesV2Colors, overlays)
        }
    }

    data class SingleCollectionCarouselBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors,
        val isVendorEnabled: Boolean,
        val imageFill: Boolean,
    ) :
        BlockWithCollectionAndProducts(
            DashboardBlockType.SINGLE_COLLECTION_CAROUSEL, collection, products, themesV2Colors
        ) {
        /**
         * The stored collection may be null, but duplicate requires a non-null one;
         * isVendorEnabled and imageFill are copied from this instance because the abstract
         * signature has no slot for them.
         */
        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ) = SingleCollectionCarouselBlock(
            collection,
            products,
            themesV2Colors,
            isVendorEnabled,
            imageFill
        )
    }

    data class SingleCollectionCardBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors
    ) :
        BlockWithCollectionAndProducts(
            DashboardBlockType.SINGLE_COLLECTION_CARD, collection, products, themesV2Colors
        ) {
        /**
         * Has no extra settings, so the three arguments fully describe the new block.
         */
        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ) = SingleCollectionCardBlock(
            collection,
            products,
            themesV2Colors
        )
    }

    data class FeaturedProductsGridBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors
    ) :
        BlockWithCollectionAndProducts(
            DashboardBlockType.FEATURED_PRODUCTS_GRID, collection, products, themesV2Colors
        ) {
        /**
         * Builds a fresh block from the arguments alone, ignoring this instance's current values.
         */
        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ) = FeaturedProductsGridBlock(
            collection, products, themesV2Colors
        )
    }

    /**
     * Extends DashboardBlock directly, so it has no duplicate and is never rebuilt through the
     * abstract middle classes.
     */
    data class SearchBarBlock(
        val themesV2Colors: ThemeV2Colors,
        val showBarcodeScanner: Boolean,
        val showPhotoSearch: Boolean
    ) : DashboardBlock(DashboardBlockType.SEARCH_BAR)

    /**
     * variables is a StateFlow, so holders of this block can observe later value changes without
     * the block itself being replaced; data class equality compares the flow object, not its
     * current map.
     */
    data class CustomBlock(
        val id: String,
        val blockId: String,
        val multiplier: Float = 1.0f,
        val source: String?,
        val totalBlocks: Int?,
        val variables: StateFlow<Map<String, Any>>
    ) : DashboardBlock(DashboardBlockType.CUSTOM)

    data class RecentlyViewedBlock(
        val products: List<ProductWithVariantId>,
        val themesV2Colors: ThemeV2Colors
    ) : DashboardBlock(DashboardBlockType.RECENTLY_VIEWED)

    data class CountdownTimerBlock(
        val title: String,
        val textColor: Int?,
        val countdownTimerData: CountdownTimerData?
    ) : DashboardBlock(DashboardBlockType.COUNTDOWN_TIMER)

    data class VideoBlock(
        val multiblockName: String,
        val multiplier: Float = 1.0f,
        override val destination: DashboardBlockDestination?,
        val videoSource: String?
    ) : BlockWithDestination(DashboardBlockType.VIDEO, destination) {
        /**
         * A null destination argument falls back to the current one, so duplicate(null) yields an
         * equal copy and can never clear an existing destination.
         */
        override fun duplicate(destination: DashboardBlockDestination?) =
            VideoBlock(multiblockName, multiplier, destination ?: this.destination, videoSource)
    }

    /**
     * products defaults to an empty list but is nullable, so callers must handle both null and
     * empty.
     */
    data class ProductRecommendationsBlock(
        val id: String,
        val tags: List<String> = emptyList(),
        val title: String?,
        val vendor: ProductRecommendationsVendor?,
        val relationshipType: RelationshipType?,
        val products: List<Storefront.Product>? = emptyList(),
        val category: String?,
        val slotIds: List<String> = emptyList()
    ) : DashboardBlock(DashboardBlockType.PRODUCT_RECOMMENDATIONS)

    data class ShoppableInstagramBlock(
        val themesV2Colors: ThemeV2Colors,
        val ugcImages: List<UGCImage>
    ) : DashboardBlock(DashboardBlockType.SHOPPABLE_INSTAGRAM)

    data class WebviewBlock(
        val webviewUrl: String?
    ) : DashboardBlock(DashboardBlockType.WEBVIEW)

    data class ImageBannerBlock(
        val multiblockName: String,
        val imageSrc: String? = null,
        val multiplier: Float = 1.0f,
        override val destination: DashboardBlockDestination?
    ) : BlockWithDestination(DashboardBlockType.BANNER, destination) {
        /**
         * Same fallback as VideoBlock: passing null keeps this block's destination; imageSrc,
         * multiplier and multiblockName are copied unchanged.
         */
        override fun duplicate(destination: DashboardBlockDestination?) = ImageBannerBlock(
            multiblockName, imageSrc, multiplier, destination ?: this.destination
        )
    }

    /**
     * Concrete subclasses override themesV2Colors and collectionsWithImages with their own
     * constructor properties, so the values passed here and the subclass fields hold the same
     * data.
     */
    abstract class BlockWithCollectionsAndImages(
        override val type: DashboardBlockType,
        open val themesV2Colors: ThemeV2Colors,
        open val collectionsWithImages: List<BelvirexCollectionWithImage>
    ) : DashboardBlock(type) {
        abstract fun duplicate(collectionsAndImages: List<BelvirexCollectionWithImage>): BlockWithCollectionsAndImages
    }

    abstract class BlockWithCollectionAndProducts(
        override val type: DashboardBlockType,
        open val collection: BelvirexCollection?,
        open val products: List<Storefront.Product>,
        open val themesV2Colors: ThemeV2Colors
    ) : DashboardBlock(type) {
        /**
         * The return type is the abstract class, letting callers refill any
         * collection-and-products block with a loaded collection and its products.
         */
        abstract fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ): BlockWithCollectionAndProducts
    }

    abstract class BlockWithDestination(
        override val type: DashboardBlockType,
        open val destination: DashboardBlockDestination?
    ) : DashboardBlock(type) {
        abstract fun duplicate(destination: DashboardBlockDestination?): BlockWithDestination

        /**
         * Computed once on first access; when destination is null it falls back to an empty value
         * instead of null. Because destination is a val, the cached value cannot go stale.
         */
        val destinationSource by lazy { destination?.destinationSource().orEmpty() }
    }
}
