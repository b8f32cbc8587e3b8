package co.belvirex.multiplatform.repositories.themes;

import co.belvirex.multiplatform.models.components.specifications.ColorsV1;
import co.belvirex.multiplatform.models.themes.ThemeIcon;
import co.belvirex.multiplatform.models.themes.ThemeV2;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

/**
 * The app's theme. A Java interface so that callers can use both {@code themeColorsV1} and
 * {@code getThemeColorsV1()}.
 */
public interface ThemesRepositoryInterface {

    /** The current V2 theme; null until loaded. */
    @NotNull
    StateFlow<ThemeV2> getThemeV2StateFlow();

    /** The V1 theme colors. */
    ColorsV1.ThemeColorsV1 getThemeColorsV1();

    /** The loyalty program's icon, if the theme has one. */
    ThemeIcon getLoyaltyIcon();
}
