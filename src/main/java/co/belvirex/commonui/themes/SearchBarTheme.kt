/*
 * Maps each search bar colour to one colour of the wrapped ThemeV2Colors, resolved against the
 * given Context on every call; the outline shares the dividing-lines colour that DashboardTheme
 * uses for its divider.
 */
package co.belvirex.commonui.themes

import android.content.Context
import androidx.annotation.ColorInt
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The colours of a SearchBar, from the store's theme.
 */
class SearchBarTheme(private val themeV2Colors: ThemeV2Colors) {

    @ColorInt
    fun backgroundColor(context: Context): Int = themeV2Colors.inputBackgroundColor(context)

    @ColorInt
    fun outlineColor(context: Context): Int = themeV2Colors.dividingLinesColor(context)

    @ColorInt
    fun textColor(context: Context): Int = themeV2Colors.primaryTextColor(context)

    @ColorInt
    fun hintColor(context: Context): Int = themeV2Colors.secondaryTextColor(context)

    @ColorInt
    fun iconColor(context: Context): Int = themeV2Colors.iconsSecondaryColor(context)
}
