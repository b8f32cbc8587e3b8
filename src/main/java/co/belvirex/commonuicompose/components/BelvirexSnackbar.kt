/*
 * Shows a Material 3 snackbar whose content colour is picked from the background's luminance, so
 * the text and icon stay readable on any accent. For each pair of aliased arguments the first
 * non-null one wins, and the icon is drawn only when one is given.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A snackbar with an icon and a text on an accent colour (the error colour for errors...). The screens name the
 * arguments two ways: the text as [text] or [snackbarText], the colour as [accentColor] or [containerColor], the icon
 * as [iconRes] or [icon].
 */
@Composable
fun BelvirexSnackbar(
    modifier: Modifier = Modifier,
    @StringRes text: Int? = null,
    @StringRes snackbarText: Int? = null,
    accentColor: Color? = null,
    containerColor: Color? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes icon: Int? = null
) {
    // accentColor takes precedence over containerColor; with neither, the theme's error state
    // colour is used.
    val background = accentColor ?: containerColor ?: BelvirexTheme.colorPalette.stateColors.error
    // A light background, e.g. luminance 0.7, gets black content; a dark one, e.g. 0.2, gets
    // white, and so does exactly 0.5 because the test is strictly greater.
    val foreground = if (background.luminance() > 0.5f) Color.Black else Color.White
    // text wins over snackbarText; with neither, the snackbar shows an empty string instead of
    // failing.
    val message = (text ?: snackbarText)?.let { stringResource(it) }.orEmpty()
    val iconId = iconRes ?: icon

    Snackbar(
        modifier = modifier.padding(BelvirexTheme.spacing.grid.small),
        containerColor = background,
        contentColor = foreground,
        shape = BelvirexTheme.shapes.button
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted with the same foreground colour as the text, so one luminance
            // check governs both.
            iconId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                    colorFilter = ColorFilter.tint(foreground)
                )
            }
            Text(text = message, style = BelvirexTheme.typography.supportingText, color = foreground)
        }
    }
}
