/*
 * Draws one tappable product tile of a fixed width for a horizontal carousel: an image slot
 * clipped to the card shape, a title of at most two lines and a price row. The caller supplies the
 * image composable, and a tap anywhere in the column calls onClick. One flag, computed once, sets
 * both the price colour and whether the struck-through list price appears, so the two always
 * agree.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A product card of a horizontal carousel: its image ([imageContent]), title and price. With
 * [ProductPriceFormat.PRICE_WITH_COMPARE_AT] and a [listPrice], the price shows as a sale (the list price struck through,
 * after [priceCompareAtPrefix]). A sold-out product is labelled as such.
 */
@Composable
fun CarouselProductLayout(
    imageContent: @Composable () -> Unit,
    price: String,
    listPrice: String?,
    priceCompareAtPrefix: String?,
    productTitle: String,
    productPriceFormat: ProductPriceFormat,
    isSoldOut: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 150.dp
) {
    val colors = BelvirexTheme.colorPalette
    // Both conditions must hold. With the compare-at format but a null, empty or whitespace-only
    // listPrice, this is false, so the price stays in the primary colour and nothing is struck
    // through.
    val showCompareAt = productPriceFormat == ProductPriceFormat.PRICE_WITH_COMPARE_AT && !listPrice.isNullOrBlank()

    Column(
        modifier = modifier
            .width(width)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
    ) {
        // Clipping rounds the image and the sold-out label to the card shape; the label comes
        // after imageContent so it draws on top.
        Box(modifier = Modifier.fillMaxWidth().clip(BelvirexTheme.shapes.card)) {
            imageContent()
            if (isSoldOut) {
                // The first padding insets the label from the image corner; the second lies inside
                // the background, giving the text 6dp by 2dp of room.
                Text(
                    text = stringResource(R.string.ui_sold_out),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(BelvirexTheme.spacing.grid.small)
                        .background(colors.coreColors.modalBackground)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = BelvirexTheme.typography.supportingText,
                    color = colors.textColors.primaryColor
                )
            }
        }
        Text(
            text = productTitle,
            style = BelvirexTheme.typography.supportingText,
            color = colors.textColors.productTitle,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = price,
                style = BelvirexTheme.typography.supportingText,
                color = if (showCompareAt) colors.textColors.salePrice else colors.textColors.primaryColor
            )
            if (showCompareAt) {
                // A blank prefix is skipped, so no empty text or extra 4dp gap appears.
                priceCompareAtPrefix?.takeIf { it.isNotBlank() }?.let { prefix ->
                    Text(text = prefix, style = BelvirexTheme.typography.supportingText, color = colors.textColors.secondaryColor)
                }
                // orEmpty only satisfies the type, since showCompareAt already ensures listPrice
                // is not blank here.
                Text(
                    text = listPrice.orEmpty(),
                    style = BelvirexTheme.typography.supportingText.copy(textDecoration = TextDecoration.LineThrough),
                    color = colors.textColors.secondaryColor
                )
            }
        }
    }
}
