/*
 * Tells which adapter items changed: one position, a counted range from a start, or all.
 */
package co.belvirex.app.search.utils.pokos

sealed class NotifyAdapterChanged {

    data class ItemChanged(val position: Int) : NotifyAdapterChanged()

    data class RangeChanged(val initialPosition: Int, val count: Int) : NotifyAdapterChanged()

    object DataSetChanged : NotifyAdapterChanged()
}
