package co.belvirex.app.utils.listeners

import co.belvirex.datamodel.models.ugc.UGCProduct

/**
 * Told what the user taps in a user-generated content block: a tagged product, or "view all".
 */
interface UGCListener {
    fun onProductClicked(product: UGCProduct)
    fun onViewAllClicked()
}
