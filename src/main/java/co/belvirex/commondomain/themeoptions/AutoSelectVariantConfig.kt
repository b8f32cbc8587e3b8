package co.belvirex.commondomain.themeoptions

/**
 * How the product page selects a variant by itself.
 *
 * @property excludedOptions options never selected automatically (e.g. "Size", which the shopper must pick).
 */
data class AutoSelectVariantConfig(
    val type: AutoSelectVariantType? = AutoSelectVariantType.NO_CHANGE,
    val excludedOptions: List<String> = emptyList()
) {
    val isNoChangeType: Boolean
        get() = type == null || type == AutoSelectVariantType.NO_CHANGE

    val isGalleryChangeType: Boolean
        get() = type == AutoSelectVariantType.GALLERY_CHANGE
}
