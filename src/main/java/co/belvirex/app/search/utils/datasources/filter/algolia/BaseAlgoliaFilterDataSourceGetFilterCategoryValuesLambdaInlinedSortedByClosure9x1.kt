/*
 * Compares facets by value with compareValues, which gives ascending order.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import com.algolia.search.model.search.Facet

import java.util.Comparator

import kotlin.comparisons.compareValues

class BaseAlgoliaFilterDataSourceGetFilterCategoryValuesLambdaInlinedSortedByClosure9x1 : Comparator<Facet> {
    /**
     * Only value is read, so facets that share a value compare as 0.
     */
    override fun compare(o1: Facet, o2: Facet): Int {
        return compareValues(o1.value, o2.value)
    }
}
