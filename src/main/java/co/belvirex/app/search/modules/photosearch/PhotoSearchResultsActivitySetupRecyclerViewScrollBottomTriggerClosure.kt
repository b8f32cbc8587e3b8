/*
 * Scroll callback that asks the results view model whether to load more items when a nested scroll
 * reaches the bottom. It reads visible positions from the grid layout manager and the total count
 * from the activity's adapter.
 */
package co.belvirex.app.search.modules.photosearch

import androidx.recyclerview.widget.GridLayoutManager
import co.belvirex.commonandroid.extensions.NestedScrollDirection
import kotlin.jvm.internal.Lambda

internal class PhotoSearchResultsActivitySetupRecyclerViewScrollBottomTriggerClosure(
    private val layoutManager: GridLayoutManager,
    private val activity: PhotoSearchResultsActivity
) : Lambda<Unit>(2), Function2<NestedScrollDirection, Boolean, Unit> {
    override fun invoke(direction: NestedScrollDirection, isZoomEnabled: Boolean) {
        // Both conditions must hold. Any other direction, or zoom disabled, does nothing.
        if (direction == NestedScrollDirection.BOTTOM && isZoomEnabled) {
            val visibleCount = this.layoutManager.childCount
            val firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition()
            val totalItemCount = this.activity.adapter.itemCount
            // For example, 6 visible children starting at position 20 pass 26 as the first
            // argument, followed by the total count and 20.
            this.activity.viewModel.shouldLoadMore(
                visibleCount + firstVisibleItemPosition,
                totalItemCount,
                firstVisibleItemPosition
            )
        }
    }
}
