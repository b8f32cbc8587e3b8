/*
 * Scrolls a RecyclerView to a target item at a fixed fast speed and stops with the item's bottom
 * edge aligned to the list's bottom edge.
 */
package co.belvirex.app.productdetails.modules.details

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class ProductDetailsActivityCreateSmoothScrollerClosure(activity: ProductDetailsActivity) : LinearSmoothScroller(activity) {

    private val MILLISECONDS_PER_INCH = 50f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Fifty milliseconds per inch: at 420 dpi each pixel takes about 0.12 ms, so 420 pixels
        // scroll in 50 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference() = SNAP_TO_END
}
