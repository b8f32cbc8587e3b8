/*
 * Scroll callback that asks the activity for more items on a downward scroll. It fires once the
 * last visible position comes within visibleThresholdBeforeListScroll of the item count, unless
 * the view model is already loading.
 */
package co.belvirex.app.search.modules.productsList

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ProductsListActivitySetupScrollListenerClosure2(
    private val layoutManager: LinearLayoutManager,
    private val activity: ProductsListActivity
) : (RecyclerView, Int, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val visibleItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // With 20 items and a threshold of 5, last position 15 gives 20 <= 20 and fires, but
            // 14 does not.
            if (!activity.viewModel.isLoading && visibleItemCount <= lastVisibleItem + activity.visibleThresholdBeforeListScroll) {
                activity.onBottomReached()
            }
        }
    }
}
