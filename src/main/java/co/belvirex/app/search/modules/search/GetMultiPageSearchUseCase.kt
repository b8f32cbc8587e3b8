/*
 * Turns the multi-page settings of the first enabled Algolia integration into SearchTabs; if there
 * is no such integration or no multiPage block, it returns SearchTabs(false).
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.search.modules.search.viewobjects.SearchTab
import co.belvirex.app.search.modules.search.viewobjects.SearchTabs
import co.belvirex.utilities.extensions.kotlin.orFalse

class GetMultiPageSearchUseCase {

    operator fun invoke(): SearchTabs {
        val algoliaIntegration = getAlgoliaIntegration()
        val multiPage = algoliaIntegration?.multiPage ?: return SearchTabs(false)
        // A null enabled flag counts as disabled.
        val isEnabled = multiPage.enabled.orFalse()
        // Null tab names, index names or facet filters become empty values, so every SearchTab
        // gets non-null fields.
        val list = multiPage.searchTabs.map {
            SearchTab(
                it.name.orEmpty(),
                it.indexName.orEmpty(),
                it.facetFilters.orEmpty()
            )
        }

        return SearchTabs(isEnabled, list)
    }

    private fun getAlgoliaIntegration() =
        IntegrationHelper.getIntegrationsFromSettings().firstOrNull {
            it is AlgoliaIntegration && it.enabled
        } as? AlgoliaIntegration
}
