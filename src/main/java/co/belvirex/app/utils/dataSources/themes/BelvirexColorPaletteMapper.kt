/*
 * Builds the Compose palette from the app's current theme colours. Each ThemeV2Colors colour is
 * resolved against a context, wrapped in a Compose Color and placed in the core, text, button or
 * state group. Nothing is cached, so every read of the property and every call to
 * getBelvirexColorPalette maps the theme anew.
 */
package co.belvirex.app.utils.dataSources.themes

import android.content.Context
import androidx.compose.ui.graphics.Color
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonuicompose.theme.BelvirexColorPalette
import co.belvirex.commonuicompose.theme.ButtonColors
import co.belvirex.commonuicompose.theme.CoreColors
import co.belvirex.commonuicompose.theme.StateColors
import co.belvirex.commonuicompose.theme.TextColors

/**
 * The store's theme colours (the app's [ThemeV2Colors]: theme v2 with the v1 colours and the app's
 * defaults behind them) as the palette of the compose screens.
 */
object BelvirexColorPaletteMapper {

    /** The palette of the current theme. */
    val belvirexColorPalette: BelvirexColorPalette
        /**
         * The property's default JVM getter name would be getBelvirexColorPalette, the same as the
         * function below, so it is renamed to keep the two from clashing.
         */
        @JvmName("currentBelvirexColorPalette")
        get() = getBelvirexColorPalette()

    /** The palette of the current theme. */
    fun getBelvirexColorPalette(): BelvirexColorPalette {
        // The application itself serves as the context in which the theme colours are resolved.
        val application = BelvirexBaseApplication.getInstance()
        return map(application.themesComponent.themeV2Colors, application)
    }

    /** [colors] resolved in [context] as a palette. */
    fun map(colors: ThemeV2Colors, context: Context): BelvirexColorPalette = with(colors) {
        // Only the colours named here reach the palette; a new ThemeV2Colors colour shows on
        // compose screens only once it is added to one of these groups.
        BelvirexColorPalette(
            coreColors = CoreColors(
                pageBackground = Color(pageColor(context)),
                modalBackground = Color(modalBackgroundColor(context)),
                brandPrimary = Color(brandPrimaryColor(context)),
                dividingLines = Color(dividingLinesColor(context)),
                primaryIcon = Color(iconsPrimaryColor(context)),
                secondaryIcon = Color(iconsSecondaryColor(context)),
                inputBackground = Color(inputBackgroundColor(context))
            ),
            textColors = TextColors(
                primaryColor = Color(primaryTextColor(context)),
                secondaryColor = Color(secondaryTextColor(context)),
                productTitle = Color(productTitleColor(context)),
                salePrice = Color(salePriceColor(context))
            ),
            buttonColors = ButtonColors(
                primaryFill = Color(buttonPrimaryFillColor(context)),
                primaryText = Color(buttonPrimaryTextColor(context)),
                secondaryFill = Color(buttonSecondaryFillColor(context)),
                secondaryText = Color(buttonSecondaryTextColor(context))
            ),
            stateColors = StateColors(
                error = Color(errorColor(context)),
                success = Color(successColor(context)),
                warning = Color(warningColor(context)),
                disabled = Color(disabledColor(context)),
                subscriptions = Color(subscriptionsColor(context))
            )
        )
    }
}
