/*
 * Models the reviews block as a view item that holds the theme colors and, optionally, a product
 * with its reviews.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * productWithReviews defaults to null, so an item can be built from its id and colors alone.
 */
data class ReviewsViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productWithReviews: ProductWithReview? = null
) : PDPBlockViewItem(id = id, viewType = PDPViewType.REVIEWS.value)
