/*
 * Holds the configured search tabs and looks one up by its displayed title, ignoring case and
 * surrounding whitespace.
 */
package co.belvirex.app.search.modules.search.viewobjects

import co.belvirex.utilities.extensions.kotlin.numbers.orZero

data class SearchTabs(
    val isEnabled: Boolean,
    val tabs: List<SearchTab> = emptyList()
) {

    fun getSelectedTab(title: String?): SearchTab? {
        return tabs.find { tab ->
            tab.title.trim().equals(title?.trim(), ignoreCase = true)
        }
    }

    fun getSelectedPosition(title: String?): Int {
        // Matching uses title, which is the uppercased name, so " shoes " finds a tab named Shoes;
        // a miss turns -1 into null before orZero.
        return tabs.indexOfFirst { tab ->
            tab.title.trim().equals(title?.trim(), ignoreCase = true)
        }.takeIf { it != -1 }.orZero()
    }
}
