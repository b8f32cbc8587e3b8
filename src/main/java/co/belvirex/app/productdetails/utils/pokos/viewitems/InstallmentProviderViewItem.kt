/*
 * Holds one installment provider block and passes its id and the INSTALLMENT_PROVIDER type value
 * to PDPBlockViewItem; the text and logo resource may be null, but the vendor name may not.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class InstallmentProviderViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val text: String?,
    val vendorLogoRes: Int?,
    val vendorName: String
) : PDPBlockViewItem(id, type = PDPViewType.INSTALLMENT_PROVIDER.value)
