package co.belvirex.app.dashboard

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.themes.DashboardTheme
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

/** The dashboard's theme for this theme state: its V2 colors over the repository's V1 colors. */
fun ThemeV2?.toDashboardTheme(themesRepository: ThemesRepositoryInterface): DashboardTheme =
    DashboardTheme(ThemeV2Colors(themesRepository.getThemeColorsV1(), this?.colorsV2))
