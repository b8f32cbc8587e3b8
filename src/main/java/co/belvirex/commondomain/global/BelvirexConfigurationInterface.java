package co.belvirex.commondomain.global;

import co.belvirex.commondomain.settings.App;
import co.belvirex.commondomain.settings.MultiBlock;
import co.belvirex.commondomain.settings.Settings;
import co.belvirex.commondomain.settings.SettingsBlock;
import co.belvirex.commondomain.themeoptions.ThemeOptions;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The store's configuration (its settings file). A Java interface so that Kotlin callers can use both the
 * property and the getter forms ({@code settings} / {@code getSettings()}, {@code isAccountCreationEnabled} /
 * {@code isAccountCreationEnabled()}); implemented by the Kotlin object {@link BelvirexConfiguration}.
 */
public interface BelvirexConfigurationInterface {

    /** The whole settings, or null before they were loaded. */
    @Nullable
    Settings getSettings();

    @Nullable
    ThemeOptions getThemeOptions();

    @Nullable
    App getApp();

    /** Whether shoppers may create an account in the app. */
    boolean isAccountCreationEnabled();

    /** Whether product lists offer quick add-to-cart. */
    boolean isQuickAddEnabled();

    /** The home screen's tabs. */
    @NotNull
    List<MultiBlock> getMultiBlocks();

    /** The blocks of the home-screen tab named {@code multiBlockName} (the first tab's for null). */
    @Nullable
    List<SettingsBlock> getMultiBlockBlocks(@Nullable String multiBlockName);
}
