package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The card defaults of the design system.
 */
object BelvirexDSLCardDefaults {
    /** The elevation of cards that float over the page. */
    val elevation: Dp = 2.dp

    /** The outline width of cards. */
    val borderWidth: Dp = 1.dp
}

/**
 * A card on the theme's modal background, outlined with the dividing-lines colour.
 */
@Composable
fun BelvirexCard(
    modifier: Modifier = Modifier,
    elevation: Dp = BelvirexDSLCardDefaults.elevation,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier,
        shape = BelvirexTheme.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = BelvirexTheme.colorPalette.coreColors.modalBackground,
            contentColor = BelvirexTheme.colorPalette.textColors.primaryColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = BorderStroke(BelvirexDSLCardDefaults.borderWidth, BelvirexTheme.colorPalette.coreColors.dividingLines),
        content = content
    )
}
