/*
 * Models the related products block as a view item that holds a title, a list of Storefront
 * products, an optional relationship type and a layout flag.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.shopify.buy3.Storefront

/**
 * relationship may be null, isGridLayout is passed through as given, and every instance gets the
 * RELATED_PRODUCTS view type.
 */
data class RelatedProductsViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String,
    val products: List<Storefront.Product>,
    val relationship: RelationshipType?,
    val isGridLayout: Boolean,
) : PDPBlockViewItem(id = id, viewType = PDPViewType.RELATED_PRODUCTS.value)
