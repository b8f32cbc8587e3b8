package co.belvirex.app.models.settings.integrations;

import co.belvirex.commondomain.integrations.Integration;
import co.belvirex.commondomain.integrations.IntegrationValues;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The integrations of the store's settings. A Java interface so that callers can use both
 * {@code integrationsFromSettings} and {@code getIntegrationsFromSettings()}.
 */
public interface IntegrationHelperInterface {

    /** Every integration of the settings, typed by its name (enabled or not). */
    @NotNull
    List<Integration> getIntegrationsFromSettings();

    /** The integration {@code integrationValue} of the settings, or null when the settings have none. */
    @Nullable
    Integration getIntegration(@NotNull IntegrationValues integrationValue);
}
