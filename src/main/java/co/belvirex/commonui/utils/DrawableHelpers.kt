/*
 * Builds outlined rounded-rectangle backgrounds for classic views from a fill and an outline
 * colour, taking the corner and stroke sizes from the library's dimension resources.
 */
package co.belvirex.commonui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import co.belvirex.commonui.R

object DrawableHelpers {

    /**
     * A rounded rectangle filled with [fillColor] and outlined with [outlineColor].
     */
    fun createBorderedDrawable(context: Context, @ColorInt fillColor: Int, @ColorInt outlineColor: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimension(R.dimen.ui_corner_radius)
            setColor(fillColor)
            // The stroke width is an integer pixel size rounded from its dimension, while the
            // corner radius above keeps its fractional pixels.
            setStroke(context.resources.getDimensionPixelSize(R.dimen.ui_button_stroke_width), outlineColor)
        }
}
