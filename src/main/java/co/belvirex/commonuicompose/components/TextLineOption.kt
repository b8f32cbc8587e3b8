/*
 * Renders a single list row as a Column holding a clickable Row, with an optional divider below
 * it. The caller passes the leading icon as composable content, while the trailing icon is a
 * drawable tinted with the secondary icon colour.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * One row of a settings / menu list: an optional leading icon (in a box of [leadingIconShapeSize]), the text and a
 * trailing icon (a chevron), optionally followed by a divider. The screens name the arguments two ways: the text as
 * [text] / [title], the trailing icon as [trailingIcon] / [iconRes].
 */
@Composable
fun TextLineOption(
    modifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    titleColor: Color = BelvirexTheme.colorPalette.textColors.primaryColor,
    backgroundColor: Color = Color.Transparent,
    iconContent: (@Composable () -> Unit)? = null,
    @DrawableRes trailingIcon: Int? = null,
    @DrawableRes iconRes: Int? = null,
    leadingIconShapeSize: Dp = BelvirexTheme.dimensions.icons.medium,
    isClickable: Boolean = true,
    showDivider: Boolean = false,
    dividerColor: Color = BelvirexTheme.colorPalette.coreColors.dividingLines,
    onClick: () -> Unit = {}
) {
    // text wins over title, and with neither the row shows an empty label; trailingIcon likewise
    // wins over iconRes.
    val label = text ?: title ?: ""
    val endIcon = trailingIcon ?: iconRes

    // The background is set on the Column, so it also covers the divider area.
    Column(modifier = modifier.background(backgroundColor)) {
        // clickable comes before padding, so the whole padded row is the touch target; with
        // isClickable false, taps do not call onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isClickable, onClick = onClick)
                .padding(horizontal = BelvirexTheme.spacing.margin, vertical = BelvirexTheme.spacing.grid.medium),
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading content is centred in a fixed square of leadingIconShapeSize, which
            // keeps labels aligned across rows whose icons differ in size.
            iconContent?.let { icon ->
                Box(modifier = Modifier.size(leadingIconShapeSize), contentAlignment = Alignment.Center) {
                    icon()
                }
            }
            // Weight 1 lets the label take all the remaining width, which pushes the trailing icon
            // to the end of the row.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = BelvirexTheme.typography.mainText,
                color = titleColor
            )
            // With no trailing drawable, nothing is drawn after the label.
            endIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
                )
            }
        }
        // The divider's thickness is the theme's gutter rather than a fixed dp value.
        if (showDivider) {
            HorizontalDivider(thickness = BelvirexTheme.spacing.gutter, color = dividerColor)
        }
    }
}
