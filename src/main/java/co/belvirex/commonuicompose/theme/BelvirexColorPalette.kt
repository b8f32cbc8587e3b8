/*
 * Defines an immutable colour model in four groups, with the same names the components read
 * through BelvirexTheme.colorPalette. Every field has a default ARGB value, so a palette built
 * with no arguments is complete, and copy can replace single colours.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the compose screens, grouped like the store's theme V2 palette.
 */
@Immutable
data class BelvirexColorPalette(
    val coreColors: CoreColors = CoreColors(),
    val textColors: TextColors = TextColors(),
    val buttonColors: ButtonColors = ButtonColors(),
    val stateColors: StateColors = StateColors()
)

@Immutable
data class CoreColors(
    val pageBackground: Color = Color(0xFFFFFFFF),
    val modalBackground: Color = Color(0xFFFFFFFF),
    val brandPrimary: Color = Color(0xFF121212),
    val dividingLines: Color = Color(0xFFE0E0E0),
    val primaryIcon: Color = Color(0xFF121212),
    val secondaryIcon: Color = Color(0xFF727272),
    val inputBackground: Color = Color(0xFFF5F5F5)
)

@Immutable
data class TextColors(
    val primaryColor: Color = Color(0xFF121212),
    val secondaryColor: Color = Color(0xFF727272),
    val productTitle: Color = Color(0xFF121212),
    val salePrice: Color = Color(0xFFD32F2F)
)

@Immutable
data class ButtonColors(
    val primaryFill: Color = Color(0xFF121212),
    val primaryText: Color = Color(0xFFFFFFFF),
    val secondaryFill: Color = Color(0xFFFFFFFF),
    val secondaryText: Color = Color(0xFF121212)
)

/**
 * The components read the error snackbar background and the disabled button colours from this
 * group.
 */
@Immutable
data class StateColors(
    val error: Color = Color(0xFFC62828),
    val success: Color = Color(0xFF2E7D32),
    val warning: Color = Color(0xFFF9A825),
    val disabled: Color = Color(0xFFBDBDBD),
    val subscriptions: Color = Color(0xFF121212)
)
