/*
 * Orders facets by the position that facetToIndexMap assigns to each facet's value.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import com.algolia.search.model.search.Facet

import java.util.Comparator

import kotlin.comparisons.compareValues

class BaseAlgoliaFilterDataSourceGetFilterCategoryValuesLambdaLambdaInlinedSortedByClosure9x7x1(
    private val facetToIndexMap: Map<String, Int>
) : Comparator<Facet> {

    override fun compare(o1: Facet, o2: Facet): Int {
        val aIndex = facetToIndexMap[o1.value]
        val bIndex = facetToIndexMap[o2.value]

        // A missing value gives null, which compareValues ranks before any index, so unlisted
        // facets come first and tie with each other.
        return compareValues(aIndex, bIndex)
    }

}
