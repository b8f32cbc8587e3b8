/*
 * Contract for turning a possibly null search term into a suggested term.
 */
package co.belvirex.app.search.utils.datasources.spellingcorrection

interface SpellingCorrectionDataSourceInterface {
    suspend fun getSearchTerm(searchTerm: String?): String?
}
