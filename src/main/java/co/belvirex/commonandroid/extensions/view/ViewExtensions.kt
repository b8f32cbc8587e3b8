package co.belvirex.commonandroid.extensions.view

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.button.MaterialButton

/** The shortest interval between two accepted clicks of [setSafeOnClickListener]. */
private const val SAFE_CLICK_INTERVAL_MS = 600L

/** The default duration of [expandAnimation] and [collapseAnimation]. */
private const val DEFAULT_ANIMATION_DURATION_MS = 300L

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * VISIBLE when [isVisible], GONE otherwise.
 */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Whether this view is VISIBLE; setting false makes it GONE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("setIsVisible") set(value) = setVisible(value)

/**
 * A click listener that ignores clicks following the last accepted one within [SAFE_CLICK_INTERVAL_MS] (double taps).
 */
fun View.setSafeOnClickListener(onSafeClick: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onSafeClick()
        }
    }
}

/**
 * Inflates [layoutRes] with this group as parent (attached when [attachToRoot]).
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Makes the view visible and animates its height from 0 to its wrapped content height.
 */
fun View.expandAnimation(duration: Long = DEFAULT_ANIMATION_DURATION_MS) {
    val parentWidth = (parent as? View)?.width ?: 0
    val widthSpec = if (parentWidth > 0) {
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val targetHeight = measuredHeight

    layoutParams.height = 0
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, targetHeight).apply {
        this.duration = duration
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            layoutParams.height = if (value >= targetHeight) ViewGroup.LayoutParams.WRAP_CONTENT else value
            requestLayout()
        }
        start()
    }
}

/**
 * Animates the view's height down to 0 and then makes it GONE (restoring wrap-content height for the next expansion).
 */
fun View.collapseAnimation(duration: Long = DEFAULT_ANIMATION_DURATION_MS) {
    val initialHeight = measuredHeight
    ValueAnimator.ofInt(initialHeight, 0).apply {
        this.duration = duration
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            if (value <= 0) {
                visibility = View.GONE
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = value
            }
            requestLayout()
        }
        start()
    }
}

/**
 * The text accessibility services announce for this view's click action ("double tap to [textRes]").
 */
fun View.setClickActionAccessibilityText(@StringRes textRes: Int) {
    val label = context.getString(textRes)
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, label)
            )
        }
    })
}

/**
 * Sizes this view to its width times [multiplier] (the aspect ratio of a block): its height follows its width on each layout.
 */
fun View.setMultiplier(multiplier: Float?) {
    val ratio = multiplier?.takeIf { it > 0f } ?: return
    val applyHeight = {
        val targetHeight = (width * ratio).toInt()
        if (width > 0 && layoutParams != null && layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            requestLayout()
        }
    }
    if (width > 0) applyHeight()
    addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) post { applyHeight() }
    }
}

/**
 * Makes this item take half of its parent's width (two columns).
 */
fun View.setWidthAsHalf() {
    val parentView = parent as? View
    val parentWidth = parentView?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
    layoutParams = layoutParams.apply { width = parentWidth / 2 }
}

/**
 * Sets the ripple colour of a button (or of a view with a RippleDrawable background).
 */
fun View.updateRippleTint(@ColorInt color: Int) {
    val rippleColor = ColorStateList.valueOf(color)
    when {
        this is MaterialButton -> this.rippleColor = rippleColor
        background is RippleDrawable -> (background as RippleDrawable).setColor(rippleColor)
    }
}
