/*
 * Maps each colour of the home screen's tab bar and pages to one colour of the wrapped
 * ThemeV2Colors, resolved against the given Context on every call, so nothing is cached here.
 */
package co.belvirex.commonui.themes

import android.content.Context
import androidx.annotation.ColorInt
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The colours of the home screen's tab bar and pages, from the store's theme.
 */
class DashboardTheme(private val themeV2Colors: ThemeV2Colors) {

    @ColorInt
    fun backgroundColor(context: Context): Int = themeV2Colors.pageColor(context)

    @ColorInt
    fun tabIndicatorColor(context: Context): Int = themeV2Colors.brandPrimaryColor(context)

    /**
     * Selected tabs use the primary text colour and unselected tabs the secondary one, which gives
     * the two states their contrast.
     */
    @ColorInt
    fun selectedTabTextColor(context: Context): Int = themeV2Colors.primaryTextColor(context)

    @ColorInt
    fun tabTextColor(context: Context): Int = themeV2Colors.secondaryTextColor(context)

    @ColorInt
    fun dividerColor(context: Context): Int = themeV2Colors.dividingLinesColor(context)
}
