package co.belvirex.commondomain.settings

import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ThemeIcon
import co.belvirex.multiplatform.models.themes.ThemeV2

/** The app's theme: V1 colors, the V2 theme and themed icons. */
data class ThemeSettings(
    val colorsV1: ColorsV1.ThemeColorsV1? = null,
    val themeV2: ThemeV2? = null,
    val loyaltyIcon: ThemeIcon? = null
)
