package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import co.belvirex.app.R

/**
 * A full-width row with a label and an arrow at its end, over a dividing line; the arrow turns to show an expanded or
 * collapsed state (accordions) or points at a linked page.
 */
class ArrowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val labelView: TextView
    private val arrowView: ImageView
    private val lineView: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ui_view_arrow_button, this, true)
        labelView = ViewCompat.requireViewById(this, R.id.arrowButtonLabel)
        arrowView = ViewCompat.requireViewById(this, R.id.arrowButtonArrow)
        lineView = ViewCompat.requireViewById(this, R.id.arrowButtonLine)
        isClickable = true
        isFocusable = true

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ArrowButton, defStyleAttr, 0)
        attributes.getString(R.styleable.ArrowButton_arrowButtonLabel)?.let(labelView::setText)
        attributes.recycle()
    }

    fun setLabelText(text: String) {
        labelView.text = text
        contentDescription = text
    }

    fun setThemeColors(@ColorInt titleTextColor: Int, @ColorInt iconTintColor: Int, @ColorInt lineColor: Int) {
        labelView.setTextColor(titleTextColor)
        ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(iconTintColor))
        lineView.setBackgroundColor(lineColor)
    }

    /**
     * Turns the arrow to [degrees] (0 points at the end), animated over [duration] milliseconds.
     */
    fun rotateArrowImage(degrees: Float, duration: Long = DEFAULT_ROTATION_DURATION_MS) {
        arrowView.animate().cancel()
        if (duration <= 0L) {
            arrowView.rotation = degrees
        } else {
            arrowView.animate().rotation(degrees).setDuration(duration).start()
        }
    }

    private companion object {
        const val DEFAULT_ROTATION_DURATION_MS = 300L
    }
}
