/*
 * Sorts Ad items by similarityScore, highest first: passing b before a to compareValues reverses
 * the natural order.
 */
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.models.syte.Ad
import java.util.Comparator

class PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByDescendingClosure<T> : Comparator<T>{
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (b as Ad).similarityScore,
            (a as Ad).similarityScore
        )
    }
}
