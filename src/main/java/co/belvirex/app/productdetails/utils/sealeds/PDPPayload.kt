/*
 * Defines a closed set of payload types for product details, each subclass carrying only the data
 * for one kind of change, such as new option selections, loaded reviews or a favorite toggle.
 * Because the base class is sealed, a Kotlin when over these payloads can be exhaustive without an
 * else branch.
 */
package co.belvirex.app.productdetails.utils.sealeds

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.shopify.buy3.Storefront

sealed class PDPPayload {

    /**
     * Carries no data; as a data object it compares equal by type and prints a readable name.
     */
    data object Init : PDPPayload()

    /**
     * Groups every value tied to the chosen options, so price, availability, images and option
     * lists arrive together; either option list may be null.
     */
    data class SelectedProductOptionsChanged(
        val productOptionValueInlineViewItems: List<ProductOptionInlineViewItem>?,
        val productOptionValueDropdownViewItems: List<ProductOptionDropdownViewItem>?,
        val productAvailabilityType: ProductAvailabilityType?,
        val installmentPaymentText: String,
        val selectedImageIndex: Int,
        val price: String,
        val hasDiscount: Boolean,
        val compareAtPrice: String,
        val imageUrls: List<String>
    ) : PDPPayload()

    data class DropdownProductOptionsLoaded(
        val options: List<ProductOptionDropdownViewItem>,
        val themeV2Colors: ThemeV2Colors
    ) : PDPPayload()

    data class MultiplierChanged(
        val id: String,
        val multiplier: Float
    ) : PDPPayload()

    data class ProductVideoLoaded(
        val productVideo: ProductVideo
    ) : PDPPayload()

    /**
     * averageRating is nullable while numberOfReviews is not, so a count can arrive without an
     * average.
     */
    data class ReviewsLoaded(
        val productWithReviews: ProductWithReview?,
        val showReviews: Boolean,
        val averageRating: Float?,
        val numberOfReviews: Int
    ) : PDPPayload()

    data class RelatedProductsLoaded(
        val relationship: RelationshipType?,
        val products: List<Storefront.Product>
    ) : PDPPayload()

    data class RecentlyViewedLoaded(
        val recentlyViewed: List<ProductWithVariantId>
    ) : PDPPayload()

    /**
     * Holds only the new value, not the previous one.
     */
    data class FavoriteChanged(
        val newState: Boolean
    ) : PDPPayload()

    data class FavoritingAllowedChanged(
        val newState: Boolean
    ) : PDPPayload()

    data class InlineProductOptionsLoaded(
        val options: List<ProductOptionInlineViewItem>
    ) : PDPPayload()

    data class UGCLoaded(
        val ugcItems: List<UGCItem>
    ) : PDPPayload()
}
