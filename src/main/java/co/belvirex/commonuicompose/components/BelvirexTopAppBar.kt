/*
 * Lays out a fixed-height toolbar as a Box with three overlapping layers: a start Row, a centred
 * title and an end Row. Each icon slot takes its drawable and its click handler from the first
 * non-null of its aliased arguments. A slot with no drawable renders nothing.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The toolbar of compose screens: a navigation icon at the start, the title, an action icon at the end.
 * The screens name the arguments three ways: the navigation icon as [navigationIcon] / [navIcon] (tapped:
 * [onIconClick] / [onToolbarNavigationClicked]); the end icon as [action] / [iconEnd] (tapped:
 * [onActionButtonClicked] / [onEndAction]).
 */
@Composable
fun BelvirexTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int? = null,
    @DrawableRes navIcon: Int? = null,
    onIconClick: (() -> Unit)? = null,
    onToolbarNavigationClicked: (() -> Unit)? = null,
    @DrawableRes action: Int? = null,
    @DrawableRes iconEnd: Int? = null,
    onActionButtonClicked: (() -> Unit)? = null,
    onEndAction: (() -> Unit)? = null
) {
    // navigationIcon wins over navIcon and onIconClick over onToolbarNavigationClicked; the icon
    // and the handler are resolved independently, so a navIcon can pair with onIconClick.
    val startIcon = navigationIcon ?: navIcon
    val startClick = onIconClick ?: onToolbarNavigationClicked
    val endIcon = action ?: iconEnd
    val endClick = onActionButtonClicked ?: onEndAction
    // Both icons share the theme's primary icon tint.
    val iconColor = BelvirexTheme.colorPalette.coreColors.primaryIcon

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 4.dp)
    ) {
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            // An icon with no click handler is still shown; tapping it does nothing, because the
            // handler is invoked only if it is non-null.
            startIcon?.let { icon ->
                IconButton(onClick = { startClick?.invoke() }) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = iconColor,
                        modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
                    )
                }
            }
        }
        // The 56 dp horizontal padding reserves room on each side so that a long title is
        // ellipsized before it runs under the icons. The room is reserved even when no icon is
        // shown, which keeps the title centred on the bar.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp),
            style = BelvirexTheme.typography.h3,
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            // The end slot follows the same rules as the start slot; because the Box layers do not
            // push each other, the title stays centred whether or not an end icon is present.
            endIcon?.let { icon ->
                IconButton(onClick = { endClick?.invoke() }) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = iconColor,
                        modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
                    )
                }
            }
        }
    }
}
