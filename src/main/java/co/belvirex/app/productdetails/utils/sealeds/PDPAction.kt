/*
 * Sealed set of actions on the product details screen; a when over PDPAction must handle each
 * subtype.
 */
package co.belvirex.app.productdetails.utils.sealeds

sealed class PDPAction {
    /**
     * Two positions: first the option, then the value within that option.
     */
    data class ProductOptionValueSelected(val productOptionPosition: Int, val productOptionValuePosition: Int) : PDPAction()
    data class ToggleFavorite(val newState: Boolean) : PDPAction()
    data class VariantChanged(val variantRawId: String) : PDPAction()
    data class GalleryImageChanged(val imageUrl: String, val newSelectedIndex: Int) : PDPAction()
    data object UserLoggedIn : PDPAction()
    /**
     * Pairs a block ID with its new float multiplier.
     */
    data class MultiplierChanged(val blockId: String, val multiplier: Float) : PDPAction()
}
