/*
 * Picks the recently viewed section's content from its UI state and, on success, lays the products
 * out in a horizontal lazy row. RecentlyViewedContent only switches on the state.
 * RecentlyViewedList builds one item closure from the products, image modifier and scale, price
 * format, click callback and context, and the row calls that closure with its item scope and each
 * index.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.belvirex.app.account.R
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.components.LoadingStateStandard
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The "recently viewed" section of the account page: a row of the products the customer viewed last (a tap opens
 * the product), a loading indicator while they load, or a short note when there are none.
 */
@Composable
fun RecentlyViewedContent(
    context: Context,
    recentlyViewedUIState: RecentlyViewedUIState,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    aspectRatioContextScale: Pair<Modifier, ContentScale>,
    modifier: Modifier = Modifier,
) {
    // Empty and Error show the same note, so a failed load looks the same as having no history.
    when (recentlyViewedUIState) {
        is RecentlyViewedUIState.Success -> RecentlyViewedList(
            context = context,
            recentlyViewedProducts = recentlyViewedUIState.recentlyViewedProducts,
            productPriceFormat = recentlyViewedUIState.productPriceFormat,
            onRecentlyViewedProductClicked = onRecentlyViewedProductClicked,
            aspectRatioContextScale = aspectRatioContextScale,
            modifier = modifier
        )
        is RecentlyViewedUIState.Loading -> LoadingStateStandard(modifier.fillMaxWidth().height(120.dp))
        is RecentlyViewedUIState.Empty, is RecentlyViewedUIState.Error -> Text(
            text = stringResource(R.string.shopping_recent_views_empty),
            modifier = modifier,
            style = BelvirexTheme.typography.supportingText,
            color = BelvirexTheme.colorPalette.textColors.secondaryColor
        )
    }
}

/**
 * Private and reached only from the Success branch, so it never sees the loading or empty states.
 */
@Composable
private fun RecentlyViewedList(
    context: Context,
    recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
    productPriceFormat: ProductPriceFormat,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    aspectRatioContextScale: Pair<Modifier, ContentScale>,
    modifier: Modifier = Modifier,
) {
    // Not remembered, so a new instance is built on each recomposition of the list.
    val itemContent = RecentlyViewedComposablesRecentlyViewedListClosure1x1(
        recentlyViewedProducts,
        aspectRatioContextScale,
        productPriceFormat,
        onRecentlyViewedProductClicked,
        context
    )
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
    ) {
        // There is one item per product, each given the item scope and its index. With no products
        // the row has no items but still takes the full width.
        items(recentlyViewedProducts.size) { index -> itemContent(this, index) }
    }
}
