/*
 * Converts dp to pixels with the display's density. For example, 8 dp at density 2.0 gives 16
 * pixels.
 */
package co.belvirex.commonui.helpers

import android.content.Context
import android.util.TypedValue

object DimensionHelper {

    /**
     * [dp] in pixels of [context]'s display.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
