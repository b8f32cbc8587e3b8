/*
 * Renders one recently viewed product as a carousel card inside a lazy list item. It picks the
 * entry by index and works out an optional list price. It then passes the price, title, sold-out
 * state, image content and click handler to CarouselProductLayout.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.getAvailableVariants
import co.belvirex.app.utils.extensions.shopify.getCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.components.CarouselProductLayout
import co.belvirex.utilities.extensions.kotlin.numbers.isNotZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import kotlinx.collections.immutable.ImmutableList

/**
 * The list, layout settings, price format, callback and context are fixed at construction, so each
 * call only needs an index.
 */
internal class RecentlyViewedComposablesRecentlyViewedListClosure1x1(
    private val recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
    private val aspectRatioContextScale: Pair<Modifier, ContentScale>,
    private val productPriceFormat: ProductPriceFormat,
    private val onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    private val context: Context
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until recentlyViewedProducts.size, or the list lookup throws
        // IndexOutOfBoundsException.
        val recentlyViewed = recentlyViewedProducts[index]
        val product = recentlyViewed.productWithVariantId.product

        // The stored compare-at price wins; otherwise fall back to the product's own compare-at price.
        val listPrice = if (recentlyViewed.priceCompareAt?.price.orZero().isNotZero())
            recentlyViewed.priceCompareAt?.price?.asCurrency()
        else if (product.getCompareAtPrice().isNotZero()) {
            // Reached when the stored price is null or 0, because orZero turns null into 0. For
            // example, stored null and product compare-at 25 gives 25 as currency, while 0 in both
            // gives null, so no list price is passed.
            product
                .getCompareAtPrice()
                .asCurrency()
        } else null

        val (modifier, contentScale) = aspectRatioContextScale

        // The prefix always comes from the stored entry, even when listPrice fell back to the
        // product. isSoldOut is true only when no variants are available.
        CarouselProductLayout(
            imageContent = { RecentlyViewedComposablesRecentlyViewedListClosure1x1x1(product, modifier, contentScale)() },
            price = product.getPrice().asCurrency(),
            listPrice = listPrice,
            priceCompareAtPrefix = recentlyViewed.priceCompareAt?.prefix,
            productTitle = product.getFormattedTitle(),
            productPriceFormat = productPriceFormat,
            isSoldOut = product.getAvailableVariants().isEmpty(),
            onClick = RecentlyViewedComposablesRecentlyViewedListClosure1x1x2(
                onRecentlyViewedProductClicked,
                context,
                recentlyViewed
            )
        )
    }
}
