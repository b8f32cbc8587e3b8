package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** How many items before the last one the end of the list counts as reached. */
private const val END_OF_LIST_THRESHOLD = 3

/**
 * Calls [onScrolled] with the list and the scroll deltas on every scroll step.
 */
fun RecyclerView.onScrolled(onScrolled: (RecyclerView, Int, Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrolled(recyclerView, dx, dy)
        }
    })
}

/**
 * Calls [onEndOfListReached] when a downward scroll brings the last items of the list into view.
 */
fun RecyclerView.endOfListReachedListener(
    layoutManager: LinearLayoutManager,
    onEndOfListReached: () -> Unit
) {
    onScrolled { _, _, dy ->
        if (dy <= 0) return@onScrolled
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1 - END_OF_LIST_THRESHOLD) {
            onEndOfListReached()
        }
    }
}

/**
 * Turns off item change animations (items rebind in place without blinking).
 */
fun RecyclerView.removeItemAnimator() {
    itemAnimator = null
}
