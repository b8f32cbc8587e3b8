package co.belvirex.app.productdetails.utils.helpers

import co.belvirex.app.utils.extensions.shopify.getDynamicProductSettingsGalleryFilterImages
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getImagesObjects
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.shopify.buy3.Storefront

/**
 * Provides functionality for mapping product variants with product images, both ways
 *
 * @property product The Shopify product for which the mapping should take place
 * @property isFromPlusSizeCollection True if the product is from a plus size collection
 * @property altText Alt text used to select the gallery filter images
 * @property belvirexConfiguration Used to determine if the PDP gallery filter setting is enabled
 */
internal class VariantImageMapper(
    private val product: Storefront.Product,
    private val isFromPlusSizeCollection: Boolean,
    private val altText: String? = null,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) {
    /**
     * distinctBy keeps the first variant for each image URL, so an image shared by several
     * variants maps to the earliest one.
     */
    private val imageUrlToVariant by lazy {
        product.getVariantsObjects()?.map {
            getVariantImage(it) to it
        }.orEmpty().distinctBy { it.first }.toMap()
    }

    /**
     * Indices refer to the gallery filter images when the setting is enabled and that list is not
     * empty. Otherwise they refer to all product images.
     */
    private val variantToImageIndex by lazy {
        val isFilterFeatureEnabled =
            belvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.pdpGalleryFilter?.enabled.orFalse()
        val filteredImages = product.getDynamicProductSettingsGalleryFilterImages(altText)
        val images = if (isFilterFeatureEnabled && filteredImages.isNotEmpty()) filteredImages else product.getImagesObjects()
        // Variants whose image is not in the list are left out, so the lookup returns null for
        // them. A duplicated image resolves to its first index.
        product.getVariantsObjects()?.mapNotNull { variant ->
            images.indexOfFirst { image -> image.getImageUrl(isFromPlusSizeCollection) == getVariantImage(variant) }
                .takeIf { it != -1 }
                ?.let { variant to it }
        }.orEmpty().toMap()
    }

    fun getVariantForImage(url: String): Storefront.ProductVariant? {
        return imageUrlToVariant[url]
    }

    fun getIndexOfImageForVariant(variant: Storefront.ProductVariant): Int? {
        return variantToImageIndex[variant]
    }

    private fun getVariantImage(variant: Storefront.ProductVariant): String {
        // The same isFromPlusSizeCollection flag is used for variant and product images, so their
        // URLs compare equal.
        return variant.image.getImageUrl(isFromPlusSizeCollection)
    }
}
