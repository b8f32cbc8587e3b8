/*
 * Turns a search term into a SearchSpring correction, preferring the response's suggested text and
 * then its first alternative; a null term, any thrown exception or no candidate gives null.
 */
package co.belvirex.app.search.utils.datasources.spellingcorrection

import co.belvirex.app.search.utils.apiservices.SearchSpringService
import co.belvirex.app.search.utils.helpers.SearchSpringHelper
import co.belvirex.app.search.utils.helpers.SearchSpringHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

class SearchSpringSpellingCorrectionDataSource(
    private val searchSpringHelper: SearchSpringHelperInterface = SearchSpringHelper
) : SpellingCorrectionDataSourceInterface {

    /**
     * Fetched from the helper on first use, not when the data source is built.
     */
    private val searchSpringService: SearchSpringService by lazy {
        searchSpringHelper.service
    }

    override suspend fun getSearchTerm(searchTerm: String?): String? = searchTerm?.let {
        try {
            searchSpringService.getPopularSearchTerms(it, "6").run {
                suggested?.text
                    ?: alternatives.firstOrNull()?.text
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Reads the SearchSpringHelper object directly, not the constructor's helper; a null
         * integration short-circuits to null before orFalse.
         */
        fun isEnabled(): Boolean = SearchSpringHelper.integration?.enabled.orFalse()
    }
}
