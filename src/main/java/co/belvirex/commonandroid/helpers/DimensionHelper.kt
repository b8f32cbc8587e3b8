package co.belvirex.commonandroid.helpers

import android.content.Context
import android.util.TypedValue

object DimensionHelper {

    /**
     * [dp] in pixels of [context]'s display.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * [px] pixels in dp of [context]'s display.
     */
    fun convertPixelToDp(px: Float, context: Context): Float {
        val density = context.resources.displayMetrics.density
        return if (density > 0f) px / density else px
    }
}
