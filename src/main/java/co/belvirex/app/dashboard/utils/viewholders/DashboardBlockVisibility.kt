package co.belvirex.app.dashboard.utils.viewholders

import android.view.View
import co.belvirex.app.dashboard.R

/**
 * Shows or hides a block's row of the dashboard list. A GONE row would still take its measured height in the
 * list, so a hidden row also gets a height of 0; showing it again restores the height its layout gave it.
 */
internal fun View.setBlockVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
    val params = layoutParams ?: return
    val layoutHeight = getTag(R.id.dashboard_block_layout_height) as? Int
        ?: params.height.also { setTag(R.id.dashboard_block_layout_height, it) }
    val height = if (isVisible) layoutHeight else 0
    if (params.height != height) {
        params.height = height
        layoutParams = params
    }
}
