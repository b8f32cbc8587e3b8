package co.belvirex.multiplatform.models.components.specifications

/** The first version of the theme's colors. */
data class ColorsV1(
    val themeColors: ThemeColorsV1? = null
) {
    /** Colors as hex strings ("#1A1A1A"). */
    data class ThemeColorsV1(
        val colorPrimary: String? = null,
        val colorSecondary: String? = null,
        val colorBackground: String? = null,
        val colorText: String? = null
    )
}
