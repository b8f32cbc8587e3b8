/*
 * Gives the theme parts of the current settings: the V2 theme as a StateFlow, and the V1 colors
 * and loyalty icon read directly on each call.
 */
package co.belvirex.app.utils.repositories.themes

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ThemeIcon
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's theme, from the settings' "theme" section. */
object ThemesRepository : ThemesRepositoryInterface {

    private val themeV2 = MutableStateFlow<ThemeV2?>(null)

    override fun getThemeV2StateFlow(): StateFlow<ThemeV2?> {
        val current = BelvirexConfiguration.settings?.theme?.themeV2
        // The flow is only brought in line with the settings when this getter runs, so collectors
        // see a changed theme only after someone calls it again.
        if (themeV2.value != current) themeV2.value = current
        return themeV2
    }

    override fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = BelvirexConfiguration.settings?.theme?.colorsV1

    override fun getLoyaltyIcon(): ThemeIcon? = BelvirexConfiguration.settings?.theme?.loyaltyIcon
}
