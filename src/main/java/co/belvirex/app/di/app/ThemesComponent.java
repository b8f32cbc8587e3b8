package co.belvirex.app.di.app;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

/** The app's theme colors (read as {@code themeV2Colors} or {@code getThemeV2Colors()}). */
public interface ThemesComponent {

    ThemeV2Colors getThemeV2Colors();
}
