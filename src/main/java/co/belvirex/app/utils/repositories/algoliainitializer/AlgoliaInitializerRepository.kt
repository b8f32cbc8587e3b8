package co.belvirex.app.utils.repositories.algoliainitializer

import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.array
import co.belvirex.app.utils.repositories.SettingsIntegrations.boolean
import co.belvirex.commondomain.integrations.IntegrationValues

/**
 * Whether the Algolia integration also serves collection pages (sorting and filtering): it must be
 * enabled and either say so ("sortAndFilterEnabled") or define sort options.
 */
object AlgoliaInitializerRepository : AlgoliaInitializerState {

    override fun isEnabledForSortAndFilter(): Boolean {
        val algolia = SettingsIntegrations.enabled(IntegrationValues.ALGOLIA.value) ?: return false
        return algolia.boolean("sortAndFilterEnabled") ?: algolia.array("sortOptions").isNotEmpty()
    }
}
