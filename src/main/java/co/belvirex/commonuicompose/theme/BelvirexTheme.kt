/*
 * Defines the design tokens (grid, spacing, typography, shapes, icon sizes) as immutable value
 * classes and hands them to a composable subtree through static composition locals. The
 * BelvirexTheme object reads them back. Each local falls back to a default-constructed instance,
 * so reading outside a BelvirexTheme still gives the default tokens. The BelvirexTheme composable
 * also sets Material3's content color and text style, so plain Material text inherits the
 * palette's primary text color and mainText without any extra arguments.
 */
package co.belvirex.commonuicompose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
data class BelvirexGrid(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp
)

/**
 * gutter is the thin 1.dp separation between adjacent items, while margin is the 16.dp edge inset;
 * the grid steps nest inside.
 */
@Immutable
data class BelvirexSpacing(
    val gutter: Dp = 1.dp,
    val margin: Dp = 16.dp,
    val grid: BelvirexGrid = BelvirexGrid()
)

/**
 * Each heading level steps down in both fontSize and lineHeight, and only h1 and h2 are Bold; the
 * text styles carry no color, so color comes from LocalContentColor.
 */
@Immutable
data class BelvirexTypography(
    val h1: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    val h2: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    val h3: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val mainText: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    val supportingText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
)

@Immutable
data class BelvirexShapes(
    val button: Shape = RoundedCornerShape(8.dp),
    val card: Shape = RoundedCornerShape(12.dp)
)

@Immutable
data class BelvirexIconSizes(
    val small: Dp = 16.dp,
    val medium: Dp = 24.dp,
    val large: Dp = 32.dp
)

@Immutable
data class BelvirexDimensions(
    val icons: BelvirexIconSizes = BelvirexIconSizes()
)

/**
 * Static locals do not track individual reads, so changing a provided value recomposes everything
 * under the provider; the lambda supplies the value when no provider exists above the reader.
 */
internal val LocalBelvirexColorPalette = staticCompositionLocalOf { BelvirexColorPalette() }
internal val LocalBelvirexSpacing = staticCompositionLocalOf { BelvirexSpacing() }
internal val LocalBelvirexTypography = staticCompositionLocalOf { BelvirexTypography() }
internal val LocalBelvirexShapes = staticCompositionLocalOf { BelvirexShapes() }
internal val LocalBelvirexDimensions = staticCompositionLocalOf { BelvirexDimensions() }

/**
 * The design system of the compose screens: read inside [BelvirexTheme] { ... } content.
 */
object BelvirexTheme {
    val colorPalette: BelvirexColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalBelvirexColorPalette.current

    val spacing: BelvirexSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalBelvirexSpacing.current

    val typography: BelvirexTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalBelvirexTypography.current

    val shapes: BelvirexShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalBelvirexShapes.current

    val dimensions: BelvirexDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalBelvirexDimensions.current
}

/**
 * Provides the belvirex design system to [content], in the store's theme colours: given as [colorPalette] (or, by the
 * screens that name it so, as [colors]); the default palette when neither is given.
 */
@Composable
fun BelvirexTheme(
    colorPalette: BelvirexColorPalette? = null,
    colors: BelvirexColorPalette? = null,
    content: @Composable () -> Unit
) {
    // colorPalette takes precedence over colors; if both are given, colors is ignored, and if
    // neither is given, a default palette is built.
    val palette = colorPalette ?: colors ?: BelvirexColorPalette()
    // Kept in one val so the same instance feeds both LocalBelvirexTypography and LocalTextStyle
    // below.
    val typography = BelvirexTypography()
    // Spacing, shapes and dimensions are always the defaults here; only the palette can be chosen
    // by the caller.
    CompositionLocalProvider(
        LocalBelvirexColorPalette provides palette,
        LocalBelvirexSpacing provides BelvirexSpacing(),
        LocalBelvirexTypography provides typography,
        LocalBelvirexShapes provides BelvirexShapes(),
        LocalBelvirexDimensions provides BelvirexDimensions(),
        LocalContentColor provides palette.textColors.primaryColor,
        LocalTextStyle provides typography.mainText,
        content = content
    )
}
