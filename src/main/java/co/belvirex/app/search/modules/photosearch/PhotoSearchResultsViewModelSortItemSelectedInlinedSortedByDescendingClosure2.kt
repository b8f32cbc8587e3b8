/*
 * Sorts Ad items by floatPrice, highest first, by comparing b before a; each argument must be an
 * Ad.
 */
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.models.syte.Ad
import java.util.Comparator

class PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByDescendingClosure2<T> : Comparator<T>{
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (b as Ad).floatPrice,
            (a as Ad).floatPrice
        )
    }
}
