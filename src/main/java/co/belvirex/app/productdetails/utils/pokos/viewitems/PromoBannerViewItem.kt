package co.belvirex.app.productdetails.utils.pokos.viewitems

/**
 * ViewItem used as the model of the Promo View from PDP
 */
data class PromoBannerViewItem(
    val text: String,
    val textColorInt: Int,
    val backgroundColorInt: Int
)
