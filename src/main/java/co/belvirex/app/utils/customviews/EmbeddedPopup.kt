package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import co.belvirex.app.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.google.android.material.card.MaterialCardView

/**
 * A small card placed next to a point of an image (a found product's dot), above it when there is room and below it
 * otherwise, kept inside the image's area. Hidden until [show].
 */
class EmbeddedPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // the screens pass their base context, which has no Material theme: the card takes the app's
    private val card = MaterialCardView(ContextThemeWrapper(context, R.style.AppTheme)).apply {
        radius = resources.getDimension(R.dimen.ui_corner_radius)
        cardElevation = resources.getDimension(R.dimen.ui_shadow_elevation)
        useCompatPadding = true
    }

    init {
        addView(card, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = View.INVISIBLE
        alpha = 0f
    }

    /**
     * Shows [title] in the card and places the card at [anchorPoint] (the dot's centre, in the anchors area of
     * [dotsAnchorWidth] × [dotsAnchorHeight]), clear of the dot ([dotSizeHalf] = half its size).
     */
    fun setup(
        themeV2Colors: ThemeV2Colors,
        dotsAnchorWidth: Int,
        dotsAnchorHeight: Int,
        anchorPoint: Point,
        dotSizeHalf: Int,
        title: View?
    ) {
        card.setCardBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        card.strokeColor = themeV2Colors.dividingLinesColor(context)
        card.removeAllViews()
        title?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            card.addView(it)
        }

        measure(
            MeasureSpec.makeMeasureSpec(dotsAnchorWidth.coerceAtLeast(0), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(dotsAnchorHeight.coerceAtLeast(0), MeasureSpec.AT_MOST)
        )
        val popupWidth = measuredWidth
        val popupHeight = measuredHeight

        val left = (anchorPoint.x - popupWidth / 2).coerceIn(0, (dotsAnchorWidth - popupWidth).coerceAtLeast(0))
        val spaceAbove = anchorPoint.y - dotSizeHalf
        val top = if (spaceAbove >= popupHeight) {
            spaceAbove - popupHeight
        } else {
            (anchorPoint.y + dotSizeHalf).coerceAtMost((dotsAnchorHeight - popupHeight).coerceAtLeast(0))
        }

        val params = (layoutParams as? RelativeLayout.LayoutParams)
            ?: RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.width = LayoutParams.WRAP_CONTENT
        params.height = LayoutParams.WRAP_CONTENT
        params.setMargins(left, top, 0, 0)
        layoutParams = params
    }

    fun show() {
        animate().cancel()
        visibility = View.VISIBLE
        bringToFront()
        animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
    }

    fun hide() {
        animate().cancel()
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = View.INVISIBLE }.start()
    }

    private companion object {
        const val FADE_DURATION_MS = 200L
    }
}
