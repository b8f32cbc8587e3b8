/*
 * Turns the store's theme tokens into Android colour ints for views. Each public getter picks one
 * token from a V2 palette group (core, text, button or state) and passes it to resolve. resolve
 * tries the token, then an optional V1 accent, then an app colour resource, in that order. Nothing
 * is cached: the palette groups are re-read on every call, so the two constructor values decide
 * every result. With both arguments null, every getter returns its resource colour. The shadow
 * elevation ignores both themes.
 */
package co.belvirex.commonui.extensions.themes

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonui.R
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ColorsV2

/**
 * The store's theme colours for views: each getter resolves the theme V2 token (a hex string of the store's theme),
 * falling back to the theme V1 accent where one applies, and to the app's default colour otherwise.
 */
class ThemeV2Colors(
    private val themeColorsV1: ColorsV1.ThemeColorsV1? = null,
    private val colorsV2: ColorsV2? = null
) {

    /**
     * These are getters, not stored values. A null at any level (colorsV2, colorPalette or the
     * group) gives null, and resolve then falls back.
     */
    private val palette get() = colorsV2?.colorPalette
    private val coreColors get() = palette?.coreColors
    private val textColors get() = palette?.textColorsV2
    private val buttonColors get() = palette?.buttonColors
    private val stateColors get() = palette?.stateColors

    /** The theme V1 accent, used where the V2 theme is not set. */
    private val accentV1: Int? get() = themeColorsV1?.colorSecondary?.getAsColor()

    @ColorInt
    fun pageColor(context: Context): Int = resolve(context, coreColors?.pageColor, R.color.ui_page)

    @ColorInt
    fun modalBackgroundColor(context: Context): Int =
        resolve(context, coreColors?.modalBackgroundColor, R.color.ui_modal_background)

    @ColorInt
    fun dividingLinesColor(context: Context): Int =
        resolve(context, coreColors?.dividingLinesColor, R.color.ui_dividing_lines)

    @ColorInt
    fun inputBackgroundColor(context: Context): Int =
        resolve(context, coreColors?.inputBackgroundColor, R.color.ui_input_background)

    @ColorInt
    fun brandPrimaryColor(context: Context): Int =
        resolve(context, coreColors?.brandPrimaryColor, R.color.ui_brand_primary, accentV1)

    @ColorInt
    fun iconsPrimaryColor(context: Context): Int = resolve(context, coreColors?.iconsPrimaryColor, R.color.ui_icons_primary)

    @ColorInt
    fun iconsSecondaryColor(context: Context): Int =
        resolve(context, coreColors?.iconsSecondaryColor, R.color.ui_icons_secondary)

    @ColorInt
    fun favoritesColor(context: Context): Int = ContextCompat.getColor(context, R.color.ui_favorites)

    @ColorInt
    fun primaryTextColor(context: Context): Int =
        resolve(context, textColors?.primaryTextColor, R.color.ui_primary_text)

    @ColorInt
    fun secondaryTextColor(context: Context): Int =
        resolve(context, textColors?.secondaryTextColor, R.color.ui_secondary_text)

    @ColorInt
    fun productTitleColor(context: Context): Int =
        resolve(context, textColors?.productTitleColor, R.color.ui_primary_text)

    @ColorInt
    fun priceColor(context: Context): Int =
        resolve(context, textColors?.primaryTextColor, R.color.ui_primary_text)

    @ColorInt
    fun salePriceColor(context: Context): Int = resolve(context, textColors?.salePriceColor, R.color.ui_sale_price)

    @ColorInt
    fun buttonPrimaryFillColor(context: Context): Int =
        resolve(context, buttonColors?.primaryFillColor, R.color.ui_button_primary_fill, accentV1)

    @ColorInt
    fun buttonPrimaryOutlineColor(context: Context): Int =
        resolve(context, buttonColors?.primaryFillColor, R.color.ui_button_primary_fill, accentV1)

    @ColorInt
    fun buttonPrimaryTextColor(context: Context): Int =
        resolve(context, buttonColors?.primaryTextColor, R.color.ui_button_primary_text)

    @ColorInt
    fun buttonSecondaryFillColor(context: Context): Int =
        resolve(context, buttonColors?.secondaryFillColor, R.color.ui_button_secondary_fill)

    @ColorInt
    fun buttonSecondaryOutlineColor(context: Context): Int =
        resolve(context, buttonColors?.secondaryTextColor, R.color.ui_button_secondary_outline)

    @ColorInt
    fun buttonSecondaryTextColor(context: Context): Int =
        resolve(context, buttonColors?.secondaryTextColor, R.color.ui_button_secondary_text)

    @ColorInt
    fun successColor(context: Context): Int = resolve(context, stateColors?.successColor, R.color.ui_success)

    @ColorInt
    fun warningColor(context: Context): Int = resolve(context, stateColors?.warningColor, R.color.ui_warning)

    @ColorInt
    fun errorColor(context: Context): Int = resolve(context, stateColors?.errorColor, R.color.ui_error)

    @ColorInt
    fun subscriptionsColor(context: Context): Int =
        resolve(context, stateColors?.subscriptionsColor, R.color.ui_brand_primary, accentV1)

    @ColorInt
    fun disabledColor(context: Context): Int = resolve(context, coreColors?.disabledColor, R.color.ui_disabled)

    /**
     * The elevation (in dp) of raised surfaces (cards): the app's shadow elevation. The theme has no shadow token, so
     * shadows are on for every theme.
     */
    fun shadowsElevationDpIfEnabled(context: Context): Float =
        context.resources.getDimension(R.dimen.ui_shadow_elevation) / context.resources.displayMetrics.density

    /**
     * Precedence is hex, then fallback, then resource. If hex is null and accentV1 is set, the
     * accent is returned and the resource is never read. A hex that getAsColor converts wins even
     * over a V1 accent. ContextCompat.getColor runs only when both earlier steps give null.
     */
    @ColorInt
    private fun resolve(context: Context, hex: String?, @ColorRes default: Int, @ColorInt fallback: Int? = null): Int =
        hex?.getAsColor() ?: fallback ?: ContextCompat.getColor(context, default)
}
