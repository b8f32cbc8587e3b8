package co.belvirex.app.productdetails.utils.viewHolders.blocks

import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/**
 * Implemented by block view holders that update part of their views from a [PDPPayload]
 * instead of being bound again.
 */
interface PDPPayloadHandler {
    fun handlePayload(payload: PDPPayload)
}
