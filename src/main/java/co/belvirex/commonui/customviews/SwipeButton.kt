package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A button revealed behind a list item swiped by SwipeHelper: an icon on the theme's page colour. [onClick] receives the
 * adapter position of the swiped item.
 */
class SwipeButton(
    private val context: Context,
    @DrawableRes private val imageResId: Int,
    private val themeV2Colors: ThemeV2Colors,
    private val iconColor: ColorStateList? = null,
    private val onClick: (Int) -> Unit
) {

    private var position: Int = -1
    private var clickRegion: RectF? = null

    /**
     * Calls the click action when ([x], [y]) falls within the area this button was last drawn in.
     */
    fun onClick(x: Float, y: Float): Boolean {
        val region = clickRegion ?: return false
        if (!region.contains(x, y) || position < 0) return false
        onClick(position)
        return true
    }

    /**
     * Draws the button in [rect] for the item at [position].
     */
    fun onDraw(canvas: Canvas, rect: RectF, position: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = themeV2Colors.pageColor(context) }
        canvas.drawRect(rect, paint)

        ContextCompat.getDrawable(context, imageResId)?.mutate()?.let { icon ->
            val tint = iconColor ?: ColorStateList.valueOf(themeV2Colors.iconsPrimaryColor(context))
            DrawableCompat.setTintList(icon, tint)
            val size = minOf(icon.intrinsicWidth.takeIf { it > 0 } ?: rect.width().toInt(), rect.width().toInt(), rect.height().toInt())
            val left = (rect.centerX() - size / 2f).toInt()
            val top = (rect.centerY() - size / 2f).toInt()
            icon.setBounds(left, top, left + size, top + size)
            icon.draw(canvas)
        }

        clickRegion = RectF(rect)
        this.position = position
    }
}
