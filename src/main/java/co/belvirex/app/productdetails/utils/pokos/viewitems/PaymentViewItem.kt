/*
 * Carries what a payment block shows, namely product availability, the add-to-bag button text and
 * whether the Shop Pay button is on, tagged with the PAYMENT view type value.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class PaymentViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productAvailability: ProductAvailabilityType,
    val addToBagButtonText: String,
    val enableShopPayButton: Boolean,
) : PDPBlockViewItem(id, PDPViewType.PAYMENT.value)
