package co.belvirex.multiplatform.models.themes

/** The app's theme, version 2. */
data class ThemeV2(
    val id: String? = null,
    val name: String? = null,
    val colorsV2: ColorsV2? = null
)

/** The colors of a [ThemeV2]: hex strings ("#1A1A1A"). */
data class ColorsV2(
    val colorPalette: ColorPaletteV2? = null
)

data class ColorPaletteV2(
    val coreColors: CoreColorsV2? = null,
    val textColorsV2: TextColorsV2? = null,
    val buttonColors: ButtonColorsV2? = null,
    val stateColors: StateColorsV2? = null
)

/**
 * @property pageColor the background of screens; [modalBackgroundColor] of sheets and dialogs.
 * @property brandPrimaryColor / [brandSecondaryColor] the brand's colors (accents, selected states).
 */
data class CoreColorsV2(
    val pageColor: String? = null,
    val brandPrimaryColor: String? = null,
    val brandSecondaryColor: String? = null,
    val dividingLinesColor: String? = null,
    val iconsPrimaryColor: String? = null,
    val iconsSecondaryColor: String? = null,
    val modalBackgroundColor: String? = null,
    val inputBackgroundColor: String? = null,
    val disabledColor: String? = null
)

data class TextColorsV2(
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val productTitleColor: String? = null,
    val salePriceColor: String? = null
)

data class ButtonColorsV2(
    val primaryFillColor: String? = null,
    val primaryTextColor: String? = null,
    val secondaryFillColor: String? = null,
    val secondaryTextColor: String? = null
)

data class StateColorsV2(
    val errorColor: String? = null,
    val successColor: String? = null,
    val warningColor: String? = null,
    val subscriptionsColor: String? = null
)
