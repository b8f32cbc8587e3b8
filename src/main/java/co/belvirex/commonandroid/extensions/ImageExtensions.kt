package co.belvirex.commonandroid.extensions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

/**
 * Tints the image of this view with [color].
 */
fun ImageView.setColor(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
    ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
}

/**
 * Paints [color] over this drawable's non-transparent pixels (SRC_ATOP).
 */
fun Drawable.setBlendSrcAtopColor(@ColorInt color: Int) {
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}

/**
 * Tints this drawable (a theme V2 colour) in place.
 */
fun Drawable.setDrawableThemeV2Color(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
    DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)
}
