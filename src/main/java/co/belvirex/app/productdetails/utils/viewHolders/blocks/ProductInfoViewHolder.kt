/*
 * Binds the product summary block: the title, the price with an optional compare-at price, the
 * rating, a vendor logo and a badge below. Colours come from the application-wide themesComponent,
 * read when the holder is constructed, not from the view item. A full bind through onItemChanged
 * sets everything. handlePayload refreshes only the price after an option change, or only the
 * reviews once they load, using the same setupPrice and setupReviews helpers and leaving the other
 * views untouched.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductInfoBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.extensions.setAlignment
import co.belvirex.app.utils.extensions.setComparePrice
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.helpers.PriceFormatHelper
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.configureProductBadge
import co.belvirex.commonui.extensions.themes.applyRatingBarTheme
import co.belvirex.commonui.pokos.Margins
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class ProductInfoViewHolder(
    parent: ViewGroup
) : PDPBlockViewHolder(
    parent,
    layoutRes = R.layout.item_block_product_info
), PDPPayloadHandler {

    /**
     * Badge spacing for configureProductBadge. The Margins call below puts the horizontal value in
     * its first and third arguments and the vertical value in its second and fourth.
     */
    companion object {
        private const val BADGE_HORIZONTAL_MARGIN = 0.0f
        private const val BADGE_VERTICAL_MARGIN = 8.0f
    }
    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    private val binding by lazy { ItemBlockProductInfoBinding.bind(itemView) }

    override fun onItemChanged(block: PDPBlockViewItem) {
        if (block !is ProductInfoViewItem) return

        binding.productTitleTextView.apply {
            text = block.productTitle
            setTextColor(themeV2Colors.primaryTextColor(context))
        }
        setupPrice(block.price, block.compareAtPrice, block.hasDiscount)
        setupReviews(block.showReviews, block.averageRating, block.numberOfReviews)
        setupVendorLogo(block)
        binding.badgeBelow.configureProductBadge(
            binding.badgeBelowIcon,
            binding.badgeBelowTitle,
            block.productBadge,
            margins = Margins(
                BADGE_HORIZONTAL_MARGIN,
                BADGE_VERTICAL_MARGIN,
                BADGE_HORIZONTAL_MARGIN,
                BADGE_VERTICAL_MARGIN
            )
        )
    }

    /**
     * Each payload refreshes only its own section. Any other payload type changes nothing.
     */
    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.SelectedProductOptionsChanged) {
            setupPrice(payload.price, payload.compareAtPrice, payload.hasDiscount)
        }
        if (payload is PDPPayload.ReviewsLoaded) {
            setupReviews(payload.showReviews, payload.averageRating, payload.numberOfReviews)
        }
    }

    /**
     * With a discount, setComparePrice receives the price with a trailing space appended, the
     * compare-at price and the itemComparePrice view. Without one, that view is hidden and the
     * price is shown alone, in the theme's price colour, through PriceFormatHelper.
     */
    private fun setupPrice(price: String, compareAtPrice: String, hasDiscount: Boolean) {
        if (hasDiscount) {
            binding.apply {
                itemPrice.setComparePrice(
                    "$price ",
                    compareAtPrice,
                    "",
                    itemComparePrice
                )
            }
        } else {
            binding.apply {
                itemComparePrice.gone()
                itemPrice.setTextColor(themeV2Colors.priceColor(context))
                itemPrice.text = PriceFormatHelper.getPriceSpannable(price)
            }
        }
    }

    /**
     * A null averageRating shows as zero stars. The count is passed to rating_counts_text as a
     * string, so 12 reviews passes "12". When reviews are off, both views are hidden.
     */
    private fun setupReviews(showReviews: Boolean, averageRating: Float?, numberOfReviews: Int) {
        if (showReviews) {
            binding.apply {
                ratingBar.rating = averageRating.orZero()
                ratingBar.applyRatingBarTheme(themeV2Colors)
                ratingCountTextView.text = context.getString(
                    R.string.rating_counts_text,
                    numberOfReviews.toString()
                )
                ratingCountTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
                ratingBar.visible()
                ratingCountTextView.visible()
            }
        } else {
            binding.ratingBar.gone()
            binding.ratingCountTextView.gone()
        }
    }

    private fun setupVendorLogo(productInfoViewItem: ProductInfoViewItem) {
        binding.pdpVendorLogo.apply {
            // The logo shows only when it is both enabled and present. The listener passed to
            // setUrlWithOwner hides the view again whenever it is called. Alignment and the spoken
            // name come from the same logo.
            if (productInfoViewItem.showVendorLogo && productInfoViewItem.vendorLogo != null) {
                val vendorLogo = productInfoViewItem.vendorLogo
                visible()
                setUrlWithOwner(
                    context,
                    vendorLogo.url,
                    null,
                    listener = { gone() }
                )
                setAlignment(vendorLogo.alignment)
                contentDescription = vendorLogo.name
            } else {
                gone()
            }
        }
    }
}
