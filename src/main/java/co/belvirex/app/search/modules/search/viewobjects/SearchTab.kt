/*
 * Describes one search tab and converts it into the shared MultipageSearchTab model.
 */
package co.belvirex.app.search.modules.search.viewobjects

import co.belvirex.commondomain.models.search.MultipageSearchTab

data class SearchTab(
    val name: String,
    val searchIndex: String,
    val facetFilters: List<String>
) {

    val title: String
        get() = name.uppercase()

    fun toMultipageSearchTab(): MultipageSearchTab {
        // searchIndex becomes alias and facetFilters becomes facetFields; the raw name is passed
        // on, not the uppercased title.
        return MultipageSearchTab(
            alias = searchIndex,
            tabName = name,
            facetFields = facetFilters
        )
    }

}
