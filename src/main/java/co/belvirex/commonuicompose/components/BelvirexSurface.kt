/*
 * Fills all available space with the theme's page background and sets primary text as the content
 * colour, so nested text picks it up without being passed a colour.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The full-screen background of a compose screen, in the theme's page colour.
 */
@Composable
fun BelvirexSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = BelvirexTheme.colorPalette.coreColors.pageBackground,
        contentColor = BelvirexTheme.colorPalette.textColors.primaryColor,
        content = content
    )
}
