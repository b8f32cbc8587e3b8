package co.belvirex.commondomain.settings

/**
 * Store-wide switches.
 *
 * @property hasCustomAddToCart the product page's payment buttons are replaced by their custom block.
 * @property hasCustomVariantSelector the variant selectors are replaced by their custom block.
 */
data class SettingConfig(
    val hasCustomAddToCart: Boolean? = null,
    val hasCustomVariantSelector: Boolean? = null,
    val shopify: ShopifySettingConfig? = null
)

data class ShopifySettingConfig(
    val dynamicProductSettings: DynamicProductSettings? = null
)

data class DynamicProductSettings(
    val pdpGalleryFilter: PdpGalleryFilter? = null
)

/**
 * Gallery filtering on the product page: only the images whose alt text matches the selected variant's image
 * alt text are shown.
 */
data class PdpGalleryFilter(
    val enabled: Boolean? = null
)
