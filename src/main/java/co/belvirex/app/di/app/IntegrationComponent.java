package co.belvirex.app.di.app;

import androidx.annotation.Nullable;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;

/**
 * The store's integrations as the feature graphs consume them (a component dependency of the
 * feature graphs). Built by hand in {@link AppGraph}.
 */
public interface IntegrationComponent {

    /** The enabled Nosto search integration, or null. */
    @Nullable
    NostoSearchIntegration nostoSearch();

    /** The enabled Beyond search integration, or null. */
    @Nullable
    BeyondSearchIntegration beyondSearch();

    IntegrationHelper integrationHelper();

    IterableIntegrationHelperInterface getIterableIntegrationHelper();

    BranchIntegrationHelperInterface getBranchIntegrationHelper();
}
