/*
 * Defines the design system's three button levels on top of Material 3 buttons: filled, outlined
 * and text-only. Each takes its shape, colours and text style from BelvirexTheme, so the caller
 * supplies only the label, the click handler and the enabled state.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A compact filled button in the theme's primary button colours.
 */
@Composable
fun SmallButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = BelvirexTheme.colorPalette
    // When disabled, only the fill changes to the disabled colour and the label keeps the primary
    // text colour. The 16 by 8 dp content padding gives the compact size.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = BelvirexTheme.shapes.button,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.buttonColors.primaryFill,
            contentColor = colors.buttonColors.primaryText,
            disabledContainerColor = colors.stateColors.disabled,
            disabledContentColor = colors.buttonColors.primaryText
        )
    ) {
        Text(text = text, style = BelvirexTheme.typography.supportingText)
    }
}

/**
 * An outlined button in the theme's secondary button colours.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = BelvirexTheme.colorPalette
    // OutlinedButton takes its border as a separate parameter that its colours do not drive, so
    // the border colour is switched on enabled here to follow the disabled state.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = BelvirexTheme.shapes.button,
        border = BorderStroke(1.dp, if (enabled) colors.buttonColors.secondaryText else colors.stateColors.disabled),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colors.buttonColors.secondaryFill,
            contentColor = colors.buttonColors.secondaryText,
            disabledContentColor = colors.stateColors.disabled
        )
    ) {
        // Secondary buttons use the main text style, while SmallButton uses supporting text.
        Text(text = text, style = BelvirexTheme.typography.mainText)
    }
}

/**
 * A text-only (link-like) button, with an optional leading icon.
 */
@Composable
fun TertiaryButton(
    @DrawableRes icon: Int?,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // One colour tints both the icon and the underlined label.
    val color = BelvirexTheme.colorPalette.textColors.primaryColor
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The spacer sits inside the let, so without an icon the label starts at the edge with
            // no gap.
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    tint = color,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.small)
                )
                Spacer(Modifier.width(BelvirexTheme.spacing.grid.small))
            }
            // The underline is added to a copy of the supporting text style, so the theme's own
            // style is left unchanged.
            Text(
                text = text,
                style = BelvirexTheme.typography.supportingText.copy(textDecoration = TextDecoration.Underline),
                color = color
            )
        }
    }
}
