/*
 * Orders facets ascending by value alone via compareValues, so facets with equal values compare as
 * 0 and the calling sort decides their order.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import com.algolia.search.model.search.Facet

import java.util.Comparator

import kotlin.comparisons.compareValues

class BaseAlgoliaFilterDataSourceGetFilterCategoryValuesLambdaLambdaInlinedSortedByClosure9x7x2 : Comparator<Facet> {
    override fun compare(a: Facet, b: Facet): Int {
        return compareValues(a.value, b.value)
    }
}
