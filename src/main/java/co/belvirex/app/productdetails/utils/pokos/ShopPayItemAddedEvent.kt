/*
 * Carries the updated item count together with the web checkout target to navigate to.
 */
package co.belvirex.app.productdetails.utils.pokos

import co.belvirex.app.utils.sealeds.CheckoutNavigation

data class ShopPayItemAddedEvent(
    val updatedItemCount: Int,
    val webCheckout: CheckoutNavigation.WebCheckout,
)
