/*
 * Default Algolia filter source on top of the shared base, with sorting always allowed.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

class DefaultAlgoliaFilterDataSource(private val isCollection: Boolean) : BaseAlgoliaFilterDataSource() {
    override fun isEnabled(): Boolean {
        // Requires the integration to be on. For collections, the initializer must also enable
        // sort and filter; other uses skip that check.
        return (this.integration?.enabled.orFalse() && (AlgoliaInitializerRepository.isEnabledForSortAndFilter() || this.isCollection.not()))
    }

    override val canSort = true
}
