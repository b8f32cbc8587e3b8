package co.belvirex.app.models.promobanner

/** A promotion banner drawn on products of some collections (the promo engine), its text and colors. */
data class PromoBannerConfig(
    val position: PromoBannerPosition,
    val text: String?,
    val textColorInt: Int?,
    val backgroundColorInt: Int?
)

/** Where a promotion banner is drawn. */
enum class PromoBannerPosition {
    IMAGE_OVERLAY,
    BELOW_IMAGE
}
