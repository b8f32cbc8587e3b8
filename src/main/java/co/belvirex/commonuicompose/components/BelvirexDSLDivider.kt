/*
 * Draws a horizontal rule whose thickness the caller must pass, since it has no default; the
 * colour defaults to the theme's dividing lines and can be overridden.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A horizontal line in the theme's dividing-lines colour.
 */
@Composable
fun BelvirexDSLDivider(
    thickness: Dp,
    modifier: Modifier = Modifier,
    color: Color = BelvirexTheme.colorPalette.coreColors.dividingLines
) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}
