/*
 * Orders strings by descending length, longest first; strings of equal length compare as equal.
 */
package co.belvirex.app.search.utils.datasources.filter.fastSimon

class FastSimonFilterDataSourceFetchInitialInfoInlinedSortedByDescendingClosure<T> : Comparator<String> {
    override fun compare(o1: String, o2: String): Int = compareValues(o2.length, o1.length)
}
