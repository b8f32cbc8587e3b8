/*
 * Wires the Beyond search helper implementation to its interface for Dagger and builds a
 * BeyondService from the Beyond integration settings, if those settings exist.
 */
package co.belvirex.app.search.modules.search.beyond.di

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.search.modules.search.beyond.BeyondSearchHelper
import co.belvirex.app.search.modules.search.beyond.BeyondSearchHelperInterface
import co.belvirex.multiplatform.services.beyond.BeyondService
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface BeyondSearchModule {
    @Binds
    fun bindBeyondSearchHelper(beyondSearchHelper: BeyondSearchHelper): BeyondSearchHelperInterface

    companion object {
        /**
         * Yields null when no Beyond integration is configured, so anything injecting
         * BeyondService must handle a null service. A missing endpoint becomes an empty string
         * rather than stopping the service from being built.
         */
        @Provides
        fun beyondService(beyondSearchIntegration: BeyondSearchIntegration?): BeyondService? =
            beyondSearchIntegration?.let {
                BeyondService(
                    suggestionsEndpoint = it.suggestionEndpoint.orEmpty(),
                    searchEndpoint = it.searchEndpoint.orEmpty(),
                    productCardView = "android"
                )
            }
    }
}
