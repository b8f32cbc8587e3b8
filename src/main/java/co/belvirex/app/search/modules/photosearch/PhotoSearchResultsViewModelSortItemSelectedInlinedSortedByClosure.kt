/*
 * Sorts Ad items by floatPrice, lowest first; each argument is cast to Ad, so non-Ad elements
 * throw ClassCastException.
 */
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.models.syte.Ad
import java.util.Comparator

class PhotoSearchResultsViewModelSortItemSelectedInlinedSortedByClosure<T> : Comparator<T>{
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as Ad).floatPrice,
            (b as Ad).floatPrice
        )
    }
}
