/*
 * Returns a spell-corrected search term. If no correction source is enabled, or the source yields
 * null, the query comes back unchanged.
 */
package co.belvirex.app.search.utils.repositories.spellingcorrection

import co.belvirex.app.search.utils.datasources.spellingcorrection.SearchSpringSpellingCorrectionDataSource
import co.belvirex.app.search.utils.datasources.spellingcorrection.SpellingCorrectionDataSourceInterface

class SpellingCorrectionRepository {

    /**
     * This is chosen once, on first access. If the enabled check fails then, the value stays null
     * for this instance even if the check would pass later.
     */
    private val dataSource: SpellingCorrectionDataSourceInterface? by lazy {
        selectedDataSource()
    }

    suspend fun getSpellCorrectedSearchQuery(searchQuery: String): String {
        return dataSource?.getSearchTerm(searchQuery) ?: searchQuery
    }

    private fun selectedDataSource(): SpellingCorrectionDataSourceInterface? =
        if (SearchSpringSpellingCorrectionDataSource.isEnabled()) {
            SearchSpringSpellingCorrectionDataSource()
        } else {
            null
        }
}
