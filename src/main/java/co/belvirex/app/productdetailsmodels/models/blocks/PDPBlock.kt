package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.app.productrecommendations.models.RelationshipType

/**
 * A block of the product page. Every block has an [id] and may be limited to products with one of its [tags]
 * (no tags: every product).
 */
sealed class PDPBlock(open val id: String, open val tags: List<String>) {

    data class Gallery(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    /** Title, price, reviews summary; [replacement] is a custom block shown instead when it applies. */
    data class ProductInfo(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val replacement: CustomBlock? = null
    ) : PDPBlock(id, tags)

    data class VariantSelectionDropdown(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val replacement: CustomBlock? = null,
        val optionsToDisplayImagesInDropdown: List<String> = emptyList()
    ) : PDPBlock(id, tags)

    data class VariantSelectionInline(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val replacement: CustomBlock? = null
    ) : PDPBlock(id, tags)

    data class SisterProducts(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    data class PaymentButtons(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val replacement: CustomBlock? = null
    ) : PDPBlock(id, tags)

    data class InstallmentProvider(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val vendor: InstallmentProviderVendor? = null,
        val showInstallmentPayWhenDefaultCurrencySelected: Boolean = false
    ) : PDPBlock(id, tags)

    data class ProductDescription(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val title: String? = null,
        val displayMethod: DisplayMethod? = null,
        val displayOnOpen: Boolean = false
    ) : PDPBlock(id, tags)

    data class Link(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val title: String? = null,
        val displayMethod: DisplayMethod? = null,
        val sourceType: LinkSourceType? = null,
        val source: String? = null,
        val ratioMultiplier: Float? = null
    ) : PDPBlock(id, tags)

    data class ImageBanner(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val source: String? = null,
        val destination: ImageBannerDestination? = null,
        val destinationSource: String? = null,
        val ratioMultiplier: Float? = null
    ) : PDPBlock(id, tags)

    data class VideoBanner(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val source: String? = null,
        val thumbnailSource: String? = null,
        val multiplier: Float? = null
    ) : PDPBlock(id, tags)

    data class ProductVideo(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    /** The product's tags that are in [productTags], and the [customTags] whose tags the product has. */
    data class ProductTags(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val productTags: List<String> = emptyList(),
        val customTags: List<CustomTag> = emptyList()
    ) : PDPBlock(id, tags) {

        /** A label shown for products with one of [tags]; colors as color ints. */
        data class CustomTag(
            val tags: List<String>,
            val displayName: String?,
            val textColor: Int?,
            val backgroundColor: Int?
        )
    }

    data class Share(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    data class Reviews(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    data class Subscription(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    data class UGC(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val title: String? = null
    ) : PDPBlock(id, tags)

    /** Recommended products from [slotId] of the recommendations provider. */
    data class RelatedProducts(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val title: String? = null,
        val slotId: String? = null,
        val relationship: RelationshipType? = null,
        val isGridLayout: Boolean? = null
    ) : PDPBlock(id, tags)

    data class RecentlyViewed(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)

    /** A countdown to the date in the product metafield [namespace].[key]. */
    data class CountdownTimer(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val headline: String? = null,
        val backgroundColor: String? = null,
        val namespace: String,
        val key: String
    ) : PDPBlock(id, tags)

    /**
     * A custom (web) block: [blockId] and its [url]; [version] is the custom-block SDK version it needs.
     */
    data class CustomBlock(
        override val id: String,
        override val tags: List<String> = emptyList(),
        val blockId: String,
        val url: String,
        val multiplier: Float? = null,
        val availableIntegrations: List<String> = emptyList(),
        val blockConfig: Map<String, Any?>? = null,
        val version: String? = null
    ) : PDPBlock(id, tags)

    /** A block type this version of the app does not know. */
    data class Unknown(override val id: String, override val tags: List<String> = emptyList()) : PDPBlock(id, tags)
}
